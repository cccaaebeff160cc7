/*
 * Decides where the app starts. onCreate records whether overlay, write-settings and
 * notification-listener access are all held. h then opens MainActivity, the guide on first launch,
 * or the permission screen, and closes the splash.
 */
package com.calrinia.icontrol.os.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;

import com.zipoapps.premiumhelper.ui.splash.PHSplashActivity;
import com.zipoapps.premiumhelper.util.j0_2;

import kotlin.Unit;

public class ActivitySplash extends PHSplashActivity {
    public boolean permissionsGranted = false;

    @Override
    public final void h(j0_2<Unit> result) {
        Intent nextIntent;
        if (permissionsGranted) {
            nextIntent = new Intent(this, MainActivity.class);
        } else {
            SharedPreferences prefs = getSharedPreferences("sharedpreferences", MODE_PRIVATE);
            // guide_app defaults to true, so the guide shows until ActivityGuide.finishGuide
            // writes false. After that, missing permissions lead to ActivityPermission instead.
            boolean isFirstLaunch = prefs.getBoolean("guide_app", true);
            if (isFirstLaunch) {
                nextIntent = new Intent(this, ActivityGuide.class);
            } else {
                nextIntent = new Intent(this, ActivityPermission.class);
            }
        }
        startActivity(nextIntent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean grantedOverlays = Settings.canDrawOverlays(this);
        boolean changeSettingsGranted = Settings.System.canWrite(this);
        boolean isGranted;
        // The secure setting is read only when both other checks pass; its null and substring
        // handling match ActivityPermission.
        if (grantedOverlays && changeSettingsGranted) {
            String flatString = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
            String packageName = getPackageName();
            isGranted = flatString != null && flatString.contains(packageName);
        } else {
            isGranted = false;
        }
        permissionsGranted = isGranted;
    }
}
