// Stand-in for the premium helper's purchase state: not premium unless a test sets it.
package premium;

public final class PremiumStatus {
   public static boolean isPremium() {
      return PremiumManager.Companion.getInstance().premium;
   }

   // For tests only: nothing in the app can buy premium.
   public static void setPremium(boolean premium) {
      PremiumManager.Companion.getInstance().premium = premium;
   }
}
