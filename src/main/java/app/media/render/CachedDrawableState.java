/*
 * Constant state shared by drawables built over one FrameLoader; each newDrawable call, with or
 * without Resources, builds a new AnimatedDrawable from this state.
 */
package app.media.render;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class CachedDrawableState extends Drawable.ConstantState {
    public final FrameLoader state;

    public CachedDrawableState(FrameLoader state) {
        this.state = state;
    }

    public final Drawable newDrawable() {
        return newDrawable(null);
    }

    public final Drawable newDrawable(Resources res) {
        return new AnimatedDrawable(this);
    }

    public final int getChangingConfigurations() {
        return 0;
    }
}
