package pe;

import listeners.Checks;

/**
 * Banner callback of the media screens; the banner's events need no action there.
 */
public final class BannerAdCallback extends Checks {
    public final int kind;

    public BannerAdCallback(int kind) {
        this.kind = kind;
    }
}
