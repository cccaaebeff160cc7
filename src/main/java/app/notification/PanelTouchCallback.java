/*
 * Turns touch events from the handle into movement of a NotificationPanel, reading and writing its
 * public fields directly. While unlocked, drags pull the panel down by the finger's distance, a
 * fling away from the handle's edge opens it and a fling toward that edge slides it away. While
 * locked, drags on a side handle move it along the edge, and savePosition stores where it ends up.
 */
package app.notification;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.applovin.exoplayer2.listeners.z0_2;

import overlay.HandleTouchListener;
import util.NotificationSettings;
import util.PanelHelper;

public final class PanelTouchCallback implements HandleTouchListener.Callback {

    private final NotificationPanel panel;

    public PanelTouchCallback(NotificationPanel panel) {
        this.panel = panel;
    }

    /**
     * The absolute distance is used, so top and bottom handles pull the panel down alike: a
     * 500-pixel drag on a 2000-pixel screen sets the offset to -1500.
     */
    @Override
    public final void onDrag(float newY) {
        switch (panel.orientation) {
            case 2:
            case 1:
                if (!panel.locked) {
                    panel.show();
                    panel.panelView.setTranslationY(-panel.screenSize.y + Math.abs(newY));
                }
                break;
            default:
                if (panel.locked) {
                    final Point screen = new Point();
                    panel.windowManager.getDefaultDisplay().getRealSize(screen);
                    // The drag is an offset from the saved position, clamped to 0 through screen
                    // height minus handle length: height 2000, length 400, 50 percent gives 800,
                    // and a drag of 900 gives 1700, clamped to 1600.
                    final int location = panel.locationPercent * (screen.y - panel.insetTop) / 100;
                    final int currentY = (int) (location + newY);
                    final WindowManager.LayoutParams params = panel.handleParams;
                    if (currentY < 0) {
                        params.y = 0;
                    } else if (currentY > screen.y - panel.insetTop) {
                        params.y = screen.y - panel.insetTop;
                    } else {
                        params.y = currentY;
                    }
                    try {
                        panel.windowManager.updateViewLayout(panel.handle, params);
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }

    @Override
    public final void onPress() {
    }

    @Override
    public final void onClick() {
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onRelease() {
        // Releasing opens the panel fully, however far the drag went.
        if (!panel.locked) {
            NotificationPanel.animateIn(panel);
        }
    }

    @Override
    public final void onFlingUp() {
        // For a bottom handle an upward fling opens the panel, first collapsing the system status
        // bar if the setting asks; for a top handle it slides the panel away.
        if (!panel.locked) {
            switch (panel.orientation) {
                case 2:
                    panel.show();
                    if (NotificationSettings.shouldCollapse(panel.service)) {
                        PanelHelper.collapseStatusBar(panel.service);
                    }
                    NotificationPanel.animateIn(panel);
                    break;
                case 1:
                    hideHandle();
                    break;
            }
        }
    }

    @Override
    public final void onFlingDown() {
        // Mirror of onFlingUp: a top handle opens on a downward fling and a bottom handle slides
        // the panel away.
        if (!panel.locked) {
            switch (panel.orientation) {
                case 1:
                    panel.show();
                    if (NotificationSettings.shouldCollapse(panel.service)) {
                        PanelHelper.collapseStatusBar(panel.service);
                    }
                    NotificationPanel.animateIn(panel);
                    break;
                case 2:
                    hideHandle();
                    break;
            }
        }
    }

    @Override
    public final void onFlingLeft() {
        if (!panel.locked) {
            switch (panel.orientation) {
                case 4:
                    panel.show();
                    if (NotificationSettings.shouldCollapse(panel.service)) {
                        PanelHelper.collapseStatusBar(panel.service);
                    }
                    NotificationPanel.animateIn(panel);
                    break;
                case 3:
                    hideHandle();
                    break;
            }
        }
    }

    @Override
    public final void onFlingRight() {
        if (!panel.locked) {
            switch (panel.orientation) {
                case 3:
                    panel.show();
                    if (NotificationSettings.shouldCollapse(panel.service)) {
                        PanelHelper.collapseStatusBar(panel.service);
                    }
                    NotificationPanel.animateIn(panel);
                    break;
                case 4:
                    hideHandle();
                    break;
            }
        }
    }

    @Override
    public final void onDragSideways(float newX) {
        // Side handles use the horizontal distance to pull the panel down vertically.
        if (!panel.locked) {
            switch (panel.orientation) {
                case 4:
                case 3:
                    panel.show();
                    panel.panelView.setTranslationY(-panel.screenSize.y + Math.abs(newX));
                    break;
            }
        }
    }

    @Override
    public final void savePosition() {
        if (panel.locked) {
            switch (panel.orientation) {
                case 3:
                case 4:
                    final Point screen = new Point();
                    panel.windowManager.getDefaultDisplay().getRealSize(screen);
                    // Inverse of the layout formula with truncating division: y = 1600 with a
                    // 2000-pixel screen and a 400-pixel handle stores 100; y = 800 stores 50.
                    panel.locationPercent = (panel.handleParams.y * 100) / (screen.y - panel.insetTop);
                    // Uses the key updateLayout reads, so the position survives a relayout.
                    panel.service.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).edit().putInt("location_notification", panel.locationPercent).apply();
            }
        }
    }

    @Override
    public final void hideHandle() {
        if (panel.locked) {
            return;
        }
        // Slides the panel view, not the handle, back one screen height above the display over 350
        // ms, then runs z0_2 with the panel and 3.
        panel.panelView.animate().translationY(-panel.screenSize.y).setDuration(300 + 50).withEndAction(new z0_2(panel, 3)).start();
    }
}
