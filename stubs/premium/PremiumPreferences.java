// Stand-in for the premium helper's own preferences (the rate result among them).
package premium;

import android.content.Context;
import android.content.SharedPreferences;

import config.ValueSource;

public final class PremiumPreferences implements ValueSource {
   public final SharedPreferences prefs;

   public PremiumPreferences(Context context) {
      prefs = context.getSharedPreferences("premium_prefs", Context.MODE_PRIVATE);
   }

   public final void saveRateResult(String result) {
      prefs.edit().putString("rate_intent", result).apply();
   }

   @Override
   public final String getString(String key, String defaultValue) {
      return prefs.getString(key, defaultValue);
   }
}
