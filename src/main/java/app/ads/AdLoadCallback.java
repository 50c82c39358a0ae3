package app.ads;

/**
 * A screen part that hosts the secondary onboarding native ad; registered in MediaUtils.adListener
 * so an offline load can hide its ad frame.
 */
public interface AdLoadCallback {
}
