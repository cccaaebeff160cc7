package com.applovin.exoplayer2.listeners;

import com.calrinia.icontrol.os.custom.ViewColorPicker;

/**
 * The colour picker's listener; ViewColorPicker applies a picked colour to the ColorPanel in target.
 */
public final class y0_2 implements ViewColorPicker.ColorSelectListener {
    public final Object target;

    public y0_2(Object target) {
        this.target = target;
    }
}
