/*
 * Glide transformation that box-blurs a picture by radius. transform shrinks the source to a
 * quarter per side, runs boxBlur once per axis and returns the small blurred bitmap. equals,
 * hashCode and the disk cache key depend only on radius, so Glide keeps one cached result per
 * radius.
 */
package util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Box blur for the panel backgrounds; radius 0 leaves the picture as it is.
 */
public final class BlurTransform extends BitmapTransformation {
    public final int radius;

    public BlurTransform(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        // The source itself comes back, with no copy and no blur work.
        if (radius == 0) return source;
        // Blurred at a quarter of each side: sixteen times fewer pixels, and scaling up smooths it.
        int w = Math.max(1, source.getWidth() / 4);
        int h = Math.max(1, source.getHeight() / 4);
        int[] pixels = new int[w * h];
        int[] rotated = new int[w * h];
        Bitmap.createScaledBitmap(source, w, h, true).getPixels(pixels, 0, w, 0, 0, w, h);
        // The radius shrinks with the picture, kept at least 1: radius 10 becomes 2, a 5-pixel
        // window.
        boxBlur(pixels, rotated, w, h, Math.max(1, radius / 4));
        // The first pass left rotated transposed, w rows of h, so here h is the width and the
        // output lands back in the original layout.
        boxBlur(rotated, pixels, h, w, Math.max(1, radius / 4));
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Averages each row over 2r+1 pixels and writes it transposed, so two passes blur both ways.
     */
    static void boxBlur(int[] in, int[] out, int w, int h, int r) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int alpha = 0, red = 0, green = 0, blue = 0, count = 0;
                // Near an edge the window is cut and count shrinks: at x 0 with r 2 only pixels 0
                // to 2 are averaged.
                for (int i = Math.max(0, x - r); i <= Math.min(w - 1, x + r); i++, count++) {
                    int pixel = in[y * w + i];
                    // The unsigned shift keeps alpha in 0..255 when the top bit is set.
                    alpha += pixel >>> 24;
                    red += (pixel >> 16) & 0xFF;
                    green += (pixel >> 8) & 0xFF;
                    blue += pixel & 0xFF;
                }
                out[x * h + y] = (alpha / count) << 24 | (red / count) << 16 | (green / count) << 8 | blue / count;
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("util.BlurTransform" + radius).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransform && ((BlurTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Equal radii give equal hashes: radius 8 gives 255.
        return 31 * radius + 7;
    }
}
