/*
 * ViewSeekbar reports progress steps and the end of a drag here.
 */
package listener;

import com.calrinia.icontrol.os.custom.ViewSeekbar;

public interface SeekBarChangeListener {
    void onProgressChanged(ViewSeekbar view, int progress);

    void onStopTrackingTouch(ViewSeekbar view);
}
