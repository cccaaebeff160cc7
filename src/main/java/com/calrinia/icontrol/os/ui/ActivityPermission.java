/*
 * Walks the user through three system permissions: modifying system settings, drawing over other
 * apps, and notification listener access. Once all three are held, it opens ActivityTheme with
 * data_fist set to true. onResume re-runs refreshPermissionState, so returning from a settings
 * screen rechecks at once. onCreate registers the result launcher, which onDestroy unregisters,
 * and gives each permission row its own click listener.
 */
package com.calrinia.icontrol.os.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.calrinia.icontrol.os.R;

import base.BaseActivity;
import base.DisplayClickListener;

import androidx.activity.result.contract.ActivityResultContracts;

import handlers.NotificationAccessClickListener;
import handlers.WriteSettingsClickListener;

import fragments.PermissionResultCallback;

public class ActivityPermission extends BaseActivity {
    public static final int defaultValue = 0;

    public View topLayout;
    public View notificationItem;
    public View settingItem;
    public View displayItem;
    public ActivityResultLauncher<Intent> permissionLauncher;

    /**
     * Every row is reset first. Then only the first missing permission, checked in the fixed order
     * write settings, overlay, notification access, is passed true, so at most one row is
     * highlighted at a time.
     */
    public final void refreshPermissionState() {
        updateViews(false, false, notificationItem);
        updateViews(false, false, settingItem);
        updateViews(false, false, displayItem);
        if (!Settings.System.canWrite(this)) {
            updateViews(true, false, settingItem);
            return;
        } else if (!Settings.canDrawOverlays(this)) {
            updateViews(true, false, displayItem);
            return;
        }
        // The setting can be null, which counts as not granted. Otherwise a plain substring test
        // on the package name counts the app as enabled when any listed entry contains it.
        String flatString = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        String packageName = getPackageName();
        if (flatString != null && flatString.contains(packageName)) {
            Intent intent = new Intent(this, ActivityTheme.class);
            // ActivityTheme reads this extra into fromFirstLaunch.
            intent.putExtra("data_fist", true);
            startActivity(intent);
            finish();
        } else {
            updateViews(true, false, notificationItem);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        // registerForActivityResult must run before the activity is started, which is why it sits
        // in onCreate.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionResultCallback(this));
        topLayout = findViewById(R.id.ll_top);
        notificationItem = findViewById(R.id.l_notification);
        settingItem = findViewById(R.id.l_setting);
        displayItem = findViewById(R.id.l_display);
        notificationItem.setOnClickListener(new NotificationAccessClickListener(this, 1));
        settingItem.setOnClickListener(new WriteSettingsClickListener(this, 2));
        displayItem.setOnClickListener(new DisplayClickListener(this));
    }

    @Override
    public final void onDestroy() {
        permissionLauncher.unregister();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshPermissionState();
    }
}
