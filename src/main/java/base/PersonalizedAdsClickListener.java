/*
 * Shared click listener keyed by kind. Only kind 0 acts: it casts target to BaseActivity, which
 * throws if target is anything else, and asks the PremiumManager singleton to show the consent
 * dialog.
 */
package base;

import android.view.View;

import premium.PremiumManager;

/**
 * kind 0: an activity, shows the ads consent form.
 */
public final class PersonalizedAdsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PersonalizedAdsClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                PremiumManager.Companion.getInstance().showConsentDialog((BaseActivity) target);
                break;
        }
    }
}
