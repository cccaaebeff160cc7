// Stand-in for the ads SDK's debugger list cell; lets the u_2 holder compile.
package com.applovin.impl.mediation.debugger.ui.d;

public class c_2 {
}
