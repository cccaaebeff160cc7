// Stand-in for the ads SDK's debugger screen; lets the u_2 holder compile.
package com.applovin.impl.mediation.debugger.ui.a;

import com.applovin.impl.mediation.debugger.ui.d.a_2;
import com.applovin.impl.mediation.debugger.ui.d.c_2;
import com.applovin.impl.sdk.o_2;

import java.util.List;

public final class d_2 {
   public static void c(d_2 screen, List items, o_2 sdk, a_2 item, c_2 cell) {}
}
