package app.notifications;

import androidx.recyclerview.widget.f0_2;

import app.model.NotificationGroup;

import java.text.Collator;

public final class NotificationSortCallback extends f0_2.a_2 {

    public final NotificationAdapter adapter;

    public NotificationSortCallback(NotificationAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public int compare(Object first, Object second) {
        NotificationGroup oldItem = (NotificationGroup) first;
        NotificationGroup newItem = (NotificationGroup) second;
        // The arguments are swapped, so groups sort in descending sortKey order under the
        // default-locale Collator. Keys compare by their string form.
        return Collator.getInstance().compare(String.valueOf(newItem.sortKey), String.valueOf(oldItem.sortKey));
    }

    /**
     * Inserts and removals in the sorted list become range notifications on the adapter.
     */
    public void b(int position, int count) {
        adapter.notifyItemRangeInserted(position, count);
    }

    public void c(int position, int count) {
        adapter.notifyItemRangeRemoved(position, count);
    }
}
