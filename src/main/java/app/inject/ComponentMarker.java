/*
 * Empty final Marker implementation with no state or behavior.
 */
package app.inject;

import cc.Marker;

public final class ComponentMarker implements Marker {}
