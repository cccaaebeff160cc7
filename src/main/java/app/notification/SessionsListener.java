/*
 * Forwards each change in the set of active media sessions to the service's refreshSessions,
 * passing the new controller list.
 */
package app.notification;

import android.media.session.MediaController;
import android.media.session.MediaSessionManager;

import com.calrinia.icontrol.os.service.ServiceNotification;

import java.util.List;

public final class SessionsListener implements MediaSessionManager.OnActiveSessionsChangedListener {

    public final ServiceNotification service;

    public SessionsListener(ServiceNotification service) {
        this.service = service;
    }

    @Override
    public final void onActiveSessionsChanged(List<MediaController> controllers) {
        service.refreshSessions(controllers);
    }
}
