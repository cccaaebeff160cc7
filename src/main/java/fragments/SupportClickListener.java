/*
 * For kind 1, the address resource is chosen by PremiumStatus.isPremium() on each tap, so a change
 * of status takes effect without reopening the screen. A SENDTO intent with a mailto: URI is
 * answered only by mail apps.
 */
package fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calrinia.icontrol.os.R;
import com.calrinia.icontrol.os.ui.MainActivity;

import premium.PremiumStatus;

/**
 * kind 1: MainActivity, writes an email to support, the VIP address for premium users.
 */
public final class SupportClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SupportClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                MainActivity activity = (MainActivity) target;
                String address = activity.getString(PremiumStatus.isPremium() ? R.string.support_email_vip : R.string.support_email);
                activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)));
                break;
        }
    }
}
