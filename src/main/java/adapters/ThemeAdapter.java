/*
 * RecyclerView adapter with one page per wallpaper name. Each holder inflates item_theme and keeps
 * its im_theme ImageView. Binding hands Glide an asset URL built from the name at that position.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrinia.icontrol.os.R;

import java.util.ArrayList;

/**
 * One page per wallpaper asset name, loaded from the asset folder "wallpaper".
 */
public final class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeHolder> {
    /**
     * Held by reference, not copied. Item count and binding both read it live, so edits to the
     * list only show after the adapter is notified.
     */
    public final ArrayList<String> wallpapers;

    public ThemeAdapter(ArrayList<String> wallpapers) {
        this.wallpapers = wallpapers;
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    @Override
    public ThemeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(ThemeHolder holder, int position) {
        Glide.with(holder.image).load("file:///android_asset/wallpaper/" + wallpapers.get(position)).into(holder.image);
    }

    public static final class ThemeHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ThemeHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.im_theme);
        }
    }
}
