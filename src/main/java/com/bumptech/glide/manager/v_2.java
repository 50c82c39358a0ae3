/*
 * Fans lifecycle events out to a set of Targets: onStart, onStop and onDestroy each call the
 * same-named method on every Target currently held in b. The set is backed by a WeakHashMap, so a
 * Target that nothing else references strongly can drop out without an explicit removal.
 */
package com.bumptech.glide.manager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

public final class v_2
implements LifecycleListener {
    /**
     * Callers add and remove targets on this public set directly, and its weak keys mean a
     * collected Target is never notified.
     */
    public final Set<Target> b = Collections.newSetFromMap(new WeakHashMap());

    public final void onDestroy() {
        // iterate over a snapshot so listeners may change the set while being notified
        Iterator iterator = ((ArrayList<Target>) Util.getSnapshot(this.b)).iterator();
        while (iterator.hasNext()) {
            ((Target)iterator.next()).onDestroy();
        }
    }

    public final void onStart() {
        Iterator iterator = ((ArrayList<Target>) Util.getSnapshot(this.b)).iterator();
        while (iterator.hasNext()) {
            ((Target)iterator.next()).onStart();
        }
    }

    public final void onStop() {
        Iterator iterator = ((ArrayList<Target>) Util.getSnapshot(this.b)).iterator();
        while (iterator.hasNext()) {
            ((Target)iterator.next()).onStop();
        }
    }
}
