// Stand-in for the premium helper's rating manager; shows the app's own RateDialog.
package rating;

import androidx.fragment.app.FragmentActivity;

import app.rate.RateDialog;
import config.AppConfig;
import premium.PremiumPreferences;
import premium.RateDialogCallback;

public final class RatingManager {
   public enum Mode { VALIDATE_INTENT, ALL, NONE }

   public final AppConfig config;
   public final PremiumPreferences preferences;

   public RatingManager(AppConfig config, PremiumPreferences preferences) {
      this.config = config;
      this.preferences = preferences;
   }

   public static void showRateDialog(FragmentActivity activity, RateDialogCallback callback) {
      RateDialog dialog = new RateDialog();
      dialog.callback = callback;
      dialog.show(activity.getSupportFragmentManager(), "rate_dialog");
   }
}
