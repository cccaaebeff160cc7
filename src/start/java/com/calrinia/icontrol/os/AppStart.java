/*
 * Runs the app headlessly under Robolectric. The notification listener service is created and
 * connected first. Then the splash activity is built, and each activity it starts is built in turn
 * from the intent that started it. Every screen goes through the two print methods, which walk the
 * decor view tree and list the visible views that carry app resource ids, with the text of
 * TextViews. activityClass turns an intent's explicit component into the class Robolectric needs
 * to build the next activity.
 */
package com.calrinia.icontrol.os;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrinia.icontrol.os.service.ServiceNotification;
import com.calrinia.icontrol.os.ui.ActivitySplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the phone's part under Robolectric. The app is created from the manifest, the
 * launcher activity is launched, each activity it starts is followed, and every screen shown is
 * printed. The notification listener is created and connected as the system does for an enabled
 * listener. Run alone: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        ServiceNotification service = Robolectric.buildService(ServiceNotification.class).create().get();
        service.onListenerConnected();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("service: " + service.getClass().getSimpleName() + " connected");
        Activity activity = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // At most ten screens are followed, so two activities that keep starting each other end
        // the run instead of looping.
        for (int i = 0; activity != null && i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            print(activity);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // An implicit intent has no component and so no class to build, so the walk stops
            // there.
            if (next == null || next.getComponent() == null) break;
            System.out.println("  -> starts " + next.getComponent().getShortClassName());
            activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
        }
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void print(Activity activity) {
        System.out.println("screen: " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(activity.getWindow().getDecorView(), "  ");
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Ids of the app's own resources have 0x7f in the top byte. NO_ID (-1) and ids from other
        // packages, such as the framework's 0x01, are not printed.
        if (view.getId() > 0 && (view.getId() >>> 24) == 0x7f) {
            String line = indent + view.getResources().getResourceEntryName(view.getId());
            if (view instanceof TextView) line += ": \"" + ((TextView) view).getText() + "\"";
            System.out.println(line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children keep the parent's indent, so the output is a flat list, not a tree.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }
}
