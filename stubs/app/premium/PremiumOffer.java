// Stand-in for the premium helper's offer shown on the VIP screen.
package app.premium;

public final class PremiumOffer {
   public final String productId;

   public PremiumOffer(String productId) {
      this.productId = productId;
   }
}
