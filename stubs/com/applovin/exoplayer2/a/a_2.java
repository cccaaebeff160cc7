// Stand-in for the bundled player's analytics collector calls; empty bodies let the a/ holders compile.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;

public final class a_2 {
   public static void C(b_2.a_2 t, int index, long value, b_2 l) {}
   public static void G(b_2.a_2 t, e_2 counters, b_2 l) {}
   public static void I(b_2.a_2 t, b_2 l) {}
   public static void L(b_2.a_2 t, j_2 info, m_2 data, b_2 l) {}
   public static void P(b_2.a_2 t, b_2 l) {}
   public static void R(b_2.a_2 t, e_2 counters, b_2 l) {}
   public static void T(b_2.a_2 t, Exception e, b_2 l) {}
   public static void Z(b_2.a_2 t, int value, b_2 l) {}
   public static void d0(b_2.a_2 t, com.applovin.exoplayer2.g.a_2 metadata, b_2 l) {}
   public static void g0(b_2.a_2 t, ak value, b_2 l) {}
   public static void h0(b_2.a_2 t, m_2 data, b_2 l) {}
   public static void i0(b_2 l, com.applovin.exoplayer2.l.m_2 flags) {}
   public static void m(b_2.a_2 t, b_2 l) {}
   public static void r(b_2.a_2 t, j_2 info, m_2 data, b_2 l) {}
   public static void s(b_2.a_2 t, e_2 counters, b_2 l) {}
   public static void u(b_2.a_2 t, an.a_2 value, b_2 l) {}
   public static void x(b_2.a_2 t, Exception e, b_2 l) {}
}
