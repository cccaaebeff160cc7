// Stand-in for the premium helper's item dispatcher; lets the n0_2 holder compile.
package y3;

public final class ItemDispatcher {
   public interface Callback {
   }
}
