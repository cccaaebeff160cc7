/*
 * Provides the shared fixtures for the home screen tests: the application, its preferences file,
 * the activity controller and a drain of started services. main() must run before commands() can
 * report anything a test caused, because it clears the starts made during startup.
 */
package com.calrinia.icontrol.os.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.calrinia.icontrol.os.service.ServiceNotification;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Shared steps of the home screen tests. */
abstract class HomeTestBase {
    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<MainActivity> controller;
    /** When set, each command is handed on to it. */
    ServiceNotification service;

    SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE. The name must match the file the app reads, or the tests
        // and the app see different settings.
        return app.getSharedPreferences("sharedpreferences", 0);
    }

    MainActivity main(boolean access) {
        // The flag is committed before the activity is built so that its startup reads it. The
        // commands() call afterwards discards the starts made during startup.
        prefs().edit().putBoolean("ena_control_center", access).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        commands();
        return controller.get();
    }

    static void click(View view) {
        view.performClick();
        // Runs the main-looper work posted by the click, so that assertions see its preference
        // writes and service starts.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The data_id_notification of each ServiceNotification start since the last call. */
    List<Integer> commands() {
        List<Integer> ids = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            // A start that has no such extra is recorded as -1.
            ids.add(i.getIntExtra("data_id_notification", -1));
            // When a service is set, the intent is also delivered to it, as the system would
            // deliver a startService call.
            if (service != null) service.onStartCommand(i, 0, 1);
        }
        return ids;
    }

    Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }
}
