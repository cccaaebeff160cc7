// Stand-in for the premium helper's store helper: opens the app's store page.
package com.zipoapps.premiumhelper.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class k0_2 {
   public static void s(Activity activity, boolean relaunch) {
      activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
   }
}
