/*
 * Builds the control overlay from layout_control and routes its taps and the volume bar. Tapping
 * the media tile swaps it for the player controls; tapping the controls returns to the tile and
 * reapplies the orientation. The screenshot tile and app tiles start their activity, and every
 * other tap that reaches onClick, the background and v_open included, only closes the panel
 * through MediaPanel.close. The volume bar maps 0..100 percent onto the music stream's steps both
 * ways; loadApps fills the grid and applyOrientation sets the layout when the owner calls them.
 */
package overlay;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import anim.PanelAnimator;

import app.controls.PlayerControl;

import com.calrinia.icontrol.os.R;
import com.calrinia.icontrol.os.controlcenter.item.ItemControl;
import com.calrinia.icontrol.os.custom.ViewSeekbar;
import com.calrinia.icontrol.os.ui.ActivityScreenshot;
import com.google.gson.Gson;

import helpers.AppSettings;

import listener.SeekBarChangeListener;
import media.ControlView;
import media.MediaInfoView;
import notification.MediaPanel;

/**
 * The control overlay: media tile (opening the player), music volume in percent, the screenshot
 * tile and the apps the custom screen included. A tap outside them closes it.
 */
public final class OverlayView extends FrameLayout implements View.OnClickListener, SeekBarChangeListener {
    public final MediaPanel panel;
    public final AudioManager audioManager;
    public final LinearLayout content;
    public final MediaInfoView mediaInfo;
    public final ControlView controls;
    public final ViewSeekbar volumeBar;
    public final GridLayout appsGrid;
    public final PanelAnimator animator;
    /**
     * Only read by applyOrientation; nothing here changes it, so the owner sets it before calling.
     */
    public boolean portrait = true;
    /**
     * Set while the layout holds changes of applyOrientation.
     */
    public boolean dirty;

    public OverlayView(MediaPanel panel) {
        super(panel.context);
        this.panel = panel;
        LayoutInflater.from(getContext()).inflate(R.layout.layout_control, this);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        content = findViewById(R.id.ll_content);
        mediaInfo = findViewById(R.id.media_info);
        controls = findViewById(R.id.media_control);
        volumeBar = findViewById(R.id.sb_volume);
        appsGrid = findViewById(R.id.gl_apps);
        animator = new PanelAnimator(content);
        new PlayerControl(panel.callback, mediaInfo, controls);
        volumeBar.setOnSeekBarChange(this);
        // Current music volume in percent: 7 of 15 steps gives 7 * 100 / 15 = 46 with integer
        // division.
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        // A click on the frame itself, outside the children that take clicks, falls through to the
        // closing branch of onClick.
        setOnClickListener(this);
        mediaInfo.setOnClickListener(this);
        controls.setOnClickListener(this);
        findViewById(R.id.im_screenshot).setOnClickListener(this);
        findViewById(R.id.v_open).setOnClickListener(this);
    }

    /**
     * Rebuilds the app tiles from list_control, after the screenshot tile.
     */
    public final void loadApps() {
        // Keeps child 0, the screenshot tile, and drops the tiles of an earlier load so they are
        // not doubled.
        appsGrid.removeViews(1, appsGrid.getChildCount() - 1);
        // An unset list_control parses to an empty array, leaving only the screenshot tile.
        String json = AppSettings.prefs(getContext()).getString("list_control", "[]");
        int size = getResources().getDimensionPixelSize(R.dimen._42sdp);
        for (ItemControl item : new Gson().fromJson(json, ItemControl[].class)) {
            ImageView tile = new ImageView(getContext());
            try {
                tile.setImageDrawable(getContext().getPackageManager().getActivityIcon(new ComponentName(item.pkg, item.className)));
            } catch (PackageManager.NameNotFoundException e) {
                // An app removed since it was included gets no tile.
                continue;
            }
            // onClick reads the item back from the tag to build the launch intent.
            tile.setTag(item);
            tile.setOnClickListener(this);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            // A quarter-size margin on each side: a 100 px tile gets 25 px all round.
            params.setMargins(size / 4, size / 4, size / 4, size / 4);
            appsGrid.addView(tile, params);
        }
    }

    /**
     * Portrait stacks the parts; landscape puts them side by side.
     */
    public final void applyOrientation() {
        content.setOrientation(portrait ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        dirty = true;
    }

    public final void clearLayout() {
        // Goes back to vertical whatever portrait says, and marks the layout as holding no
        // orientation change.
        content.setOrientation(LinearLayout.VERTICAL);
        dirty = false;
    }

    /**
     * Back to the media tile, player closed.
     */
    public final void reset() {
        controls.setVisibility(GONE);
        mediaInfo.setVisibility(VISIBLE);
        clearLayout();
    }

    @Override
    public void onClick(View view) {
        if (view == mediaInfo) {
            mediaInfo.setVisibility(GONE);
            controls.setVisibility(VISIBLE);
            return;
        }
        if (view == controls) {
            // reset forces vertical and clears dirty; applyOrientation then sets the layout
            // portrait asks for and sets dirty again.
            reset();
            applyOrientation();
            return;
        }
        // Stays null for the background and v_open, which then only close the panel.
        Intent intent = null;
        if (view.getId() == R.id.im_screenshot) {
            intent = new Intent(getContext(), ActivityScreenshot.class);
        } else if (view.getTag() instanceof ItemControl) {
            ItemControl item = (ItemControl) view.getTag();
            intent = new Intent(Intent.ACTION_MAIN).setClassName(item.pkg, item.className);
        }
        if (intent != null) {
            // NEW_TASK is needed to start an activity from a context that is not an Activity.
            getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        panel.close();
    }

    @Override
    public void onProgressChanged(ViewSeekbar view, int progress) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Percent back to steps: 50 with a maximum of 15 gives 50 * 15 / 100 = 7; flag 0 asks for
        // no system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress * max / 100, 0);
    }

    @Override
    public void onStopTrackingTouch(ViewSeekbar view) {
        // The volume already follows every move.
    }
}
