/*
 * Applies a bitmap transformation to GIF resources. The delegate transforms the first frame, the
 * result is registered on the drawable, and the same GifDrawable resource is returned. Equality,
 * hashCode and the disk cache key all come from the delegate, so wrappers around equal delegates
 * are interchangeable as cache keys.
 */
package app.media.render;

import android.graphics.Bitmap;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class WrappedTransformation implements Transformation {

    public final Transformation delegate;

    public WrappedTransformation(Transformation delegate) {
        // A null delegate fails here, at construction, rather than on the first transform.
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.delegate.updateDiskCacheKey(messageDigest);
    }

    public final Resource transform(Context glideContext, Resource resource, int width, int height) {
        GifDrawable drawable = (GifDrawable) resource.get();
        BitmapPool bitmapPool = Glide.get(glideContext).getBitmapPool();
        // The first frame is wrapped in a resource backed by the bitmap pool, so the delegate can
        // transform it like any other bitmap.
        BitmapResource frameResource = new BitmapResource(drawable.getFirstFrame(), bitmapPool);
        Transformation transformation = this.delegate;
        Resource transformed = transformation.transform(glideContext, frameResource, width, height);
        // When the delegate returns a new resource, the wrapper around the first frame is
        // recycled. When it returns the same resource, recycling is skipped, because that bitmap
        // is still in use.
        if (!frameResource.equals(transformed)) {
            frameResource.recycle();
        }
        // The drawable receives the delegate together with the transformed first frame.
        drawable.setFrameTransformation(transformation, (Bitmap) transformed.get());
        return resource;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof WrappedTransformation) {
            return this.delegate.equals(((WrappedTransformation) obj).delegate);
        }
        return false;
    }

    public final int hashCode() {
        return this.delegate.hashCode();
    }
}
