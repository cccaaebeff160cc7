/*
 * Stores a target, an argument and a kind code for use as a listener action or as the a()
 * callback. invoke picks one of four static handlers by kind, while a() ignores kind and forwards
 * target, argument and its own three parameters to po.h, returning that list.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.yandex.mobile.ads.impl.dp;
import com.yandex.mobile.ads.impl.h71;
import com.yandex.mobile.ads.impl.kn;
import com.yandex.mobile.ads.impl.po;
import com.yandex.mobile.ads.impl.r80;
import com.yandex.mobile.ads.impl.x8_2;

import java.util.List;

public final class j_2 implements p_2.a_2, r80.a_2, po.g_2.a_2 {
   // Selects which call invoke() makes.
   public final int kind;
   public final Object target;
   public final Object argument;

   public j_2(Object target, int kind, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final List a(int index, h71 trackGroup, int[] tracks) {
      return po.h((po.c_2)this.target, (String)this.argument, index, trackGroup, tracks);
   }

   @Override
   public final void invoke(Object listener) {
      switch(kind) {
         case 0:
            a_2.d0((b_2.a_2)target, (com.applovin.exoplayer2.g.a_2)argument, (b_2)listener);
            break;
         case 1:
            a_2.h0((b_2.a_2)target, (m_2)argument, (b_2)listener);
            break;
         case 2:
            kn.X((x8_2.a_2)target, (dp)argument, (x8_2)listener);
            break;
         // Kinds 3 and above, and negative kinds, take this branch and expect an Exception
         // argument.
         default:
            kn.q((x8_2.a_2)target, (Exception)argument, (x8_2)listener);
            break;
      }
   }
}
