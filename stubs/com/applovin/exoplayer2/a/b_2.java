// Stand-in for the bundled player's analytics listener and its event time; lets the a/ holders compile.
package com.applovin.exoplayer2.a;

public interface b_2 {
   final class a_2 {
   }
}
