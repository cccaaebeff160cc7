/*
 * RecyclerView that builds its own data in the constructor. It queries every launcher activity and
 * moves those matching saved type-1 tiles into the included list, in saved order. Both lists go to
 * AppListAdapter with this view as listener. When the adapter reports a change, onAppsChanged
 * writes the included list back to the same preference as JSON and starts ServiceNotification.
 */
package app.views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.AppItem;
import app.notifications.AppListAdapter;

import helpers.AppSettings;

import com.calrinia.icontrol.os.controlcenter.item.ItemControl;
import com.calrinia.icontrol.os.service.ServiceNotification;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The custom screen's list of launcher apps: those saved in list_control (as ItemControl tiles
 * of type 1, in their order) under "include", the rest under "more apps".
 */
public final class AppListHost extends RecyclerView implements AppListAdapter.AppItemListener {

    public AppListHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        PackageManager pm = context.getPackageManager();
        ArrayList<AppItem> moreApps = new ArrayList<>();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Runs on the calling thread and loads every label and icon up front, before the adapter
        // exists.
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            moreApps.add(new AppItem(info.activityInfo.packageName, info.activityInfo.name, info.loadLabel(pm), info.loadIcon(pm)));
        }
        ArrayList<AppItem> includedApps = new ArrayList<>();
        // The default is an empty JSON array, so on first run every app lands under more apps.
        String saved = prefs().getString("list_control", "[]");
        for (ItemControl item : new Gson().fromJson(saved, ItemControl[].class)) {
            // The outer loop walks saved tiles in order, so includedApps follows the saved order.
            // A tile with no installed match, or of another type, adds nothing.
            for (AppItem app : moreApps) {
                if (item.type == 1 && app.pkg.equals(item.pkg) && app.className.equals(item.className)) {
                    // Removing inside the for-each is only legal because the break leaves the loop
                    // at once; iterating further would throw ConcurrentModificationException.
                    moreApps.remove(app);
                    includedApps.add(app);
                    break;
                }
            }
        }
        setAdapter(new AppListAdapter(includedApps, moreApps, this));
    }

    public final SharedPreferences prefs() {
        return AppSettings.prefs(getContext());
    }

    /** Saves the included apps and has the service reload the control overlay's tiles (13). */
    @Override
    public void onAppsChanged(AppListAdapter adapter) {
        ArrayList<ItemControl> items = new ArrayList<>();
        for (AppItem app : adapter.includedApps) {
            // Only type, pkg and className are stored; label and icon are reloaded from
            // PackageManager on the next construction.
            items.add(new ItemControl(1, app.pkg, app.className));
        }
        prefs().edit().putString("list_control", new Gson().toJson(items)).apply();
        Intent svc = new Intent(getContext(), ServiceNotification.class);
        svc.putExtra("data_id_notification", 13);
        getContext().startService(svc);
    }
}
