package startup;

import android.app.Application;

import premium.PremiumManager;

/** App start-up work run from ControlCenterApp.onCreate. */
public final class AppSetup {
   // Each app start gets a fresh premium manager: unpaid, default config.
   public static void init(Application app) {
      PremiumManager.Companion.init(app);
   }
}
