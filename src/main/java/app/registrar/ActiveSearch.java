/*
 * Holds one pending search: its filter, the callback to tell when it ends, and an editable copy of
 * the explorer ids still running for it.
 */
package app.registrar;

import java.util.ArrayList;
import java.util.List;

import app.device.DeviceCallback;
import app.filter.DescriptionFilter;

public final class ActiveSearch {
  public final ArrayList activeExplorerIds = new ArrayList();
  public final DescriptionFilter filter;
  public final DeviceCallback callback;

  public ActiveSearch(DescriptionFilter filter, DeviceCallback callback, List explorerIds) {
    this.filter = filter;
    this.callback = callback;
    this.activeExplorerIds.addAll(explorerIds);
  }
}
