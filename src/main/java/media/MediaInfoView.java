package media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calrinia.icontrol.os.R;
import com.calrinia.icontrol.os.custom.MyText;

/**
 * The small media tile of the overlay: title, artist and play button. A tap opens ControlView.
 */
public class MediaInfoView extends LinearLayout {
    public MyText titleText;
    public MyText artistText;
    public ImageView playButton;
    /**
     * The last state shown on the play button.
     */
    public int playbackState;

    public MediaInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleText = findViewById(R.id.tv_info_title);
        artistText = findViewById(R.id.tv_info_artist);
        playButton = findViewById(R.id.im_info_play);
    }
}
