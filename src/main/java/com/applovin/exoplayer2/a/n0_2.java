/*
 * Wraps a single target used two ways. As a preference click listener it reads the fragment's
 * config and launches the delete-account launcher with the URL; as a listener action it passes the
 * target and listener to a_2.P.
 */
package com.applovin.exoplayer2.a;

import androidx.preference.Preference;

import com.applovin.exoplayer2.l.p_2;
import com.zipoapps.premiumhelper.ui.settings.delete_account.PhDeleteAccountActivity;

import settings.SettingsConfig;
import settings.SettingsFragment;

import y3.ItemDispatcher;

public final class n0_2 implements p_2.a_2, ItemDispatcher.Callback, Preference.OnPreferenceClickListener {
   public final Object target;

   public n0_2(Object target) {
      this.target = target;
   }

   @Override
   public final boolean onPreferenceClick(Preference preference) {
      SettingsFragment fragment = (SettingsFragment)this.target;
      SettingsConfig config = fragment.config;
      // With no config or no URL nothing is launched, yet the click is still reported as handled.
      if(config != null) {
         String url = config.deleteAccountUrl;
         if(url != null) {
            fragment.deleteAccountLauncher.launch(url);
         }
      }

      return true;
   }

   @Override
   public final void invoke(Object listener) {
      a_2.P((b_2.a_2)this.target, (b_2)listener);
   }
}
