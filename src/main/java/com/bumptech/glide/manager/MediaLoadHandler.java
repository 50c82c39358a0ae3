package com.bumptech.glide.manager;

import listeners.DeviceMediaListener;

/**
 * The app's media-load handler type that the merged handlers (n_2, MultiTypeHandler) implement, so
 * either can be handed to the media load tasks.
 */
public interface MediaLoadHandler extends DeviceMediaListener {
}
