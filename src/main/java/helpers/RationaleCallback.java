/*
 * Shows a ControlDialog on the stored activity for the requester passed to invoke, with false as
 * the flag; the permission list is not read.
 */
package helpers;

import app.views.ControlDialog;

import com.calrinia.icontrol.os.ui.ActivityScreenshot;
import com.zipoapps.permissions.MultiplePermissionsRequester;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The system asks for a reason first: the dialog explains and asks again.
 */
public final class RationaleCallback implements Function2<MultiplePermissionsRequester, List<String>, Unit> {
    public final ActivityScreenshot activity;

    public RationaleCallback(ActivityScreenshot activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(MultiplePermissionsRequester requester, List<String> permissions) {
        new ControlDialog(activity, requester, false).show();
        return Unit.INSTANCE;
    }
}
