// Stand-in for the ads SDK's core handle; lets the u_2 holder compile.
package com.applovin.impl.sdk;

public final class o_2 {
}
