/*
 * Adapts a PermissionGrantedListener to a Kotlin one-argument function. The requester passed to
 * invoke is unused, and Unit is returned.
 */
package helpers;

import base.PermissionGrantedListener;

import com.zipoapps.permissions.MultiplePermissionsRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The requester got every permission: capture starts.
 */
public final class GrantedCallback implements Function1<MultiplePermissionsRequester, Unit> {
    public final PermissionGrantedListener listener;

    public GrantedCallback(PermissionGrantedListener listener) {
        this.listener = listener;
    }

    @Override
    public Unit invoke(MultiplePermissionsRequester requester) {
        listener.onPermissionGranted();
        return Unit.INSTANCE;
    }
}
