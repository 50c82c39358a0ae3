package app.media.render;

import android.graphics.Bitmap;

import bitmap.BitmapHolder;

import cache.BitmapCache;

import transform.ImageTransformation;

import resource.ResourceHolder;

import java.security.MessageDigest;

/**
 * Applies the delegate to the first frame of an animated drawable and stores the result on the
 * shared frame loader. The original resource is returned unchanged.
 */
public final class WrappedTransformation implements ImageTransformation {

    public final ImageTransformation delegate;

    public WrappedTransformation(ImageTransformation delegate) {
        com.facebook.applinks.b_2.c(delegate);
        this.delegate = delegate;
    }

    public final void updateDigest(MessageDigest messageDigest) {
        this.delegate.updateDigest(messageDigest);
    }

    public final ResourceHolder transform(com.bumptech.glide.g_2 glideContext, ResourceHolder resource, int width, int height) {
        AnimatedDrawable drawable = (AnimatedDrawable) resource.get();
        BitmapCache bitmapPool = com.bumptech.glide.b_2.a(glideContext).b;
        BitmapHolder frameResource = new BitmapHolder(drawable.constantState.state.firstFrame, bitmapPool);
        ImageTransformation transformation = this.delegate;
        ResourceHolder transformed = transformation.transform(glideContext, frameResource, width, height);
        // The frame holder is recycled only when the delegate returned a different resource, so a
        // bitmap still in use is not handed back to the pool.
        if (!frameResource.equals(transformed)) {
            frameResource.recycle();
        }
        drawable.constantState.state.setFrameTransformation(transformation, (Bitmap) transformed.get());
        return resource;
    }

    /**
     * Equality and hash follow the delegate, so wrappers of equal delegates produce matching cache
     * keys.
     */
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
