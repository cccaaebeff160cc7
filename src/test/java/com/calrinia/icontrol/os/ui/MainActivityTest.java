/*
 * Checks the home activity's own controls: the master access switch, the feature toggles with
 * their icons and labels, the premium, rate, share and legal rows, the rate dialog on back press,
 * and how views change on resume with premium state. Each test starts the activity through main()
 * with the access flag set on or off, then checks preferences, the service command ids drained by
 * commands(), started activity intents and view state. PremiumManager is a singleton, so rating
 * settings changed in one step carry into the following calls of the same test.
 */
package com.calrinia.icontrol.os.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.rate.RateDialog;

import com.calrinia.icontrol.os.R;
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity;

import config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import premium.PremiumManager;
import premium.PremiumStatus;
import rating.RatingManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends HomeTestBase {

    @Test
    public void masterSwitchTapStoresAndRedrawsButSetFromCodeDoesNot() {
        MainActivity a = main(false);
        // With access off, the label is dimmed to 0.4 alpha, and turning access on restores it to
        // 1.
        assertEquals(0.4f, a.controlLabel.getAlpha(), 0);
        click(a.enableSwitch);
        assertTrue(prefs().getBoolean("ena_control_center", false));
        assertEquals(1f, a.controlLabel.getAlpha(), 0);
        click(a.enableSwitch);
        // Each tap stores the new switch state and sends command 11. Calling setEnable from code
        // afterwards changes neither the stored flag, accessGranted nor the commands.
        assertFalse(a.accessGranted);
        assertFalse(prefs().getBoolean("ena_control_center", true));
        assertEquals(asList(11, 11), commands());
        a.enableSwitch.setEnable(true);
        assertFalse(a.accessGranted);
        assertFalse(prefs().getBoolean("ena_control_center", true));
        assertTrue(commands().isEmpty());
    }

    @Test
    public void rowIconAndLabelToggleTheirSettingAndTellTheService() {
        MainActivity a = main(true);
        // The row, its icon and its label each toggle the same setting. Starting from on, three
        // taps on control end at off. Three taps on notification turn it off from its unset state.
        click(a.controlRow);
        assertFalse(prefs().getBoolean("ena_control", true));
        click(a.controlIcon);
        assertTrue(prefs().getBoolean("ena_control", false));
        click(a.controlLabel);
        click(a.notificationRow);
        click(a.notificationIcon);
        click(a.notificationLabel);
        assertFalse(prefs().getBoolean("ena_control", true));
        assertFalse(prefs().getBoolean("ena_notification", true));
        // Control toggles send 20 and notification toggles send 21, one start per tap.
        assertEquals(asList(20, 20, 20, 21, 21, 21), commands());
    }

    @Test
    public void switchOffBlocksTogglesAndFeatureRows() {
        MainActivity a = main(false);
        click(a.controlRow);
        click(a.notificationLabel);
        click(a.findViewById(R.id.v_edge));
        // With access off, the taps write no key, send no start and open no screen. They only show
        // the please_enable toast.
        assertFalse(prefs().contains("ena_control"));
        assertFalse(prefs().contains("ena_notification"));
        assertTrue(commands().isEmpty());
        assertNull(a.getSupportFragmentManager().findFragmentById(R.id.frame));
        assertEquals(a.getString(R.string.please_enable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void premiumRowsShowRateDialogOfferingAndIntents() {
        MainActivity a = main(false);
        click(a.findViewById(R.id.v_rate));
        RateDialog dialog = (RateDialog) a.getSupportFragmentManager().findFragmentByTag("rate_dialog");
        click(dialog.requireView().findViewById(R.id.rate_positive));
        // The positive button records its choice through the premium manager's rate preferences,
        // not in the app's shared preferences file.
        assertEquals("positive", PremiumManager.Companion.getInstance().ratePreferences.getString("rate_intent", ""));
        click(a.findViewById(R.id.v_share_app));
        Intent share = nextActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the store listing address followed by this app's package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + a.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        click(a.customerSupportItem);
        assertEquals("mailto:support@example.com", nextActivity().getDataString());
        // After premium is set, the same support row is expected to open a different support mail
        // address than before.
        PremiumStatus.setPremium(true);
        click(a.customerSupportItem);
        assertEquals("mailto:vip.support@example.com", nextActivity().getDataString());
        click(a.findViewById(R.id.v_terms));
        assertEquals(a.getString(R.string.terms_url), nextActivity().getDataString());
        click(a.findViewById(R.id.v_policy));
        assertEquals(a.getString(R.string.privacy_url), nextActivity().getDataString());
        click(a.vipIcon);
        // The VIP icon starts the premium relaunch activity.
        assertEquals(RelaunchPremiumActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    /**
     * Builds a new activity with access off and presses back once. The assertion requires exactly
     * one outcome: either the rate dialog is shown and the activity stays, or no dialog is shown
     * and the activity finishes.
     */
    private boolean backShowsRate() {
        MainActivity a = main(false);
        a.onBackPressed();
        idle();
        boolean rate = a.getSupportFragmentManager().findFragmentByTag("rate_dialog") != null;
        assertEquals(!rate, a.isFinishing());
        return rate;
    }

    @Test
    public void backOffersRatingByModeElseLeaves() {
        PremiumManager manager = PremiumManager.Companion.getInstance();
        AppConfig config = manager.ratingManager.config;
        // With no saved rate result and the default config, back leaves. The following steps
        // switch the outcome by saving a positive result, by setting the rate mode to NONE or ALL,
        // and finally by turning RATE_ON_BACK off.
        assertFalse(backShowsRate());
        manager.ratePreferences.saveRateResult("positive");
        assertTrue(backShowsRate());
        config.set(AppConfig.RATE_MODE, RatingManager.Mode.NONE);
        assertFalse(backShowsRate());
        config.set(AppConfig.RATE_MODE, RatingManager.Mode.ALL);
        assertTrue(backShowsRate());
        config.set(AppConfig.RATE_ON_BACK, false);
        assertFalse(backShowsRate());
    }

    @Test
    public void resumeShowsSupportTitleVipIconAndAdsItemByPremium() {
        MainActivity a = main(false);
        assertEquals(a.getString(R.string.ph_customer_support), a.customerSupportItem.title.getText().toString());
        assertEquals(View.VISIBLE, a.vipIcon.getVisibility());
        assertEquals(View.GONE, a.personalizedAdsItem.getVisibility());
        PremiumStatus.setPremium(true);
        PremiumManager.Companion.getInstance().personalizedAdsOption = true;
        // Pausing and resuming makes the activity read the premium state again. The support title
        // changes, the VIP icon becomes INVISIBLE instead of GONE, and the ads item becomes
        // visible.
        controller.pause().resume();
        assertEquals(a.getString(R.string.ph_vip_customer_support), a.customerSupportItem.title.getText().toString());
        assertEquals(View.INVISIBLE, a.vipIcon.getVisibility());
        assertEquals(View.VISIBLE, a.personalizedAdsItem.getVisibility());
    }
}
