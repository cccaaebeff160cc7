// Stand-in for a bundled player factory read from a Bundle; lets the a/ holders compile.
package com.applovin.exoplayer2.h.a;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

public final class a_2 {
   public static g_2 b(Bundle bundle) {
      return null;
   }
}
