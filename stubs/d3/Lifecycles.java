// Stand-in for the premium helper's coroutine scope and launch; the block runs at once.
package d3;

import androidx.lifecycle.LifecycleOwner;

public final class Lifecycles {
   public static LifecycleOwner scopeOf(LifecycleOwner owner) {
      return owner;
   }

   public static void launch(LifecycleOwner scope, Object context, Runnable block, int flags) {
      block.run();
   }
}
