/*
 * Handles clicks on a premium preference and also serves as a listener action forwarding to a_2.R.
 * An unlocked preference delegates to its own click listener. A locked one shows the premium
 * offering when the context is an Activity, and always reports the click as handled.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;
import android.content.Context;

import androidx.preference.Preference;

import com.applovin.exoplayer2.l.p_2;
import com.zipoapps.premiumhelper.ui.preferences.PremiumPreference;

import premium.Analytics;
import premium.PremiumManager;

public final class q_2 implements p_2.a_2, Preference.OnPreferenceClickListener {
   public final Object target;
   public final Object argument;

   public q_2(Object target, Object argument) {
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final boolean onPreferenceClick(Preference preference) {
      PremiumPreference premiumPreference = (PremiumPreference)this.target;
      Context context = (Context)this.argument;
      boolean handled;
      if(!premiumPreference.isPremiumLocked()) {
         Preference.OnPreferenceClickListener listener = premiumPreference.clickListener;
         // With no delegate listener the click is reported as not handled.
         handled = listener != null ? listener.onPreferenceClick(preference) : false;
      }
      else {
         if(context instanceof Activity) {
            // The source string joins the preference source name and the preference key with an
            // underscore.
            PremiumManager.showOffering(PremiumManager.Companion.getInstance(), Analytics.Source.PREFERENCE + "_" + premiumPreference.preferenceKey);
         }

         handled = true;
      }

      return handled;
   }

   @Override
   public final void invoke(Object listener) {
      a_2.R((b_2.a_2)this.target, (com.applovin.exoplayer2.c.e_2)this.argument, (b_2)listener);
   }
}
