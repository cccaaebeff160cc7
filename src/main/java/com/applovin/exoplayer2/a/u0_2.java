/*
 * Holds a target, two arguments and a kind code; invoke passes all three, with the listener, to
 * a_2.L when kind is 0 and to kn.r otherwise. The types expected of first and second depend on
 * that branch, and the constructor takes kind last.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.yandex.mobile.ads.impl.dc0;
import com.yandex.mobile.ads.impl.kn;
import com.yandex.mobile.ads.impl.r80;
import com.yandex.mobile.ads.impl.v80;
import com.yandex.mobile.ads.impl.x8_2;

public final class u0_2 implements p_2.a_2, r80.a_2 {
   // Selects which call invoke() makes.
   public final int kind;
   public final Object target;
   public final Object first;
   public final Object second;

   public u0_2(Object target, Object first, Object second, int kind) {
      this.kind = kind;
      this.target = target;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void invoke(Object listener) {
      switch(kind) {
         case 0:
            a_2.L(
               (b_2.a_2)target,
               (com.applovin.exoplayer2.h.j_2)first,
               (m_2)second,
               (b_2)listener
            );
            break;
         // Any non-zero kind, negative ones included, uses this branch.
         default:
            kn.r(
               (x8_2.a_2)target,
               (v80)first,
               (dc0)second,
               (x8_2)listener
            );
            break;
      }
   }
}
