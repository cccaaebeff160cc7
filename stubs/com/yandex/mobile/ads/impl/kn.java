// Stand-in for the ads SDK's analytics collector calls; empty bodies let the a/ holders compile.
package com.yandex.mobile.ads.impl;

public final class kn {
   public static void A(x8_2.a_2 t, ym value, x8_2 l) {}
   public static void C(x8_2.a_2 t, Exception e, x8_2 l) {}
   public static void M(x8_2.a_2 t, int value, x8_2 l) {}
   public static void X(x8_2.a_2 t, dp value, x8_2 l) {}
   public static void a(kn collector, dr0 player, x8_2 l, qv flags) {}
   public static void q(x8_2.a_2 t, Exception e, x8_2 l) {}
   public static void r(x8_2.a_2 t, v80 info, dc0 data, x8_2 l) {}
   public static void t(x8_2.a_2 t, ec0 value, x8_2 l) {}
}
