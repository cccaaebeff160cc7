/*
 * Toggles the torch on the first camera that reports a flash, with on holding the torch state it
 * last set.
 */
package util;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

/**
 * Switches the torch of the first camera that has a flash.
 */
public final class FlashController {
    public final CameraManager cameraManager;
    public boolean on;

    public FlashController(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public final void toggle() {
        try {
            for (String id : cameraManager.getCameraIdList()) {
                if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    cameraManager.setTorchMode(id, !on);
                    // on flips only after setTorchMode returns; if it throws, the catch leaves on
                    // as it was, and with no flash camera nothing happens.
                    on = !on;
                    return;
                }
            }
        } catch (Exception e) {
        }
    }
}
