/*
 * For kind 1, opens the privacy_url string resource with a VIEW intent started from MainActivity,
 * and the system picks the app that shows it. Other kinds ignore the tap.
 */
package fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calrinia.icontrol.os.R;
import com.calrinia.icontrol.os.ui.MainActivity;

/**
 * kind 1: MainActivity, opens the privacy policy.
 */
public final class PolicyClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PolicyClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                MainActivity activity = (MainActivity) target;
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_url))));
                break;
        }
    }
}
