/*
 * Handles a share tap from MainActivity: kind 2 sends the store link as plain text to an app the
 * user picks, and any other kind does nothing.
 */
package options;

import android.content.Intent;
import android.view.View;

import com.calrinia.icontrol.os.R;
import com.calrinia.icontrol.os.ui.MainActivity;

/**
 * kind 2: MainActivity, shares the app's store link.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ShareClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                MainActivity activity = (MainActivity) target;
                // ACTION_SEND with text/plain lets the system offer the apps that accept shared
                // text.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The package name fills the store_link format string.
                intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.store_link, activity.getPackageName()));
                activity.startActivity(intent);
                break;
        }
    }
}
