/*
 * Declares what a discovery component exposes: lifecycle calls, starting and stopping searches,
 * pause and resume, cache clearing, and wiring to a dispatcher and RegistrarService.
 */
package app.registrar;

import app.glide.NetworkPreferences;

public interface DiscoveryController {

  void setListener(NetworkPreferences listener);

  void initialize();

  void release();

  void startSearch();

  void stopSearch();

  String getId();

  String getName();

  void reset();

  void pause();

  void resume();

  void setup(androidx.fragment.app.ExplorerManager dispatcher, RegistrarService registrar);

  void stop();

  void clearCacheForDiscoveryManager2();
}
