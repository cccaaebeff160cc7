/*
 * Shows two app lists in one RecyclerView, each under its own header row. Headers use view type 0
 * and a CustomControl built in code. App rows use type 1 and an inflated LayoutCustomControl. A
 * tap on an app row goes through HolderClickListener, which moves the app between the two lists
 * this adapter shares with its caller.
 */
package app.notifications;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.AppItem;
import app.views.AppListHost;
import app.widgets.CustomControl;

import com.calrinia.icontrol.os.R;
import com.calrinia.icontrol.os.custom.LayoutCustomControl;

import java.util.ArrayList;

public final class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final AppItemListener listener;
    public final ArrayList<AppItem> includedApps;
    public final ArrayList<AppItem> moreApps;

    public AppListAdapter(ArrayList<AppItem> includedApps, ArrayList<AppItem> moreApps, AppListHost listener) {
        this.includedApps = includedApps;
        this.moreApps = moreApps;
        this.listener = listener;
    }

    public boolean ready = false;

    @Override
    public int getItemCount() {
        // Two header rows are added to the two lists, so with 3 included and 2 more apps the count
        // is 7.
        return includedApps.size() + moreApps.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Headers sit at position 0 and right after the last included app; in the 3 + 2 example
        // these are positions 0 and 4.
        return position == 0 || position == includedApps.size() + 1 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            ((HeaderHolder) holder).headerView.setTitle(position == 0 ? R.string.include : R.string.more_apps);
        } else {
            AppHolder appHolder = (AppHolder) holder;
            ArrayList<AppItem> apps;
            // Positions 1 to includedApps.size() map to included apps, and later positions skip
            // both headers. With 3 included apps, position 2 gives included index 1 and position 6
            // gives more-apps index 1.
            if (position < includedApps.size() + 1) {
                appHolder.control.setImAction(false);
                position = position - 1;
                apps = includedApps;
            } else {
                appHolder.control.setImAction(true);
                position = position - (includedApps.size() + 2);
                apps = moreApps;
            }
            appHolder.control.setApp(apps.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            HeaderHolder holder = new HeaderHolder(new CustomControl(parent.getContext()));
            holder.headerView = (CustomControl) holder.itemView;
            return holder;
        } else {
            return new AppHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_custom, parent, false));
        }
    }

    public interface AppItemListener {
        void onAppsChanged(AppListAdapter adapter);
    }

    public final class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }

        public CustomControl headerView;
    }

    public final class AppHolder extends RecyclerView.ViewHolder {

        public AppHolder(View itemView) {
            super(itemView);
            // The listener is set once per holder and reads the holder's current position on each
            // tap, so a recycled holder needs no new listener.
            control = itemView.findViewById(R.id.layout_custom);
            control.setLayoutClick(new HolderClickListener(this));
        }

        public final LayoutCustomControl control;
    }
}
