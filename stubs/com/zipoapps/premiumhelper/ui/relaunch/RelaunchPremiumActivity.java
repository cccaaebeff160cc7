// Stand-in for the premium helper's VIP offering screen: close and buy are the app's own click listeners.
package com.zipoapps.premiumhelper.ui.relaunch;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.notifications.ActionClickListener;
import app.notifications.DispatchClickListener;
import app.premium.PremiumOffer;

import com.calrinia.icontrol.os.R;

import premium.PremiumManager;

public class RelaunchPremiumActivity extends AppCompatActivity {
   public PremiumOffer k;
   public PremiumManager premiumHelper;
   public String source;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.ph_activity_relaunch);
      premiumHelper = PremiumManager.Companion.getInstance();
      source = getIntent().getStringExtra("source");
      k = new PremiumOffer("premium");
      findViewById(R.id.relaunch_close).setOnClickListener(new DispatchClickListener(this, 3));
      findViewById(R.id.relaunch_buy).setOnClickListener(new ActionClickListener(this, 3));
   }
}
