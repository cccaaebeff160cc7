/*
 * Feeds a RecyclerView the notification panel: position 0 is a header with clock, date and a
 * clear-all control, and every later position is a card for one NotificationGroup. Items live in a
 * SortedList whose NotificationSortCallback receives this adapter, and the constructor seeds one
 * empty group so the header has a row. onCreateViewHolder picks the layout from getItemViewType,
 * and onBindViewHolder restyles each holder from theme, where 1 selects the light resources and
 * any other value the dark ones. Group cards show their first notification through
 * bindNotification, which builds a relative time label, loads the group icon with Glide and shows
 * either the app's RemoteViews or title, text and picture. Clicks go to listener classes built
 * with a holder and a type code.
 */
package app.notifications;

import android.animation.LayoutTransition;
import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.service.notification.StatusBarNotification;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import app.notification.NotificationHost;
import app.notification.NotificationGroup;
import app.utils.DrawableKey;
import app.utils.TimeUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.calrinia.icontrol.os.R;
import com.calrinia.icontrol.os.utils.expan.ExpandableLayout;

import java.util.ArrayList;
import java.util.Calendar;

public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Typed as the empty AdapterCallback but set only from the NotificationHost constructor
     * argument; ActionClickListener casts it back to reach the panel and the service.
     */
    public final AdapterCallback listener;
    /**
     * Read on every bind, so a changed value shows only on views bound afterwards.
     */
    public int theme;
    /**
     * Positions follow the order NotificationSortCallback defines, not insertion order.
     */
    public final SortedList<NotificationGroup> groups = new SortedList<>(NotificationGroup.class, new NotificationSortCallback(this));

    public NotificationAdapter(int theme, NotificationHost listener) {
        this.theme = theme;
        this.listener = listener;
        // The seed group keeps the size at least 1, so the header row always exists and a size of
        // 1 means no real groups.
        groups.add(new NotificationGroup());
    }

    @Override
    public int getItemCount() {
        // ActionClickListener reads this same size as the item count before clearing the list.
        return groups.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position uses the header layout; position 5, for example, gets a group
        // card.
        return position == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GroupViewHolder) {
            GroupViewHolder g = (GroupViewHolder) holder;
            // Holders are recycled, so expanded child views and the collapsed state are reset
            // before the new group is bound.
            g.expandLayout.removeAllViews();
            g.expandableLayout.setExpanded(false, false);
            g.topExpandable.setExpanded(false, false);
            NotificationGroup group = groups.get(position);
            g.expandableLayout.setVisibility(View.VISIBLE);
            g.topExpandable.setVisibility(View.VISIBLE);
            g.itemTop.setVisibility(View.VISIBLE);

            // Only groups with at least one notification are filled in; the top item shows element
            // 0 of the group's list.
            if (!group.notifications.isEmpty()){
                ArrayList<StatusBarNotification> tempList = group.notifications;
                // click is false so itemTop keeps the NotificationClickListener set in the
                // constructor.
                g.bindNotification(g.itemTop, group, tempList.get(0), false);
                if (tempList.size() != 1) {
                    // Two notifications show the one-more stack, three or more the two-more stack;
                    // for example 5 notifications with theme 1 give bg_more_two_notification.
                    g.moreIcon.setImageResource(tempList.size() == 2 ? (theme == 1 ? R.drawable.bg_more_one_notification : R.drawable.bg_more_one_notification_dark) : (theme == 1 ? R.drawable.bg_more_two_notification : R.drawable.bg_more_two_notification_dark));
                    g.moreIcon.setVisibility(View.VISIBLE);
                    // The group title is set only when there is more than one notification.
                    g.titleText.setText(group.title);
                } else {
                    g.moreIcon.setVisibility(View.GONE);
                }
                // Light theme uses grey #777777 text and icons; dark uses near-white #efefef.
                if (theme == 1) {
                    g.showAllText.setBackgroundResource(R.drawable.sel_layout_show_notification);
                    g.clearAllText.setBackgroundResource(R.drawable.sel_layout_show_notification);
                    g.showAllText.setTextColor(Color.parseColor("#777777"));
                    g.clearAllText.setTextColor(Color.parseColor("#777777"));
                    g.clearIcon.setColorFilter(Color.parseColor("#777777"));
                    g.showAllIcon.setColorFilter(Color.parseColor("#777777"));
                } else {
                    g.showAllText.setBackgroundResource(R.drawable.sel_layout_show_notification_dark);
                    g.clearAllText.setBackgroundResource(R.drawable.sel_layout_show_notification_dark);
                    g.showAllText.setTextColor(Color.parseColor("#efefef"));
                    g.clearAllText.setTextColor(Color.parseColor("#efefef"));
                    g.clearIcon.setColorFilter(Color.parseColor("#efefef"));
                    g.showAllIcon.setColorFilter(Color.parseColor("#efefef"));
                }
            }
        } else if (holder instanceof TopViewHolder) {
            TopViewHolder g = (TopViewHolder) holder;
            Calendar cal = Calendar.getInstance();
            SharedPreferences sharedPreferences = g.clearIcon.getContext().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE);
            // An unset preference defaults to the 24-hour clock.
            boolean use24Hour = sharedPreferences.getBoolean("time_format", true);
            String s;
            if(use24Hour){
                s = TimeUtils.twoDigits(cal.get(Calendar.HOUR_OF_DAY)) + ":" + TimeUtils.twoDigits(cal.get(Calendar.MINUTE));
                g.clockText.setText(s);
            }
            else{
                // Calendar.HOUR is 0 at noon and midnight, so 0 becomes 12: 00:30 and 12:30 both
                // show hour 12, and no AM/PM marker is added.
                s = TimeUtils.twoDigits(cal.get(Calendar.HOUR) == 0 ? 12 : cal.get(Calendar.HOUR)) + ":" + TimeUtils.twoDigits(cal.get(Calendar.MINUTE));
                g.clockText.setText(s);
            }

            StringBuilder sb = new StringBuilder();
            int dayOfTheWeek = cal.get(Calendar.DAY_OF_WEEK);
            Context context = g.dateText.getContext();
            String day;
            switch (dayOfTheWeek) {
                case Calendar.MONDAY: day = context.getString(R.string.monday); break;
                case Calendar.TUESDAY: day = context.getString(R.string.tuesday); break;
                case Calendar.WEDNESDAY: day = context.getString(R.string.wednesday); break;
                case Calendar.THURSDAY: day = context.getString(R.string.thursday); break;
                case Calendar.FRIDAY: day = context.getString(R.string.friday); break;
                case Calendar.SATURDAY: day = context.getString(R.string.saturday); break;
                // DAY_OF_WEEK runs 1 to 7; every value not matched above, which is Sunday, lands
                // here.
                default: day = context.getString(R.string.sunday); break;
            }
            sb.append(day).append(", ");
            int month = cal.get(Calendar.MONTH);
            String fullMonth;
            // MONTH is zero-based, so 0 is January and 11 falls to the default.
            switch (month) {
                case 0: fullMonth = context.getString(R.string.full_january); break;
                case 1: fullMonth = context.getString(R.string.full_february); break;
                case 2: fullMonth = context.getString(R.string.full_march); break;
                case 3: fullMonth = context.getString(R.string.full_april); break;
                case 4: fullMonth = context.getString(R.string.full_may); break;
                case 5: fullMonth = context.getString(R.string.full_june); break;
                case 6: fullMonth = context.getString(R.string.full_july); break;
                case 7: fullMonth = context.getString(R.string.full_august); break;
                case 8: fullMonth = context.getString(R.string.full_september); break;
                case 9: fullMonth = context.getString(R.string.full_october); break;
                case 10: fullMonth = context.getString(R.string.full_november); break;
                default: fullMonth = context.getString(R.string.full_december); break;
            }
            // Yields "weekday, month day" with an unpadded day, for example a weekday name, a
            // month name and 5.
            sb.append(fullMonth).append(" ").append(cal.get(Calendar.DAY_OF_MONTH));
            g.dateText.setText(sb.toString());
            // groups.size() is what getItemCount reports, so above 1 means at least one group card
            // besides the header.
            if (groups.size() > 1) {
                g.topLayout.setVisibility(View.VISIBLE);
            } else {
                g.topLayout.setVisibility(View.GONE);
            }
            // Header styling follows the same light/dark choice as the group cards.
            if (theme == 1) {
                g.clearAllText.setBackgroundResource(R.drawable.sel_layout_show_notification);
                g.clearAllText.setTextColor(Color.parseColor("#777777"));
                g.clearIcon.setColorFilter(Color.parseColor("#777777"));
                g.clearIcon.setBackgroundResource(R.drawable.sel_layout_show_notification);
            } else {
                g.clearAllText.setBackgroundResource(R.drawable.sel_layout_show_notification_dark);
                g.clearAllText.setTextColor(Color.parseColor("#efefef"));
                g.clearIcon.setColorFilter(Color.parseColor("#efefef"));
                g.clearIcon.setBackgroundResource(R.drawable.sel_layout_show_notification_dark);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 0 inflates item_top; every other type inflates the group card layout.
        return viewType == 0 ? new TopViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top, parent, false)) : new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_notification, parent, false));
    }

    /**
     * Carries no methods; it only types the listener field.
     */
    public interface AdapterCallback {}

    public final class TopViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout topLayout;
        public final ImageView clearIcon;
        public final TextView clearAllText;
        /**
         * The no-argument Handler binds to the looper of the thread that creates the holder, so
         * hideRunnable runs there.
         */
        public final Handler handler;
        public final TextView clockText;
        public final TextView dateText;
        // Enclosing adapter, reached from the clear-all click handler
        final NotificationAdapter adapter = NotificationAdapter.this;
        /**
         * Undoes DispatchClickListener type 0: shrinks the label back to one size_min, clears its
         * text, fades it out over 300 ms and shows the clear icon again.
         */
        public final Runnable hideRunnable = new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) clearAllText.getLayoutParams();
                params.width = clearIcon.getResources().getDimensionPixelOffset(R.dimen.size_min);
                clearAllText.setLayoutParams(params);
                clearAllText.setText("");
                clearAllText.animate().alpha(0f).setDuration(300).start();
                clearIcon.setVisibility(View.VISIBLE);
            }
        };

        public TopViewHolder(View itemView) {
            super(itemView);
            LayoutTransition layoutTransition = new LayoutTransition();
            // CHANGING animates the clear label's width change inside topLayout instead of
            // snapping it.
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
            topLayout = itemView.findViewById(R.id.rl_top_all);
            topLayout.setLayoutTransition(layoutTransition);
            handler = new Handler();
            clearIcon = itemView.findViewById(R.id.im_clear);
            clearAllText = itemView.findViewById(R.id.tv_clear_all_top);
            // First tap on the icon expands the clear-all label; a tap on the label then performs
            // the clear.
            clearIcon.setOnClickListener(new DispatchClickListener(this, 0));
            clearAllText.setOnClickListener(new ActionClickListener(this, 0));
            clockText = itemView.findViewById(R.id.tv_clock);
            dateText = itemView.findViewById(R.id.tv_date);
            // Fonts are loaded from assets each time a holder is built; a missing asset makes
            // construction throw.
            clockText.setTypeface(Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/SF-Pro-Display-Thin.otf"));
            dateText.setTypeface(Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/SF-Pro-Display-Regular.otf"));
            float margin5dp = itemView.getResources().getDimension(R.dimen._5sdp);
            // Zero-offset shadow with radius _5sdp in black at alpha 0x15 of 0xFF, giving a faint
            // glow behind the text.
            clockText.getPaint().setShadowLayer(margin5dp, 0, 0, Color.parseColor("#15000000"));
            dateText.getPaint().setShadowLayer(margin5dp, 0, 0, Color.parseColor("#15000000"));
        }
    }

    public final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final ImageView moreIcon;
        public final ImageView clearIcon;
        /**
         * Collapses the top item area; bound closed and collapsed together with expandableLayout.
         */
        public final ExpandableLayout topExpandable;
        public final TextView titleText;
        public final TextView showAllText;
        public final TextView clearAllText;
        public final ImageView showAllIcon;
        public final ExpandableLayout expandableLayout;
        /**
         * Child container for the expanded list; emptied on every bind.
         */
        public final LinearLayout expandLayout;
        public final View itemTop;
        // Enclosing adapter, reached from the card click handlers
        final NotificationAdapter adapter = NotificationAdapter.this;

        public GroupViewHolder(View itemView) {
            super(itemView);
            moreIcon = itemView.findViewById(R.id.im_more);
            clearIcon = itemView.findViewById(R.id.v_clear);
            showAllIcon = itemView.findViewById(R.id.v_show_all);
            itemTop = itemView.findViewById(R.id.item_top);
            topExpandable = itemView.findViewById(R.id.expandable_top);
            ConstraintLayout topLayout = itemView.findViewById(R.id.rl_top);
            LayoutTransition layoutTransition = new LayoutTransition();
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
            topLayout.setLayoutTransition(layoutTransition);
            titleText = itemView.findViewById(R.id.tv_title_app);
            showAllText = itemView.findViewById(R.id.tv_show_all);
            clearAllText = itemView.findViewById(R.id.tv_clear_all);
            expandableLayout = itemView.findViewById(R.id.expandable_layout);
            // Pivot sits at half the screen width minus the card margin, for example 1080 px and a
            // margin of 40 give 500, so the 0.96 rest scale shrinks toward that point.
            expandableLayout.setPivotX(itemView.getResources().getDisplayMetrics().widthPixels / 2f - itemView.getResources().getDimension(R.dimen.mar_item_notification));
            expandableLayout.setScaleX(0.96f);
            expandableLayout.setScaleY(0.96f);
            expandLayout = itemView.findViewById(R.id.ll_expand);
            // Each listener gets this holder with type 0 and reads its views and adapter when
            // clicked.
            itemTop.setOnClickListener(new NotificationClickListener(this, 0));
            clearAllText.setOnClickListener(new CancelClickListener(this, 0));
            showAllText.setOnClickListener(new ToggleClickListener(this, 0));
        }

        /**
         * Returns the expanded list to its resting 0.96 scale and zero alpha, collapses both
         * expandable parts and fades the stack icon back in.
         */
        public void collapse() {
            expandableLayout.animate().scaleX(0.96f).scaleY(0.96f).alpha(0).setDuration(300).start();
            expandableLayout.setExpanded(false, true);
            topExpandable.setExpanded(false, true);
            moreIcon.animate().alpha(1f).setDuration(300).start();
        }

        /**
         * Fills one notification card. With click true the card gets a
         * NotificationItemClickListener for sbn; with false its existing listener stays. The time
         * comes from group.latestPostTime, so every card of a group shows the same time.
         */
        public void bindNotification(View view, NotificationGroup group, StatusBarNotification sbn, boolean click) {
            // A new listener is made on each bind so it refers to the current sbn.
            if (click) view.setOnClickListener(new NotificationItemClickListener(this, sbn));
            TextView time_text = view.findViewById(R.id.tv_time);
            Context context = view.getContext();
            // The time shown is the group's, not sbn's own post time.
            long time = group.latestPostTime;
            StringBuilder sb = new StringBuilder();
            // Under 60000 ms, one minute, the label is just "now".
            if (System.currentTimeMillis() - time < 60000) {
                sb.append(context.getString(R.string.now));
            } else if (System.currentTimeMillis() - time < 32400000) {
                Calendar now = Calendar.getInstance();
                int nowHour = now.get(Calendar.HOUR_OF_DAY);
                int nowMinute = now.get(Calendar.MINUTE);
                now.setTimeInMillis(time);
                int hour = now.get(Calendar.HOUR_OF_DAY);
                int minute = now.get(Calendar.MINUTE);
                // Hours wrap past midnight: posted 23:50, read 00:10 gives "1h".
                if (nowHour == hour) {
                    // Posted 14:05, read 14:42 gives "37min ago".
                    sb.append(nowMinute - minute).append("min").append(" ").append(context.getString(R.string.ago));
                } else sb.append((nowHour - hour + 24) % 24).append("h").append(" ").append(context.getString(R.string.ago));
            } else {
                // Nine hours or older gets a day label followed by a time.
                Calendar now = Calendar.getInstance();
                int nowDay = now.get(Calendar.DAY_OF_YEAR);
                int nowYear = now.get(Calendar.YEAR);
                // From here now holds the post time, so the weekday and hour read below belong to
                // the post.
                now.setTimeInMillis(time);
                int day = now.get(Calendar.DAY_OF_YEAR);
                // A post from an earlier year counts from that year's start: Dec 31 read on Jan 1 is yesterday.
                nowDay += (nowYear - now.get(Calendar.YEAR)) * now.getActualMaximum(Calendar.DAY_OF_YEAR);
                // A same-day post can reach this branch when it is nine or more hours old, giving
                // "today".
                if (day == nowDay) sb.append(context.getString(R.string.today));
                else if (nowDay - day == 1) sb.append(context.getString(R.string.yesterday));
                else if (nowDay - day <= 7) {
                    // Within a week the short weekday name of the post is shown.
                    String localDay;
                    switch (now.get(Calendar.DAY_OF_WEEK)) {
                        case Calendar.MONDAY: localDay = context.getResources().getString(R.string.mon_camel); break;
                        case Calendar.TUESDAY: localDay = context.getResources().getString(R.string.tue_camel); break;
                        case Calendar.WEDNESDAY: localDay = context.getResources().getString(R.string.wed_camel); break;
                        case Calendar.THURSDAY: localDay = context.getResources().getString(R.string.thu_camel); break;
                        case Calendar.FRIDAY: localDay = context.getResources().getString(R.string.fri_camel); break;
                        case Calendar.SATURDAY: localDay = context.getResources().getString(R.string.sat_camel); break;
                        default: localDay = context.getResources().getString(R.string.sun_camel); break;
                    }
                    sb.append(localDay);
                }
                else {
                    // Older posts show "weekday, day month", for example a weekday name, 3 and a
                    // month name; the header instead puts the month before the day.
                    StringBuilder sb2 = new StringBuilder();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(time);
                    int dayOfTheWeek = calendar.get(Calendar.DAY_OF_WEEK);
                    String day2;
                    switch (dayOfTheWeek) {
                        case Calendar.MONDAY: day2 = context.getString(R.string.monday); break;
                        case Calendar.TUESDAY: day2 = context.getString(R.string.tuesday); break;
                        case Calendar.WEDNESDAY: day2 = context.getString(R.string.wednesday); break;
                        case Calendar.THURSDAY: day2 = context.getString(R.string.thursday); break;
                        case Calendar.FRIDAY: day2 = context.getString(R.string.friday); break;
                        case Calendar.SATURDAY: day2 = context.getString(R.string.saturday); break;
                        default: day2 = context.getString(R.string.sunday); break;
                    }
                    sb2.append(day2).append(", ");
                    sb2.append(calendar.get(Calendar.DAY_OF_MONTH)).append(" ");
                    int month = calendar.get(Calendar.MONTH);
                    String fullMonth;
                    switch (month) {
                        case 0: fullMonth = context.getString(R.string.full_january); break;
                        case 1: fullMonth = context.getString(R.string.full_february); break;
                        case 2: fullMonth = context.getString(R.string.full_march); break;
                        case 3: fullMonth = context.getString(R.string.full_april); break;
                        case 4: fullMonth = context.getString(R.string.full_may); break;
                        case 5: fullMonth = context.getString(R.string.full_june); break;
                        case 6: fullMonth = context.getString(R.string.full_july); break;
                        case 7: fullMonth = context.getString(R.string.full_august); break;
                        case 8: fullMonth = context.getString(R.string.full_september); break;
                        case 9: fullMonth = context.getString(R.string.full_october); break;
                        case 10: fullMonth = context.getString(R.string.full_november); break;
                        default: fullMonth = context.getString(R.string.full_december); break;
                    }
                    sb2.append(fullMonth);
                    sb.append(sb2.toString());
                }
                // Every day-based label ends with a 24-hour HH:mm whatever the time_format
                // preference; 9:05 becomes "09:05".
                sb.append(" ");
                int hour = now.get(Calendar.HOUR_OF_DAY);
                int minute = now.get(Calendar.MINUTE);
                if (hour < 10) sb.append("0");
                sb.append(hour).append(":");
                if (minute < 10) sb.append("0");
                sb.append(minute);
            }
            time_text.setText(sb.toString());
            ImageView itemIcon = view.findViewById(R.id.im_icon);
            // Loads the group icon with the DrawableKey transform and a 500 ms cross-fade.
            Glide.with(view.getContext())
                    .load(group.icon)
                    .apply(new RequestOptions().transform(new DrawableKey(group.icon)))
                    .transition(new DrawableTransitionOptions().crossFade(500))
                    .into(itemIcon);
            Notification notification = sbn.getNotification();
            String android_template = (String) notification.extras.get(Notification.EXTRA_TEMPLATE);
            Boolean android_custom = (Boolean) notification.extras.get(Notification.EXTRA_CONTAINS_CUSTOM_VIEW);
            // Custom when the template name, lowercased, contains "customview" (as in
            // DecoratedCustomViewStyle) or the contains-custom-view extra is true.
            boolean custom = (android_template != null && android_template.toLowerCase().contains("customview")) || (android_custom != null && android_custom);
            TextView tv_title = view.findViewById(R.id.tv_title);
            LinearLayout custom_view = view.findViewById(R.id.v_custom);
            // Cleared on every bind because recycled cards may still hold the previous app's
            // inflated view.
            custom_view.removeAllViews();
            if (custom) {
                // Custom layouts take the title from the group, since the extras title is not read
                // here.
                tv_title.setText(group.title);
                view.findViewById(R.id.im_content).setVisibility(View.GONE);
                view.findViewById(R.id.tv_content).setVisibility(View.GONE);
                custom_view.setVisibility(View.VISIBLE);
                // Any failure while inflating the app's RemoteViews is swallowed, leaving the
                // container empty; a null contentView also leaves it empty.
                try {
                    RemoteViews contentView = notification.contentView;
                    if (contentView != null) {
                        View firstView = contentView.apply(view.getContext(), custom_view);
                        // Wraps the width and fixes the height at size_max.
                        custom_view.addView(firstView, ViewGroup.LayoutParams.WRAP_CONTENT, view.getResources().getDimensionPixelOffset(R.dimen.size_max));
                    }
                } catch (Exception ignored) {}
            } else {
                custom_view.setVisibility(View.GONE);
                CharSequence title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
                tv_title.setText(title != null ? title : "");
                TextView tv_content = view.findViewById(R.id.tv_content);
                CharSequence[] lines = notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
                CharSequence charSequence;
                // The first line of an inbox-style list wins; a null or empty array falls back to
                // the plain text extra.
                if (lines != null && lines.length > 0) {
                    charSequence = lines[0];
                } else {
                    charSequence = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
                }
                tv_content.setText(charSequence != null ? charSequence : "");
                ImageView content_image = view.findViewById(R.id.im_content);
                Bitmap bitmap = (Bitmap) notification.extras.get(Notification.EXTRA_PICTURE);
                if (bitmap != null) {
                    content_image.setVisibility(View.VISIBLE);

                    // Thumbnail side is 8.5% of screen width: 1080 px gives 91.8, truncated to 91.
                    int s = (int) (view.getResources().getDisplayMetrics().widthPixels * 8.5f / 100);

                    // Corner radius is 42/180 of the side in integer math: 91 * 42 / 180 = 21.
                    RequestOptions options = new RequestOptions().override(s, s).transform(new CenterCrop(), new RoundedCorners(s * 42 / 180));
                    Glide.with(content_image).as(Drawable.class).load(bitmap).apply(options).into(content_image);
                } else content_image.setVisibility(View.GONE);
                if (theme == 1) {
                    tv_content.setTextColor(Color.BLACK);
                } else tv_content.setTextColor(Color.WHITE);
            }
            // Time and title colours apply to custom and plain cards alike; the time uses black or
            // white at alpha 0x7e of 0xFF.
            if (theme == 1) {
                time_text.setTextColor(Color.parseColor("#7e000000"));
                tv_title.setTextColor(Color.BLACK);
                view.setBackgroundResource(R.drawable.bg_item_notification);
            } else {
                time_text.setTextColor(Color.parseColor("#7effffff"));
                tv_title.setTextColor(Color.WHITE);
                view.setBackgroundResource(R.drawable.bg_item_notification_dark);
            }
        }
    }
}
