// Stand-in for the ads SDK's debugger list adapter and its click interface; lets the u_2 holder compile.
package com.applovin.impl.mediation.debugger.ui.d;

public final class d_2 {
   public interface a_2 {
      void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 item, c_2 cell);
   }
}
