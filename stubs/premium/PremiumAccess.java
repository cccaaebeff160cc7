// Stand-in for the premium helper's access point; gives the premium manager.
package premium;

public final class PremiumAccess {
   public static PremiumManager getInstance() {
      return PremiumManager.Companion.getInstance();
   }
}
