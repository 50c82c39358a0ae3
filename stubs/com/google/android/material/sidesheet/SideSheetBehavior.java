// Stand-in for Material Components' SideSheetBehavior (material 1.8+, whose resources aapt 1 cannot
// compile): remembers the state it is set to.
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    private int state;

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return this.state;
    }
}
