/*
 * For kind 1, shows the offering of the shared PremiumManager instance with the string "main";
 * target is never read.
 */
package fragments;

import android.view.View;

import premium.PremiumManager;

/**
 * kind 1: MainActivity, shows the premium offering.
 */
public final class VipClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public VipClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                PremiumManager.showOffering(PremiumManager.Companion.getInstance(), "main");
                break;
        }
    }
}
