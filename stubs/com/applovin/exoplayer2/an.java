// Stand-in for the bundled player's type whose nested value the a/ holders pass on; lets them compile.
package com.applovin.exoplayer2;

public final class an {
   public static final class a_2 {
   }
}
