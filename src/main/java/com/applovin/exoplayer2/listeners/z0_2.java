package com.applovin.exoplayer2.listeners;

import android.view.Gravity;

import app.notification.NotificationPanel;
import app.notifications.NotificationAdapter;

import com.calrinia.icontrol.os.R;

/**
 * kind 1: a group's clear label, 400 ms after the first tap; kind 2: the header's clear-all label,
 * 400 ms after the first tap; kind 3: removes the panel once its hide animation ends.
 */
public final class z0_2 implements Runnable {
    public final int kind;
    public final Object target;

    public z0_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                NotificationAdapter.GroupViewHolder holder = (NotificationAdapter.GroupViewHolder) target;
                holder.clearAllText.setGravity(Gravity.CENTER);
                holder.clearAllText.setText(R.string.clear);
                break;
            case 2:
                ((NotificationAdapter.TopViewHolder) target).clearAllText.setText(R.string.clear_all);
                break;
            case 3:
                ((NotificationPanel) target).hide();
                break;
        }
    }
}
