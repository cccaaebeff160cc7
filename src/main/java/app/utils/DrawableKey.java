/*
 * Glide transformation that returns bitmaps unchanged but ties cache identity to one Drawable
 * instance. Equality compares the drawable by reference, hashCode is its identity hash, and the
 * disk cache key is built from that same hash.
 */
package app.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Leaves the bitmap as it is; keys Glide's caches by the drawable, so two apps' icons never share
 * an entry.
 */
public final class DrawableKey extends BitmapTransformation {
    public final Drawable drawable;

    public DrawableKey(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return toTransform;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Glide feeds this into the disk cache key: the fixed prefix plus the identity hash, for
        // example DrawableKey12345.
        messageDigest.update(("DrawableKey" + hashCode()).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        // Reference comparison, so keys wrapping two separate but identical-looking Drawable
        // objects are not equal.
        return o instanceof DrawableKey && ((DrawableKey) o).drawable == drawable;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(drawable);
    }
}
