/*
 * Before a screen capture, makes sure storage and camera permissions are held and asks for any
 * missing ones through MultiplePermissionsRequester. When none are missing, it gets the
 * MediaProjectionManager and posts ScreenshotRunnable after 100 ms. onActivityResult passes a
 * clone of the returned intent to ServiceScreen.start when request 100 succeeds, and every result
 * path closes the activity.
 */
package com.calrinia.icontrol.os.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calrinia.icontrol.os.R;
import com.calrinia.icontrol.os.service.ServiceScreen;
import com.zipoapps.permissions.MultiplePermissionsRequester;

import base.PermissionGrantedListener;

import helpers.DeniedCallback;
import helpers.GrantedCallback;
import helpers.PermanentlyDeniedCallback;
import helpers.RationaleCallback;

import androidx.core.content.ContextCompat;

import app.runnables.ScreenshotRunnable;

import java.util.ArrayList;

public class ActivityScreenshot extends AppCompatActivity {

    public MediaProjectionManager projectionManager;
    public ArrayList permissionList;
    public MultiplePermissionsRequester permissionRequester;
    public static final int defaultValue = 0;

    {
        permissionList = new ArrayList();
        permissionRequester = null;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The requested set depends on API level. On API 29 all three are added (read storage,
        // write storage, camera), on API 30 to 32 read storage and camera, and from API 33 only
        // camera.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        permissionList.add(Manifest.permission.CAMERA);
        int size = permissionList.size();
        String[] permissionArray = new String[size];
        this.permissionList.toArray(permissionArray);
        permissionRequester = new MultiplePermissionsRequester(this, permissionArray);
        // Request the missing permissions first; capture starts only once all are granted
        for (int i = 0; i < size; i++) {
            // One missing permission is enough. The four callbacks are set, f() is called on the
            // requester built with the whole array, and onCreate returns without reaching the
            // capture start below.
            if (ContextCompat.checkSelfPermission(this, permissionArray[i]) != PackageManager.PERMISSION_GRANTED) {
                PermissionGrantedListener listener = new PermissionGrantedListener(this);
                permissionRequester.f = new GrantedCallback(listener);
                permissionRequester.g = new DeniedCallback();
                permissionRequester.h = new PermanentlyDeniedCallback(this, permissionRequester);
                permissionRequester.i = new RationaleCallback(this);
                permissionRequester.f();
                return;
            }
        }
        projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // The no-argument Handler uses the current, main looper, so the capture start runs 100 ms
        // later on the main thread rather than inside onCreate.
        new Handler().postDelayed(new ScreenshotRunnable(this,1), 100);

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only request code 100 with RESULT_OK reaches ServiceScreen with data; an OK result
            // for any other code falls through to the not-granted toast.
            if (requestCode == 100) {
                ServiceScreen.start(this, (Intent) data.clone());
            } else {
                Toast.makeText(this, R.string.not_granted, Toast.LENGTH_SHORT).show();
            }
        } else {
            // A cancelled request hands ServiceScreen null data, which stops it, before the toast.
            if (resultCode == RESULT_CANCELED) {
                ServiceScreen.start(this, null);
            }
            Toast.makeText(this, R.string.not_granted, Toast.LENGTH_SHORT).show();
        }
        // Every result path ends here, so the activity never stays open after a result.
        finish();
    }
}
