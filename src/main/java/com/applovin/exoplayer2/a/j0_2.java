/*
 * Stores a target, an argument and a kind code; invoke passes them, with the given listener, to
 * one of two static handlers chosen by kind.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;
import com.yandex.mobile.ads.impl.kn;
import com.yandex.mobile.ads.impl.r80;
import com.yandex.mobile.ads.impl.x8_2;

public final class j0_2 implements p_2.a_2, r80.a_2 {
   // Selects which call invoke() makes.
   public final int kind;
   public final Object target;
   public final Object argument;

   public j0_2(Object target, int kind, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void invoke(Object listener) {
      switch(kind) {
         case 0:
            a_2.G((b_2.a_2)target, (com.applovin.exoplayer2.c.e_2)argument, (b_2)listener);
            break;
         // Every kind except 0 lands here, so the argument must then be an Exception.
         default:
            kn.C((x8_2.a_2)target, (Exception)argument, (x8_2)listener);
            break;
      }
   }
}
