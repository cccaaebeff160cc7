package app.notifications;

import app.widgets.CustomControlListener;

/**
 * Holds the AppHolder whose layout clicks it receives.
 */
public final class HolderClickListener implements CustomControlListener {

    public final AppListAdapter.AppHolder holder;

    public HolderClickListener(AppListAdapter.AppHolder holder) {
        this.holder = holder;
    }


}
