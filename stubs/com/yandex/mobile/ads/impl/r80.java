// Stand-in for the ads SDK's listener set and its two event interfaces; lets the a/ holders compile.
package com.yandex.mobile.ads.impl;

public final class r80 {
   public interface a_2 {
      void invoke(Object listener);
   }

   public interface b_2 {
      void a(Object value, qv callback);
   }
}
