/*
 * Reacts to a tap on an app row of AppListAdapter by moving that app between the adapter's two
 * lists.
 */
package app.notifications;

import android.view.View;

import app.widgets.CustomControlListener;

public final class HolderClickListener implements CustomControlListener {

    public final AppListAdapter.AppHolder holder;

    public HolderClickListener(AppListAdapter.AppHolder holder) {
        this.holder = holder;
    }

    /** Moves the tapped app to the other section and lets the listener save the change. */
    @Override
    public void onClick(View view) {
        AppListAdapter adapter = (AppListAdapter) holder.getBindingAdapter();
        int position = holder.getBindingAdapterPosition();
        if (position < adapter.includedApps.size() + 1) {
            // An included app at position 2 is includedApps index 1 and moves to the front of
            // moreApps.
            adapter.moreApps.add(0, adapter.includedApps.remove(position - 1));
        } else {
            // includedApps.size() is read before the add, so with 3 included apps a tap at
            // position 6 takes moreApps index 1 and appends it.
            adapter.includedApps.add(adapter.moreApps.remove(position - adapter.includedApps.size() - 2));
        }
        adapter.notifyDataSetChanged();
        adapter.listener.onAppsChanged(adapter);
    }

}
