// Stand-in for the bundled player's load event info; lets the a/ holders compile.
package com.applovin.exoplayer2.h;

public final class j_2 {
}
