// Stand-in for the premium helper's work behind a settings click from a context; nothing to do here.
package settings;

import android.content.Context;

public final class ContextClickAction implements Runnable {
   public ContextClickAction(Context context, Object continuation) {
   }

   @Override
   public final void run() {
   }
}
