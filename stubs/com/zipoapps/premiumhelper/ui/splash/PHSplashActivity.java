// Stand-in for the premium helper's splash: with nothing to load, it reports success once started.
package com.zipoapps.premiumhelper.ui.splash;

import androidx.appcompat.app.AppCompatActivity;

import com.zipoapps.premiumhelper.util.j0_2;

import kotlin.Unit;

public class PHSplashActivity extends AppCompatActivity {
   public boolean started;

   @Override
   protected void onStart() {
      super.onStart();
      if (!started) {
         started = true;
         h(new j0_2<>());
      }
   }

   public void h(j0_2<Unit> result) {
   }
}
