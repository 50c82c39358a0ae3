package app.ads;

/**
 * A screen part that hosts the onboarding native ad; registered in MediaUtils.nativeAds so an
 * offline load can hide its ad frame.
 */
public interface NativeAdHost {
}
