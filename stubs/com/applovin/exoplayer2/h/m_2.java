// Stand-in for the bundled player's media load data; lets the a/ holders compile.
package com.applovin.exoplayer2.h;

public final class m_2 {
}
