package base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Full opacity when enabled, dimmed otherwise. With dimOnly the views keep their click state
     * (their listeners check the flag themselves); without it they are also made clickable or not.
     */
    public final void updateViews(boolean enabled, boolean dimOnly, View... views) {
        for (View view : views) {
            view.setAlpha(enabled ? 1f : 0.4f);
            if (!dimOnly) {
                view.setEnabled(enabled);
                view.setClickable(enabled);
            }
        }
    }
}
