// Stand-in for the premium helper's preference that opens its settings screen.
package com.zipoapps.premiumhelper.ui.preferences.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

public class OpenSettingsPreference extends Preference {
   public String supportEmail;
   public String supportVipEmail;
   public String screenTitle;

   public OpenSettingsPreference(Context context, AttributeSet attrs) {
      super(context, attrs);
   }
}
