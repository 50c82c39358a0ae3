/*
 * Carries the Context that PluginResolver reads in its constructor.
 */
package app.core;

import android.content.Context;

public final class PluginConfig implements StringBuilderUtils {

  public final Context context;

  public PluginConfig(Context context) {
    this.context = context;
  }  
}
