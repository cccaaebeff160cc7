// Stand-in for the premium helper (billing, rating, ads, consent); unpaid, no ads, no consent form.
package premium;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity;

import config.AppConfig;
import p9.BillingFlow;
import rating.RatingManager;

public final class PremiumManager {
   public final Context context;
   public final PremiumPreferences ratePreferences;
   public final RatingManager ratingManager;
   public final AdManager adManager = new AdManager();
   public final Analytics analytics = new Analytics();
   public final BillingFlow h = new BillingFlow();
   // Set only by tests.
   public boolean premium;
   public boolean personalizedAdsOption;

   public PremiumManager(Application app) {
      context = app;
      ratePreferences = new PremiumPreferences(app);
      ratingManager = new RatingManager(new AppConfig(), ratePreferences);
   }

   public final boolean hasPersonalizedAdsOption() {
      return personalizedAdsOption;
   }

   // No consent SDK here, so there is no form to show.
   public final void showConsentDialog(Activity activity) {
   }

   public static void showOffering(PremiumManager manager, String source) {
      Intent intent = new Intent(manager.context, RelaunchPremiumActivity.class);
      intent.putExtra("source", source);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      manager.context.startActivity(intent);
   }

   public static final class AdManager {
      // No ad is shown on the way out, so the app may leave.
      public final boolean onBack(Activity activity) {
         return true;
      }
   }

   public static final class Companion {
      static PremiumManager instance;

      public static PremiumManager getInstance() {
         return instance;
      }

      public static void init(Application app) {
         instance = new PremiumManager(app);
      }
   }
}
