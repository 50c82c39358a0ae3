/*
 * Data-binding class for the Fire TV remote layout. The generated subclass passes in the views it
 * found, and the constructor keeps each one in a final field. Three views are not passed in. They
 * are looked up by id in root, so each is null when the inflated layout has no view with that id.
 * The superclass is given 0 observable fields, so no bound variable ever triggers a rebind.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the Fire TV remote layout that the remote screen wires: layout is the root, touchpad the
 * area that takes mouse moves, and the buttons carry the names the remote screen reads them by.
 */
public abstract class FragmentRemoteFireTvBinding extends ViewDataBinding {
    /** The remote's panels, one shown at a time, and views looked up by id in the layout. */
    public final View mainPanel;
    public final View secondPanel;
    /**
     * commandButton12 is not a constructor parameter, because the button list skips 12. It comes
     * from findViewById instead and can be null.
     */
    public final ImageView commandButton12;
    public final ConstraintLayout layout;
    /**
     * The buttons are passed as 0, 10, 11, 13 to 18, then 1 to 9, in the order of this field list.
     * Every button has the same type, so a swapped argument still compiles and binds the wrong
     * view.
     */
    public final ImageView commandButton0;
    public final ImageView commandButton10;
    public final ImageView commandButton11;
    public final ImageView commandButton13;
    public final ImageView commandButton14;
    public final ImageView commandButton15;
    public final ImageView commandButton16;
    public final ImageView commandButton17;
    public final ImageView commandButton18;
    public final ImageView commandButton1;
    public final ImageView commandButton2;
    public final ImageView commandButton3;
    public final ImageView commandButton4;
    public final ImageView commandButton5;
    public final ImageView commandButton6;
    public final ImageView commandButton7;
    public final ImageView commandButton8;
    public final ImageView commandButton9;
    /**
     * A plain View rather than an ImageView, so the layout may use any view type for the touch
     * area.
     */
    public final View touchpad;

    public FragmentRemoteFireTvBinding(Object bindingComponent, View root,
            ConstraintLayout layout,
            ImageView commandButton0,
            ImageView commandButton10,
            ImageView commandButton11,
            ImageView commandButton13,
            ImageView commandButton14,
            ImageView commandButton15,
            ImageView commandButton16,
            ImageView commandButton17,
            ImageView commandButton18,
            ImageView commandButton1,
            ImageView commandButton2,
            ImageView commandButton3,
            ImageView commandButton4,
            ImageView commandButton5,
            ImageView commandButton6,
            ImageView commandButton7,
            ImageView commandButton8,
            ImageView commandButton9,
            View touchpad) {
        // The third argument is the count of observable fields, and it is 0 here. super must come
        // first, and only then are the id lookups below made.
        super(bindingComponent, root, 0);
        // findViewById searches root and its descendants and returns null when no view has the id.
        // Code that uses these three views must check them first.
        this.mainPanel = root.findViewById(com.belvarex.screenmirroring2.miracast.casttv.R.id.main_panel_fire_tv);
        this.secondPanel = root.findViewById(com.belvarex.screenmirroring2.miracast.casttv.R.id.second_panel_fire_tv);
        this.commandButton12 = root.findViewById(com.belvarex.screenmirroring2.miracast.casttv.R.id.command_button12_fire_tv);
        // layout is stored separately from root, which the superclass keeps.
        this.layout = layout;
        this.commandButton0 = commandButton0;
        this.commandButton10 = commandButton10;
        this.commandButton11 = commandButton11;
        this.commandButton13 = commandButton13;
        this.commandButton14 = commandButton14;
        this.commandButton15 = commandButton15;
        this.commandButton16 = commandButton16;
        this.commandButton17 = commandButton17;
        this.commandButton18 = commandButton18;
        this.commandButton1 = commandButton1;
        this.commandButton2 = commandButton2;
        this.commandButton3 = commandButton3;
        this.commandButton4 = commandButton4;
        this.commandButton5 = commandButton5;
        this.commandButton6 = commandButton6;
        this.commandButton7 = commandButton7;
        this.commandButton8 = commandButton8;
        this.commandButton9 = commandButton9;
        // Each remaining assignment copies the parameter of the same name, so fields and arguments
        // line up only by name, not by position in the list.
        this.touchpad = touchpad;
    }
}
