/*
 * The map of each permission to its grant result is not read. The toast and the finish both use
 * the requester's activity, and Unit is returned as the Kotlin function type requires.
 */
package helpers;

import android.widget.Toast;

import com.calrinia.icontrol.os.R;
import com.zipoapps.permissions.MultiplePermissionsRequester;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A permission was refused: the user is told, and the screen closes.
 */
public final class DeniedCallback implements Function2<MultiplePermissionsRequester, Map<String, Boolean>, Unit> {

    @Override
    public Unit invoke(MultiplePermissionsRequester requester, Map<String, Boolean> result) {
        Toast.makeText(requester.activity, R.string.not_granted, Toast.LENGTH_SHORT).show();
        requester.activity.finish();
        return Unit.INSTANCE;
    }
}
