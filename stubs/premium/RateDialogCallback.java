// Stand-in for the premium helper's rate-dialog callback: once the dialog is done, the app leaves as on back.
package premium;

import android.app.Activity;

public final class RateDialogCallback {
   public final Activity activity;
   public final PremiumManager manager;

   public RateDialogCallback(Activity activity, PremiumManager manager) {
      this.activity = activity;
      this.manager = manager;
   }

   public final void onDone() {
      if (manager.adManager.onBack(activity)) {
         activity.finish();
      }
   }
}
