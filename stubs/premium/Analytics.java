// Stand-in for the premium helper's analytics; events go nowhere.
package premium;

import android.os.Bundle;

public final class Analytics {
   public static final class Source {
      public static final String PREFERENCE = "preference";
   }

   public final void logEvent(String name, Bundle... params) {
   }
}
