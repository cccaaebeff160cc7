// Stand-in for the ads SDK's track selector; lets the j_2 holder compile.
package com.yandex.mobile.ads.impl;

import java.util.List;

public final class po {
   public static final class c_2 {
   }

   public interface g_2 {
      interface a_2 {
         List a(int index, h71 trackGroup, int[] tracks);
      }
   }

   public static List h(c_2 parameters, String language, int index, h71 trackGroup, int[] tracks) {
      return null;
   }
}
