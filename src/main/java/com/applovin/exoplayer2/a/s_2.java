/*
 * Serves as a preference click listener, a switch listener and a listener action, each reading the
 * single target as a different type. A click starts a ContextClickAction when the context is an
 * AppCompatActivity. A user switch change stores the control-center flag, starts
 * ServiceNotification with data id 11 and refreshes the main activity's views. invoke forwards to
 * a_2.I.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;

import com.applovin.exoplayer2.l.p_2;
import com.calrinia.icontrol.os.custom.ViewSwitch;
import com.calrinia.icontrol.os.service.ServiceNotification;
import com.calrinia.icontrol.os.ui.MainActivity;

import d3.Lifecycles;

import premium.PremiumAccess;

import settings.ContextClickAction;

public final class s_2 implements p_2.a_2, ViewSwitch.OnSwitchChangeListener, Preference.OnPreferenceClickListener {
   public final Object target;

   public s_2(Object target) {
      this.target = target;
   }

   @Override
   public final boolean onPreferenceClick(Preference preference) {
      Context context = (Context)this.target;
      // The result is discarded, so only any side effect of getInstance matters here.
      PremiumAccess.getInstance();
      // For any other Context nothing is launched, but the click is still reported as handled.
      AppCompatActivity activity = context instanceof AppCompatActivity ? (AppCompatActivity)context : null;
      if(activity != null) {
         Lifecycles.launch(Lifecycles.scopeOf(activity), null, new ContextClickAction(context, null), 3);
      }

      return true;
   }

   @Override
   public final void onSwitchChanged(boolean enabled, boolean fromUser) {
      MainActivity activity = (MainActivity)this.target;
      // Only user changes are acted on; a switch set from code leaves the field, the preference
      // and the service alone.
      if(fromUser) {
         activity.accessGranted = enabled;
         // apply() writes asynchronously. The field already holds the new value, so updateViews
         // below does not depend on the write.
         activity.getSharedPreferences("sharedpreferences", 0).edit().putBoolean("ena_control_center", enabled).apply();
         Intent intent = new Intent(activity, ServiceNotification.class);
         intent.putExtra("data_id_notification", 11);
         activity.startService(intent);
         // updateViews receives the new control-center flag, and its second argument is always
         // true here.
         activity.updateViews(activity.accessGranted, true, activity.notificationRow, activity.notificationIcon, activity.notificationLabel, activity.controlRow, activity.controlIcon, activity.controlLabel);
      }
   }

   @Override
   public final void invoke(Object listener) {
      a_2.I((b_2.a_2)this.target, (b_2)listener);
   }
}
