// Stand-in for the premium helper's lifecycle scope lookup; the scope is the owner itself.
package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;

public final class ScopeProvider {
   public static LifecycleOwner lifecycleScope(LifecycleOwner owner) {
      return owner;
   }
}
