/*
 * Stores an int, a target and a kind code; invoke passes the target, the int and the listener to
 * a_2.Z for kind 0 or to kn.M for any other kind.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;
import com.yandex.mobile.ads.impl.kn;
import com.yandex.mobile.ads.impl.r80;
import com.yandex.mobile.ads.impl.x8_2;

public final class s0_2 implements p_2.a_2, r80.a_2 {
   // Selects which call invoke() makes.
   public final int kind;
   public final Object target;
   public final int value;

   /**
    * The constructor takes the int first and the target last.
    */
   public s0_2(int value, int kind, Object target) {
      this.kind = kind;
      this.target = target;
      this.value = value;
   }

   @Override
   public final void invoke(Object listener) {
      switch(kind) {
         case 0:
            a_2.Z((b_2.a_2)target, value, (b_2)listener);
            break;
         default:
            kn.M((x8_2.a_2)target, value, (x8_2)listener);
            break;
      }
   }
}
