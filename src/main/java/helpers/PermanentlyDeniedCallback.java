/*
 * Keeps the activity and requester given at construction. invoke ignores both of its arguments and
 * always shows the dialog for the stored requester, with true as the flag. RationaleCallback shows
 * the same dialog with false.
 */
package helpers;

import app.views.ControlDialog;

import com.calrinia.icontrol.os.ui.ActivityScreenshot;
import com.zipoapps.permissions.MultiplePermissionsRequester;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A permission can no longer be asked for: the dialog offers the app's settings.
 */
public final class PermanentlyDeniedCallback implements Function2<MultiplePermissionsRequester, List<String>, Unit> {
    public final ActivityScreenshot activity;
    public final MultiplePermissionsRequester requester;

    public PermanentlyDeniedCallback(ActivityScreenshot activity, MultiplePermissionsRequester requester) {
        this.activity = activity;
        this.requester = requester;
    }

    @Override
    public Unit invoke(MultiplePermissionsRequester r, List<String> permissions) {
        new ControlDialog(activity, requester, true).show();
        return Unit.INSTANCE;
    }
}
