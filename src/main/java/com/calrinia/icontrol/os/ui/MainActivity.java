/*
 * Hosts the main settings screen: an enable switch, notification and control toggles, and a set of
 * rows each wired to its own click listener. The toggles persist to shared preferences and start
 * ServiceNotification with a code. accessGranted, set in onCreate, gates the toggles and fragment
 * navigation; without it, showFragment scrolls to the top and blinks the switch. onResume
 * refreshes the premium-dependent support title, VIP icon and personalized-ads row, and
 * onBackPressed routes back presses through the rating dialog or the ad manager.
 */
package com.calrinia.icontrol.os.ui;

import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.applovin.exoplayer2.a.s_2;
import com.calrinia.icontrol.os.R;
import com.calrinia.icontrol.os.custom.ViewItem;
import com.calrinia.icontrol.os.custom.ViewSwitch;
import com.calrinia.icontrol.os.service.ServiceNotification;

import base.BaseActivity;
import base.PersonalizedAdsClickListener;
import base.TermsClickListener;

import app.notifications.ActionClickListener;
import app.notifications.DispatchClickListener;

import config.AppConfig;
import config.ValueSource;

import controls.BackgroundClickListener;

import edge.EdgeClickListener;

import fragments.BaseFragment;
import fragments.CustomClickListener;
import fragments.DisplaySettingsClickListener;
import fragments.PolicyClickListener;
import fragments.RateClickListener;
import fragments.SupportClickListener;
import fragments.VipClickListener;

import handlers.SkipClickListener;

import helpers.AppSettings;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

import options.NightClickListener;
import options.ShareClickListener;

import premium.PremiumManager;
import premium.PremiumPreferences;
import premium.PremiumStatus;
import premium.RateDialogCallback;

import rating.RatingManager;

import androidx.core.content.ContextCompat;

public class MainActivity extends BaseActivity {
    public View vipIcon;
    public ViewItem customerSupportItem;
    public ViewItem personalizedAdsItem;
    public NestedScrollView scrollView;
    public com.calrinia.icontrol.os.custom.ViewSwitch enableSwitch;
    public View notificationRow;
    public View notificationIcon;
    public View notificationLabel;
    public View controlRow;
    public View controlIcon;
    public View controlLabel;
    /**
     * Set in onCreate. While false, both toggles return early and showFragment only nudges the
     * user toward the enable switch.
     */
    public boolean accessGranted;
    public boolean notificationEnabled;
    public boolean controlEnabled;
    public static final int defaultValue = 0;

    /**
     * Ignored unless accessGranted. Otherwise it flips the flag, saves it as ena_control, redraws
     * both row backgrounds and starts ServiceNotification with 20 in data_id_notification.
     * toggleNotification follows the same steps with ena_notification and 21.
     */
    public final void toggleControl() {
        if (!accessGranted) return;
        controlEnabled = !controlEnabled;
        SharedPreferences prefs = getSharedPreferences("sharedpreferences", MODE_PRIVATE);
        // apply() updates the in-memory preferences immediately and writes to disk later, so the
        // new value is readable before the service intent is sent.
        prefs.edit().putBoolean("ena_control", controlEnabled).apply();
        updateToggleIcons();
        Intent svc = new Intent(this, ServiceNotification.class);
        svc.putExtra("data_id_notification", 20);
        startService(svc);
    }

    public final void toggleNotification() {
        if (!accessGranted) return;
        notificationEnabled = !notificationEnabled;
        SharedPreferences prefs = getSharedPreferences("sharedpreferences", MODE_PRIVATE);
        prefs.edit().putBoolean("ena_notification", notificationEnabled).apply();
        updateToggleIcons();
        Intent svc = new Intent(this, ServiceNotification.class);
        svc.putExtra("data_id_notification", 21);
        startService(svc);
    }

