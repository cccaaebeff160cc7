// Stand-in for the ads SDK's bundle-backed type and its factory; lets the t_2 holder compile.
package com.yandex.mobile.ads.impl;

import android.os.Bundle;

public interface wf_2 {
   interface a_2 {
      wf_2 fromBundle(Bundle bundle);
   }
}
