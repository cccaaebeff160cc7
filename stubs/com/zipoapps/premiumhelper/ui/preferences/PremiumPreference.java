// Stand-in for the premium helper's preference that is locked until premium.
package com.zipoapps.premiumhelper.ui.preferences;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import premium.PremiumStatus;

public class PremiumPreference extends Preference {
   public Preference.OnPreferenceClickListener clickListener;
   public String preferenceKey;

   public PremiumPreference(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public final boolean isPremiumLocked() {
      return !PremiumStatus.isPremium();
   }
}
