// Stand-in for the bundled player's metadata; lets the a/ holders compile.
package com.applovin.exoplayer2.g;

public final class a_2 {
}
