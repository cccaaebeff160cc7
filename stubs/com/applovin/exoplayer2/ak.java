// Stand-in for the bundled player's value type that the a/ holders pass on; lets them compile.
package com.applovin.exoplayer2;

public final class ak {
}
