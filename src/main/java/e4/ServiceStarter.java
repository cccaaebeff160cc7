/*
 * Starts ServiceNotification with an intent that has no command extra, unlike
 * BaseFragment.sendUpdate.
 */
package e4;

import android.app.Activity;
import android.content.Intent;

import com.calrinia.icontrol.os.service.ServiceNotification;

public final class ServiceStarter {

    public static void start(Activity activity) {
        activity.startService(new Intent(activity, ServiceNotification.class));
    }
}
