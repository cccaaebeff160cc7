package app.notifications;

import androidx.recyclerview.widget.SortedList;

import app.notification.NotificationGroup;

import java.text.Collator;

public final class NotificationSortCallback extends SortedList.Callback<NotificationGroup> {

    public final NotificationAdapter adapter;

    public NotificationSortCallback(NotificationAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public int compare(NotificationGroup oldItem, NotificationGroup newItem) {
        // The arguments are swapped, so groups sort in descending post-time order under the
        // default-locale Collator. Keys compare by their string form.
        return Collator.getInstance().compare(String.valueOf(newItem.latestPostTime), String.valueOf(oldItem.latestPostTime));
    }

    /**
     * Inserts and removals in the sorted list become range notifications on the adapter.
     */
    @Override
    public void onInserted(int position, int count) {
        adapter.notifyItemRangeInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        adapter.notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onChanged(int position, int count) {
        adapter.notifyItemRangeChanged(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        adapter.notifyItemMoved(fromPosition, toPosition);
    }

    // Groups change in place, so a replaced group is always redrawn.
    @Override
    public boolean areContentsTheSame(NotificationGroup oldItem, NotificationGroup newItem) {
        return false;
    }

    @Override
    public boolean areItemsTheSame(NotificationGroup item1, NotificationGroup item2) {
        return item1 == item2;
    }
}
