// Stand-in for the bundled player's event flags; lets the a/ holders compile.
package com.applovin.exoplayer2.l;

public final class m_2 {
}