    public final void showFragment(BaseFragment targetFragment) {
        if (!accessGranted) {
            // Scroll back to the top and blink the enable switch to point the user at it
            scrollView.smoothScrollBy(-scrollView.getScrollX(), -scrollView.getScrollY());
            // The blink takes alpha from 1 to 0 over 150 ms. With repeat count 3 in REVERSE mode
            // it plays four times (1→0, 0→1, 1→0, 0→1) and ends fully visible after 600 ms.
            Object[] arr = new Object[2];
            arr[0] = 1;
            arr[1] = 0;
            ObjectAnimator animator = ObjectAnimator.ofObject(enableSwitch, "alpha", new FloatEvaluator(), arr);
            animator.setDuration(150);
            animator.setRepeatCount(3);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.start();
            Toast.makeText(enableSwitch.getContext(), R.string.please_enable, Toast.LENGTH_SHORT).show();
        } else {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setReorderingAllowed(true);
            // The four animations are enter, exit, pop-enter and pop-exit, so pressing back plays
            // the pop pair.
            transaction.setCustomAnimations(R.anim.anim_fragment_in,
                    R.anim.anim_fragment_out,
                    R.anim.anim_fragment_pop_in,
                    R.anim.anim_fragment_pop_out);
            // The fragment's own tag names the back-stack entry; for a fragment not yet added this
            // is normally null.
            String tag = targetFragment.getTag();
            // As addToBackStack would, this throws if the transaction forbids the back stack.
            if (transaction.isAddToBackStackAllowed()) {
                transaction.addToBackStack(tag);
                transaction.replace(R.id.frame, targetFragment);
                try {
                    // commit throws IllegalStateException once the activity's state has been
                    // saved. That case is caught and shown as an error toast instead of crashing.
                    transaction.commit();
                } catch (IllegalStateException e) {
                    Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
                }
            } else {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
        }
    }

    /**
     * Sets the background of the row views, not the icon views, to ic_choose or ic_not_choose from
     * the current flags. It runs at the end of onCreate and after each toggle.
     */
    public final void updateToggleIcons() {
        Drawable notificationBackground = notificationEnabled
                ? ContextCompat.getDrawable(this, R.drawable.ic_choose)
                : ContextCompat.getDrawable(this, R.drawable.ic_not_choose);
        notificationRow.setBackground(notificationBackground);
        Drawable controlBackground = controlEnabled
                ? ContextCompat.getDrawable(this, R.drawable.ic_choose)
                : ContextCompat.getDrawable(this, R.drawable.ic_not_choose);
        controlRow.setBackground(controlBackground);
    }

    @Override
    public final void onBackPressed() {
        // Both the rating manager and the ad manager come from the PremiumManager singleton.
        PremiumManager instance = PremiumManager.Companion.getInstance();
        RatingManager rateManager = instance.ratingManager;
        boolean showRate;
        AppConfig.Param.BooleanParam rateKey = AppConfig.RATE_ON_BACK;
        AppConfig remoteConfig = rateManager.config;
        // Offer the rating dialog first when configured, otherwise let the ads layer decide about leaving
        if (remoteConfig.getBoolean(rateKey).booleanValue()) {
            // With RATE_ON_BACK on, RATE_MODE decides. VALIDATE_INTENT shows the dialog only when
            // the stored rate_intent equals "positive", ALL always shows it, and NONE never does.
            // Any other value throws NoWhenBranchMatchedException.
            RatingManager.Mode rateType = remoteConfig.get(AppConfig.RATE_MODE);
            switch (rateType) {
                case VALIDATE_INTENT:
                    PremiumPreferences store = rateManager.preferences;
                    showRate = Intrinsics.areEqual(ValueSource.Defaults.getString(store, "rate_intent", ""), "positive");
                    break;
                case ALL:
                    showRate = true;
                    break;
                case NONE:
                    showRate = false;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            showRate = false;
        }
        boolean canShow;
        if (showRate) {
            // When the dialog is shown, super.onBackPressed is not called here, so the activity
            // stays open.
            RatingManager.showRateDialog(this, new RateDialogCallback(this, instance));
        } else {
            // Otherwise the activity closes only if adManager.onBack returns true.
            canShow = instance.adManager.onBack(this);
            if (canShow) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        accessGranted = AppSettings.isAccessGranted(this);
        notificationEnabled = AppSettings.isNotificationEnabled(this);
        SharedPreferences prefs = getSharedPreferences("sharedpreferences", MODE_PRIVATE);
        // ena_control defaults to true, so controls count as on until first toggled. Notification
        // state comes from AppSettings instead.
        controlEnabled = prefs.getBoolean("ena_control", true);
        vipIcon = findViewById(R.id.im_vip);
        customerSupportItem = findViewById(R.id.v_customer_support);
        personalizedAdsItem = findViewById(R.id.v_personalized_ads);
        findViewById(R.id.v_rate).setOnClickListener(new RateClickListener(this, 1));
        findViewById(R.id.v_share_app).setOnClickListener(new ShareClickListener(this, 2));
        customerSupportItem.setOnClickListener(new SupportClickListener(this, 1));
        findViewById(R.id.v_terms).setOnClickListener(new TermsClickListener(this));
        findViewById(R.id.v_policy).setOnClickListener(new PolicyClickListener(this, 1));
        personalizedAdsItem.setOnClickListener(new PersonalizedAdsClickListener(this, 0));
        vipIcon.setOnClickListener(new VipClickListener(this, 1));
        scrollView = findViewById(R.id.sv);
        enableSwitch = findViewById(R.id.v_sw_enable);
        enableSwitch.setEnable(accessGranted);
        notificationRow = findViewById(R.id.v_notification);
        notificationIcon = findViewById(R.id.im_notification);
        notificationLabel = findViewById(R.id.tv_notification);
        controlRow = findViewById(R.id.v_control);
        controlIcon = findViewById(R.id.im_control);
        controlLabel = findViewById(R.id.tv_control);
        enableSwitch.setOnSwitchListener(new s_2(this));
        notificationIcon.setOnClickListener(new SkipClickListener(this, 4));
        notificationRow.setOnClickListener(new SkipClickListener(this, 4));
        notificationLabel.setOnClickListener(new SkipClickListener(this, 4));
        controlIcon.setOnClickListener(new DispatchClickListener(this, 2));
        controlRow.setOnClickListener(new DispatchClickListener(this, 2));
        controlLabel.setOnClickListener(new ActionClickListener(this, 2));
        findViewById(R.id.v_custom).setOnClickListener(new CustomClickListener(this, 1));
        findViewById(R.id.v_display).setOnClickListener(new DisplaySettingsClickListener(this, 1));
        findViewById(R.id.v_background).setOnClickListener(new BackgroundClickListener(this, 2));
        findViewById(R.id.v_night).setOnClickListener(new NightClickListener(this, 3));
        findViewById(R.id.v_edge).setOnClickListener(new EdgeClickListener(this, 2));
        // Must follow the flag reads and findViewById calls above, since it reads both flags and
        // both row views.
        updateToggleIcons();
        updateViews(accessGranted, true, notificationRow, notificationIcon, notificationLabel,
                controlRow, controlIcon, controlLabel);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every return to the screen, so premium status and the ads option are rechecked
        // without recreating the activity.
        View personalizedAdsView = personalizedAdsItem;
        PremiumManager instance = PremiumManager.Companion.getInstance();
        boolean showAds = instance.hasPersonalizedAdsOption();
        // GONE removes the personalized-ads row from the layout entirely when the option is
        // unavailable.
        personalizedAdsView.setVisibility(showAds ? View.VISIBLE : View.GONE);
        if (PremiumStatus.isPremium()) {
            ViewItem item = customerSupportItem;
            String title = getString(R.string.ph_vip_customer_support);
            item.title.setText(title);
            // INVISIBLE hides the VIP icon but keeps its space, so the header does not shift
            // between premium and free.
            vipIcon.setVisibility(View.INVISIBLE);
        } else {
            ViewItem item = customerSupportItem;
            String title = getString(R.string.ph_customer_support);
            item.title.setText(title);
            vipIcon.setVisibility(View.VISIBLE);
        }
    }
}
