// Stand-in for the bundled player's decoder counters; lets the a/ holders compile.
package com.applovin.exoplayer2.c;

public final class e_2 {
}
