// Stand-in for the premium helper's billing; nothing is sold here, so no purchase ever makes the app premium.
package p9;

public final class BillingFlow {
   public interface Callback {
      void onResult(BillingFlowResult result);
   }

   public final void m(String source, String productId) {
   }
}
