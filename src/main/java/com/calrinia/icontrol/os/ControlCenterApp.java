package com.calrinia.icontrol.os;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import startup.AppSetup;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class ControlCenterApp extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        // Switch to night mode and re-apply it to every live delegate
        if (AppCompatDelegate.sDefaultNightMode != 2) {
            AppCompatDelegate.sDefaultNightMode = 2;
            // The lock keeps delegates that register or unregister elsewhere from changing the
            // list during the walk.
            synchronized (AppCompatDelegate.sActivityDelegatesLock) {
                Iterator<WeakReference<AppCompatDelegate>> it = AppCompatDelegate.sActivityDelegates.iterator();
                while (it.hasNext()) {
                    AppCompatDelegate appCompatDelegate = it.next().get();
                    // A reference is cleared once its activity is collected; skip those.
                    if (appCompatDelegate != null) {
                        appCompatDelegate.applyDayNight();
                    }
                }
            }
        }
        AppSetup.init(this);
    }
}
