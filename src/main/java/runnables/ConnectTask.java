/*
 * Runs the service's start-up for kind 2, once its notification listener is connected; other kinds
 * do nothing. It builds the notification list panel with a torch controller and the media panel
 * and stores both on the service. The media panel's root view is added to the window only when
 * controls are enabled. Then the active media sessions are followed and the overlay and wallpaper
 * refreshed.
 */
package runnables;

import android.content.ComponentName;
import android.content.Context;
import android.media.session.MediaSessionManager;

import app.notification.NotificationPanel;

import com.calrinia.icontrol.os.service.ServiceNotification;

import notification.MediaPanel;
import util.FlashController;

/**
 * Merged lambdas of the service. kind 2: the notification listener connected, so the panels are
 * built and the media sessions followed.
 */
public final class ConnectTask implements Runnable {
    public final Object target;
    public final int kind;

    public ConnectTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ServiceNotification service = (ServiceNotification) target;
                FlashController flash = new FlashController(service);
                service.listOverlay = new NotificationPanel(service, flash);
                MediaPanel media = new MediaPanel(service, service.controlListener);
                service.mediaOverlay = media;
                if (service.isControlEnabled()) {
                    // A failing addView is swallowed, so the session setup below still runs.
                    media.attached = true;
                    try {
                        media.windowManager.addView(media.rootView, media.rootParams);
                    } catch (Exception ignored) {
                    }
                }
                // Session access is granted to the enabled notification listener, named here.
                ComponentName listener = new ComponentName(service, ServiceNotification.class);
                service.mediaSessionManager = (MediaSessionManager) service.getSystemService(Context.MEDIA_SESSION_SERVICE);
                // Registering before the first read of active sessions means a change right after
                // that read still reaches sessionsListener.
                service.mediaSessionManager.addOnActiveSessionsChangedListener(service.sessionsListener, listener);
                // The sessions active at connect time are handed over at once, without waiting for
                // a change.
                service.refreshSessions(service.mediaSessionManager.getActiveSessions(listener));
                service.updateOverlay();
                service.applyWallpaper();
                break;
        }
    }
}
