// Stand-in for the premium helper's wait on a purchase: the VIP screen closes once premium holds.
package app.relaunch;

import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity;

import premium.PremiumStatus;

public final class RelaunchLoader implements Runnable {
   public final RelaunchPremiumActivity activity;

   public RelaunchLoader(RelaunchPremiumActivity activity, Object continuation) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      if (PremiumStatus.isPremium()) {
         activity.finish();
      }
   }
}
