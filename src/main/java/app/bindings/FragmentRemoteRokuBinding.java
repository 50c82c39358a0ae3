/*
 * Keeps direct references to the views of the Roku remote layout so the remote screen can attach
 * listeners without searching the view tree each time. A generated subclass passes most views to
 * the constructor, which stores each one in a final field. The three panel views are not passed
 * in; they are looked up by id under the root once the superclass has been set up. Each field is
 * assigned once, during construction, so it keeps pointing at the view found at that moment even
 * if the tree changes later.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the Roku remote layout that the remote screen wires: layout is the root, touchpad the
 * area that takes mouse moves, and the buttons carry the names the remote screen reads them by.
 */
public abstract class FragmentRemoteRokuBinding extends ViewDataBinding {
    /** The remote's panels, one shown at a time, and views looked up by id in the layout. */
    public final View mainPanel;
    /**
     * Like mainPanel, secondPanel and thirdPanel come from root.findViewById, so each is null when
     * the inflated layout has no view with that id; code that switches panels has to allow for
     * that.
     */
    public final View secondPanel;
    public final View thirdPanel;
    /**
     * touchpad and layout are typed as ConstraintLayout, so if the layout XML moves either to
     * another container type, this field type and the matching constructor parameter have to
     * change with it.
     */
    public final ConstraintLayout touchpad;
    public final ConstraintLayout layout;
    public final ImageView keypadButton10;
    public final ImageView commandButton20;
    public final ImageView keypadButton14;
    public final ImageView keypadButton11;
    public final ImageView commandButton24;
    public final ImageView commandButton23;
    public final ImageView keypadButton8;
    public final ImageView keypadButton12;
    public final ImageView ivMouseRoku;
    public final ImageView commandButton27;
    public final ImageView commandButton25;
    public final ImageView keypadButton13;
    public final ImageView commandButton29;
    public final ImageView commandButton19;
    public final ImageView keypadButton0;
    public final ImageView keypadButton7;
    public final ImageView keypadButton1;
    public final ImageView keypadButton2;
    public final ImageView commandButton26;
    public final ImageView commandButton28;
    /**
     * llNumberRoku and the keypad buttons typed LinearLayout are containers rather than images,
     * and keypadButton9 alone is a ConstraintLayout; a listener set on one of them is set on the
     * container view.
     */
    public final LinearLayout llNumberRoku;
    public final LinearLayout keypadButton4;
    public final LinearLayout keypadButton5;
    public final ConstraintLayout keypadButton9;
    public final LinearLayout keypadButton6;
    public final LinearLayout keypadButton3;

    // The generated binding hands the views over in the alphabetical order of their ids (csl_home_roku,
    // the root, then iv_back_roku to ll_remote_up_roku); each is named after the action its listener sends.
    public FragmentRemoteRokuBinding(Object bindingComponent, View root,
            ConstraintLayout touchpad,
            ConstraintLayout layout,
            ImageView keypadButton10,
            ImageView commandButton20,
            ImageView keypadButton14,
            ImageView keypadButton11,
            ImageView commandButton24,
            ImageView commandButton23,
            ImageView keypadButton8,
            ImageView keypadButton12,
            ImageView ivMouseRoku,
            ImageView commandButton27,
            ImageView commandButton25,
            ImageView keypadButton13,
            ImageView commandButton29,
            ImageView commandButton19,
            ImageView keypadButton0,
            ImageView keypadButton7,
            ImageView keypadButton1,
            ImageView keypadButton2,
            ImageView commandButton26,
            ImageView commandButton28,
            LinearLayout llNumberRoku,
            LinearLayout keypadButton4,
            LinearLayout keypadButton5,
            ConstraintLayout keypadButton9,
            LinearLayout keypadButton6,
            LinearLayout keypadButton3) {
        // A local field count of 0 tells ViewDataBinding there are no observable variables to
        // watch, so nothing here re-binds on data changes and views are wired only by hand.
        super(bindingComponent, root, 0);
        // The lookups run after super() returns because Java allows no field work before the
        // superclass constructor; findViewById checks root itself and then its descendants for the
        // id.
        this.mainPanel = root.findViewById(com.belvarex.screenmirroring2.miracast.casttv.R.id.main_panel_roku);
        this.secondPanel = root.findViewById(com.belvarex.screenmirroring2.miracast.casttv.R.id.second_panel_roku);
        this.thirdPanel = root.findViewById(com.belvarex.screenmirroring2.miracast.casttv.R.id.third_panel_roku);
        // The remaining assignments copy each argument straight to its field with no null checks,
        // so a null passed by the generated subclass stays null here.
        this.touchpad = touchpad;
        this.layout = layout;
        this.keypadButton10 = keypadButton10;
        this.commandButton20 = commandButton20;
        this.keypadButton14 = keypadButton14;
        this.keypadButton11 = keypadButton11;
        this.commandButton24 = commandButton24;
        this.commandButton23 = commandButton23;
        this.keypadButton8 = keypadButton8;
        this.keypadButton12 = keypadButton12;
        this.ivMouseRoku = ivMouseRoku;
        this.commandButton27 = commandButton27;
        this.commandButton25 = commandButton25;
        this.keypadButton13 = keypadButton13;
        this.commandButton29 = commandButton29;
        this.commandButton19 = commandButton19;
        this.keypadButton0 = keypadButton0;
        this.keypadButton7 = keypadButton7;
        this.keypadButton1 = keypadButton1;
        this.keypadButton2 = keypadButton2;
        this.commandButton26 = commandButton26;
        this.commandButton28 = commandButton28;
        this.llNumberRoku = llNumberRoku;
        this.keypadButton4 = keypadButton4;
        this.keypadButton5 = keypadButton5;
        this.keypadButton9 = keypadButton9;
        this.keypadButton6 = keypadButton6;
        this.keypadButton3 = keypadButton3;
    }
}
