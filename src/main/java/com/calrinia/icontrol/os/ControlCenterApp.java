package com.calrinia.icontrol.os;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import startup.AppSetup;

public final class ControlCenterApp extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        // Switch to night mode; the library re-applies it to every live delegate
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        AppSetup.init(this);
    }
}
