/*
 * Pages through three fixed guide images, one item_guide row per drawable resource ID in images.
 */
package app.notifications;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrinia.icontrol.os.R;

import java.util.ArrayList;

public final class GuideAdapter extends RecyclerView.Adapter {

    /**
     * Position n shows images.get(n), so the order set in the constructor is the page order.
     */
    public final ArrayList<Integer> images = new ArrayList<>();

    public GuideAdapter() {
        images.add(R.drawable.im_guide_1);
        images.add(R.drawable.im_guide_2);
        images.add(R.drawable.im_guide_3);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns a GuideHolder.
        GuideHolder guideHolder = (GuideHolder) holder;
        guideHolder.image.setImageResource(images.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GuideHolder guideHolder = new GuideHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_guide, parent, false));
        // The ImageView is looked up once when the holder is created, so binding only swaps the
        // drawable.
        guideHolder.image = guideHolder.itemView.findViewById(R.id.im_item);

        return guideHolder;
    }

    public final class GuideHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public GuideHolder(View itemView) {
            super(itemView);
        }
    }
}
