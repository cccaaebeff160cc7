// Stand-in for the ads SDK's debugger list item; lets the u_2 holder compile.
package com.applovin.impl.mediation.debugger.ui.d;

public class a_2 {
}
