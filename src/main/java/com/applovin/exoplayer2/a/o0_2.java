/*
 * Lets one object serve as a preference click listener, a switch listener and a listener action,
 * each reading the single target as a different type. A click launches a FragmentClickAction in
 * the settings fragment's scope. A user switch change turns off the alternative option, stores the
 * new screen-on-aware value in ServicePrefs, sends update code 13 and may start the service.
 * invoke forwards to a_2.m.
 */
package com.applovin.exoplayer2.a;

import androidx.preference.Preference;

import com.applovin.exoplayer2.l.p_2;
import com.calrinia.icontrol.os.custom.ViewSwitch;

import d3.Lifecycles;

import e4.EventDispatcher;
import e4.ServicePrefs;
import e4.ServiceStarter;

import settings.FragmentClickAction;
import settings.SettingsFragment;

import z3.ServiceSettingsFragment;

public final class o0_2 implements p_2.a_2, ViewSwitch.OnSwitchChangeListener, EventDispatcher.Callback, Preference.OnPreferenceClickListener {
   public final Object target;

   public o0_2(Object target) {
      this.target = target;
   }

   @Override
   public final boolean onPreferenceClick(Preference preference) {
      SettingsFragment fragment = (SettingsFragment)this.target;
      Lifecycles.launch(Lifecycles.scopeOf(fragment), null, new FragmentClickAction(fragment, null), 3);
      return true;
   }

   @Override
   public final void onSwitchChanged(boolean isScreenOnAwareService, boolean fromUser) {
      ServiceSettingsFragment fragment = (ServiceSettingsFragment)this.target;
      // Changes not made by the user leave the fields and stored preferences untouched.
      if(fromUser) {
         // The other option is switched off before this one is stored.
         if(fragment.alternativeEnabled) {
            fragment.alternativeEnabled = false;
            ServicePrefs.setAlternativeEnabled(fragment.getContext(), false);
            fragment.alternativeSwitch.setEnable(false);
            fragment.updateViews();
         }

         fragment.screenOnAwareEnabled = isScreenOnAwareService;
         ServicePrefs.setScreenOnAwareEnabled(fragment.getContext(), fragment.screenOnAwareEnabled);
         fragment.sendUpdate(13);
         // The service is started only when the option is on; turning it off does not stop it
         // here.
         if(fragment.screenOnAwareEnabled) {
            ServiceStarter.start(fragment.getActivity());
         }
      }
   }

   @Override
   public final void invoke(Object listener) {
      a_2.m((b_2.a_2)this.target, (b_2)listener);
   }
}
