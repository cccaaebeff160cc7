/*
 * Foreground service for a single screenshot. start either stops the service or launches it with
 * the capture grant. onStartCommand goes foreground, opens the projection and mirrors the screen
 * into an ImageReader through a virtual display. The first frame to reach onImageAvailable is
 * copied, cropped and written as PNG, and stopSelf then leads onDestroy to release the display,
 * reader and projection.
 */
package com.calrinia.icontrol.os.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.calrinia.icontrol.os.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Foreground service that takes one screenshot through the media projection, saves it as a PNG in
 * the app's Pictures folder and stops.
 */
public class ServiceScreen extends Service implements ImageReader.OnImageAvailableListener {
    /**
     * Created in onStartCommand and released in onDestroy; each stays null if the service is
     * destroyed before they are made.
     */
    public MediaProjection projection;
    public ImageReader reader;
    public VirtualDisplay display;

    /**
     * data is the capture grant of the system's dialog; without one the service stops at once.
     */
    public static void start(Context context, Intent data) {
        Intent intent = new Intent(context, ServiceScreen.class);
        if (data == null) {
            context.stopService(intent);
            return;
        }
        // A service started this way must call startForeground within a few seconds, which
        // onStartCommand does first.
        ContextCompat.startForegroundService(context, intent.putExtra("data", data));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Creating a channel that already exists changes nothing, so repeating this on every start
        // is harmless.
        manager.createNotificationChannel(new NotificationChannel("screenshot", getString(R.string.screenshot), NotificationManager.IMPORTANCE_LOW));
        Notification notification = new Notification.Builder(this, "screenshot")
                .setSmallIcon(R.drawable.ic_screenshot)
                .setContentTitle(getString(R.string.screenshot))
                .build();
        // From Q the media-projection foreground type must be given to use the projection; older
        // versions take no type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else startForeground(1, notification);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Intent data = intent.getParcelableExtra("data");
        // RESULT_OK is passed because start only launches the service when a non-null grant intent
        // exists.
        projection = ((MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE)).getMediaProjection(Activity.RESULT_OK, data);
        // Every callback is posted to the main looper, so onImageAvailable and the PNG write both
        // run on the main thread.
        Handler handler = new Handler(getMainLooper());
        // From Android 14 a callback must be registered before the virtual display is made.
        projection.registerCallback(new MediaProjection.Callback() {
        }, handler);
        // Full-screen RGBA buffers, two at most, so acquireLatestImage can drop a stale frame in
        // favour of a newer one.
        reader = ImageReader.newInstance(metrics.widthPixels, metrics.heightPixels, PixelFormat.RGBA_8888, 2);
        reader.setOnImageAvailableListener(this, handler);
        // AUTO_MIRROR makes the virtual display copy the main screen into the reader's surface at
        // the same size and density.
        display = projection.createVirtualDisplay("screenshot", metrics.widthPixels, metrics.heightPixels, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.getSurface(), null, handler);
        // Not sticky, so the system does not restart the service with a null intent, which
        // onStartCommand could not handle.
        return START_NOT_STICKY;
    }

    @Override
    public void onImageAvailable(ImageReader imageReader) {
        Image image = imageReader.acquireLatestImage();
        // Null when no new frame is queued yet; the listener stays registered and waits for the
        // next call.
        if (image == null) return;
        // One frame is enough.
        imageReader.setOnImageAvailableListener(null, null);
        Image.Plane plane = image.getPlanes()[0];
        int width = image.getWidth();
        // Rows may be padded past the width: the bitmap takes the whole row and is cropped after.
        Bitmap bitmap = Bitmap.createBitmap(plane.getRowStride() / plane.getPixelStride(), image.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(plane.getBuffer());
        // The plane's buffer is invalid once the image is closed, so the pixels are copied first.
        image.close();
        // Millisecond timestamps keep successive shots from overwriting each other. The folder is
        // app-specific external storage, which needs no storage permission.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "screenshot_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The crop keeps only the first width columns, dropping the row padding. PNG is
            // lossless, so the quality value of 100 has no effect.
            Bitmap.createBitmap(bitmap, 0, 0, width, bitmap.getHeight()).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException ignored) {
        }
        // Reached even if writing failed, because the IOException is swallowed; onDestroy then
        // frees the capture objects.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        if (display != null) display.release();
        if (reader != null) reader.close();
        if (projection != null) projection.stop();
        super.onDestroy();
    }
}
