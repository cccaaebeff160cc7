/*
 * Keeps a target, an argument and a kind code; invoke hands them, with the listener, to one of
 * three static handlers chosen by kind.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.l.p_2;
import com.yandex.mobile.ads.impl.kn;
import com.yandex.mobile.ads.impl.r80;
import com.yandex.mobile.ads.impl.x8_2;
import com.yandex.mobile.ads.impl.ym;

public final class n_2 implements p_2.a_2, r80.a_2 {
   // Selects which call invoke() makes.
   public final int kind;
   public final Object target;
   public final Object argument;

   public n_2(Object target, int kind, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void invoke(Object listener) {
      switch(kind) {
         // Kind 0 expects an ak argument, kind 1 an Exception, and any other kind a ym for the kn
         // handler.
         case 0:
            a_2.g0((b_2.a_2)target, (ak)argument, (b_2)listener);
            break;
         case 1:
            a_2.x((b_2.a_2)target, (Exception)argument, (b_2)listener);
            break;
         default:
            kn.A((x8_2.a_2)target, (ym)argument, (x8_2)listener);
            break;
      }
   }
}
