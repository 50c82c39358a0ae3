/*
 * Wraps one AndroidPlatform so it can be passed where a Platform is expected.
 */
package app.core;

public final class PlatformHolder implements Platform {
  public final AndroidPlatform platform;

  public PlatformHolder(AndroidPlatform platform) {
    this.platform = platform;
  }
}
