/*
 * Click handler that opens the terms_url string resource with a VIEW intent, leaving the choice of
 * app to the system.
 */
package base;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calrinia.icontrol.os.R;

/**
 * Opens the terms of use.
 */
public final class TermsClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public TermsClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // If no installed app can handle the URL, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.terms_url))));
    }
}
