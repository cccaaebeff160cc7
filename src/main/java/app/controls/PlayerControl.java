/*
 * Connects the media widgets' buttons to a ControlCallback once, in the constructor. This class
 * handles previous and next itself by sending a command string to the callback.
 */
package app.controls;

import android.view.View;

import app.notifications.NotificationClickListener;

import com.calrinia.icontrol.os.R;

import media.ControlView;
import media.MediaInfoView;
import notification.ControlCallback;

/**
 * Wires the media buttons to the service: both play buttons through NotificationClickListener
 * kind 1, previous and next here.
 */
public final class PlayerControl implements View.OnClickListener {
    public final ControlCallback listener;

    public PlayerControl(ControlCallback listener, MediaInfoView info, ControlView control) {
        this.listener = listener;
        info.playButton.setOnClickListener(new NotificationClickListener(this, 1));
        control.playButton.setOnClickListener(new NotificationClickListener(this, 1));
        control.previousButton.setOnClickListener(this);
        control.nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any id other than im_previous sends data_next. So this listener must only be attached to
        // the previous and next buttons, as the constructor does.
        listener.onControlClick(view.getId() == R.id.im_previous ? "data_pre" : "data_next");
    }
}
