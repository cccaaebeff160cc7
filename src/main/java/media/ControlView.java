/*
 * Keeps references to the player's child views, found once in onFinishInflate, so they stay null
 * until inflation ends. Callers set the views' contents directly. refreshLayout turns the progress
 * bar's position and maximum, read as milliseconds, into m:ss labels.
 */
package media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrinia.icontrol.os.R;
import com.calrinia.icontrol.os.custom.MyText;

import widget.SeekProgressBar;

/**
 * The opened media player: artwork, source app, title, artist, position, volume and the three
 * buttons.
 */
public class ControlView extends LinearLayout {
    public ImageView artworkView;
    public ImageView appIcon;
    public MyText appName;
    public MyText titleText;
    public MyText artistText;
    public SeekProgressBar progressBar;
    public SeekProgressBar volumeBar;
    public ImageView playButton;
    public ImageView previousButton;
    public ImageView nextButton;
    public TextView currentTime;
    public TextView totalTime;
    public int playbackState;

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        artworkView = findViewById(R.id.im_artwork);
        appIcon = findViewById(R.id.im_app_icon);
        appName = findViewById(R.id.tv_app_name);
        titleText = findViewById(R.id.tv_title);
        artistText = findViewById(R.id.tv_artist);
        progressBar = findViewById(R.id.pb_progress);
        volumeBar = findViewById(R.id.pb_volume);
        playButton = findViewById(R.id.im_play);
        previousButton = findViewById(R.id.im_previous);
        nextButton = findViewById(R.id.im_next);
        currentTime = findViewById(R.id.tv_time_current);
        totalTime = findViewById(R.id.tv_time_total);
    }

    /**
     * Writes the bar's position and length as m:ss beside it.
     */
    public final void refreshLayout() {
        // Progress and maximum are taken as milliseconds, so the bar's values must be set in that
        // unit.
        currentTime.setText(minutes(progressBar.getProgress()));
        totalTime.setText(minutes(progressBar.getMax()));
    }

    /**
     * Example: 125000 ms is 125 s, which gives "2" + ":0" + "5" = "2:05". Minutes are not capped,
     * so 3600000 ms shows "60:00".
     */
    static String minutes(long millis) {
        long seconds = millis / 1000;
        // Seconds below 10 get a leading zero, so 5 s shows as "0:05" and not "0:5".
        return seconds / 60 + (seconds % 60 < 10 ? ":0" : ":") + seconds % 60;
    }
}
