// Stand-in for the bundled player's bundle-backed type and its factory; lets the a/ holders compile.
package com.applovin.exoplayer2;

import android.os.Bundle;

public interface g_2 {
   interface a_2 {
      g_2 fromBundle_2(Bundle bundle);
   }
}
