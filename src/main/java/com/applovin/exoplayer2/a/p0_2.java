/*
 * Gives one target and argument pair three meanings, depending on the callback used: a billing
 * result passed on to two callbacks, a preference click that opens the settings activity, and a
 * listener action forwarded to a_2.s. Each method casts the fields to its own types, so an
 * instance built for one role fails with ClassCastException in another.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.content.Intent;

import androidx.preference.Preference;

import com.applovin.exoplayer2.l.p_2;
import com.zipoapps.premiumhelper.ui.preferences.common.OpenSettingsPreference;
import com.zipoapps.premiumhelper.ui.settings.PHSettingsActivity;

import p9.BillingFlow;
import p9.BillingFlowResult;

import settings.SettingsConfig;

public final class p0_2 implements p_2.a_2, BillingFlow.Callback, Preference.OnPreferenceClickListener {
   public final Object target;
   public final Object argument;

   public p0_2(Object target, Object argument) {
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void onResult(BillingFlowResult result) {
      BillingFlow.Callback first = (BillingFlow.Callback)this.target;
      BillingFlow.Callback second = (BillingFlow.Callback)this.argument;
      // Both callbacks get the same result, first before second; if the first throws, the second
      // is not called.
      first.onResult(result);
      second.onResult(result);
   }

   @Override
   public final boolean onPreferenceClick(Preference preference) {
      OpenSettingsPreference settingsPreference = (OpenSettingsPreference)this.target;
      Context context = (Context)this.argument;
      String supportEmail = settingsPreference.supportEmail;
      String supportVipEmail = settingsPreference.supportVipEmail;
      SettingsConfig.Builder builder = new SettingsConfig.Builder(supportEmail, supportVipEmail);
      String screenTitle = settingsPreference.screenTitle;
      if(screenTitle != null) {
         // Only a non-null title replaces the builder's, otherwise builder.screenTitle keeps what
         // the Builder constructor set.
         builder.screenTitle = screenTitle;
      }

      // Only the two emails, a true flag and the title are set; every other config field is null.
      SettingsConfig config = new SettingsConfig(supportEmail, supportVipEmail, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, true, builder.screenTitle);
      Intent intent = new Intent(context, PHSettingsActivity.class);
      intent.putExtras(config.toBundle());
      context.startActivity(intent);
      return true;
   }

   @Override
   public final void invoke(Object listener) {
      a_2.s((b_2.a_2)this.target, (com.applovin.exoplayer2.c.e_2)this.argument, (b_2)listener);
   }
}
