/*
 * Holds a target, an argument and a kind code so that one object can serve as several callback
 * types. Each callback casts the stored objects to the types it needs, so the caller must pair the
 * object with matching values or a ClassCastException follows.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;
import com.yandex.mobile.ads.impl.dr0;
import com.yandex.mobile.ads.impl.ec0;
import com.yandex.mobile.ads.impl.kn;
import com.yandex.mobile.ads.impl.qv;
import com.yandex.mobile.ads.impl.r80;
import com.yandex.mobile.ads.impl.x8_2;

import t4.EventUploader;

import v4.Guard;

public final class d_2 implements p_2.a_2, Guard.CriticalSection, r80.a_2, r80.b_2 {
   // Selects which call invoke() makes.
   public final int kind;
   public final Object target;
   public final Object argument;

   public d_2(Object target, int kind, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void a(Object value, qv callback) {
      kn.a((kn)this.target, (dr0)this.argument, (x8_2)value, callback);
   }

   @Override
   public final Object execute() {
      EventUploader target = (EventUploader)this.target;
      Iterable argument = (Iterable)this.argument;
      // Records the whole Iterable as succeeded in one store call, then returns null because the
      // section yields no value.
      target.eventStore.recordSuccess(argument);
      return null;
   }

   @Override
   public final void invoke(Object event) {
      switch(kind) {
         case 0:
            a_2.T((b_2.a_2)target, (Exception)argument, (b_2)event);
            break;
         // Any kind other than 0 takes this branch.
         default:
            kn.t((x8_2.a_2)target, (ec0)argument, (x8_2)event);
            break;
      }
   }
}
