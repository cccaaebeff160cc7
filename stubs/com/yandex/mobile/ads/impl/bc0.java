// Stand-in for an ads SDK factory read from a Bundle; lets the t_2 holder compile.
package com.yandex.mobile.ads.impl;

import android.os.Bundle;

public final class bc0 {
   public static wf_2 b(Bundle bundle) {
      return null;
   }
}
