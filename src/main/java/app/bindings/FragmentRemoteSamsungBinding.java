/*
 * Keeps direct references to the views of the Samsung remote layout so the remote screen can wire
 * them without searching the view tree. A generated subclass passes most views to the constructor,
 * which stores each in a final field, while the three panel views are found by id under the root
 * after the superclass is set up. The fields come in three view types, ImageView, LinearLayout or
 * ConstraintLayout, and TextView, and that type decides which calls the remote screen can make on
 * a button without a cast. Each field is assigned once, so it keeps the view found at
 * construction.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the Samsung remote layout that the remote screen wires: layout is the root, touchpad the
 * area that takes mouse moves, and the buttons carry the names the remote screen reads them by.
 */
public abstract class FragmentRemoteSamsungBinding extends ViewDataBinding {
    /** The remote's panels, one shown at a time, and views looked up by id in the layout. */
    public final View mainPanel;
    /**
     * secondPanel and thirdPanel, like mainPanel, come from root.findViewById and are null if the
     * layout has no view with main_panel_ss, second_panel_ss or third_panel_ss respectively.
     */
    public final View secondPanel;
    public final View thirdPanel;
    /**
     * touchpad and layout are ConstraintLayouts; changing either view's type in the layout means
     * changing this field and the constructor parameter together.
     */
    public final ConstraintLayout touchpad;
    public final ConstraintLayout layout;
    public final ImageView macroButton11;
    public final ImageView macroButton15;
    public final ImageView macroButton10;
    public final ImageView macroButton14;
    public final ImageView macroButton16;
    public final ImageView macroButton8;
    public final ImageView ivMouseSs;
    public final ImageView macroButton9;
    public final ImageView macroButton17;
    public final ImageView macroButton13;
    public final ImageView keypadButton15;
    public final ImageView keypadButton26;
    public final ImageView macroButton7;
    public final ImageView macroButton12;
    public final ImageView macroButton6;
    public final ImageView macroButton5;
    /**
     * macroButton18 to macroButton22, llNumberSs and the keypad buttons typed LinearLayout are
     * containers, with keypadButton19 the only ConstraintLayout; a listener on one of them sits on
     * the container view, not on an image.
     */
    public final LinearLayout macroButton20;
    public final LinearLayout macroButton19;
    public final LinearLayout llNumberSs;
    public final LinearLayout keypadButton18;
    public final LinearLayout macroButton22;
    public final ConstraintLayout keypadButton19;
    public final LinearLayout keypadButton16;
    public final LinearLayout keypadButton17;
    public final LinearLayout macroButton21;
    public final LinearLayout macroButton18;
    /**
     * The buttons typed TextView can have their text read or set directly, unlike the ImageView
     * buttons; moving a button between the two groups in the layout needs the field and parameter
     * types changed to match.
     */
    public final TextView keypadButton29;
    public final TextView keypadButton25;
    public final TextView keypadButton24;
    public final TextView macroButton0;
    public final TextView keypadButton21;
    /**
     * macroButton1 to macroButton4 are ImageViews listed among the TextView buttons, so their
     * place in the parameter list follows their ids, not their view type.
     */
    public final ImageView macroButton4;
    public final ImageView macroButton2;
    public final ImageView macroButton1;
    public final ImageView macroButton3;
    public final TextView keypadButton28;
    public final TextView keypadButton27;
    public final TextView keypadButton23;
    public final TextView keypadButton22;
    public final TextView keypadButton20;

    // The generated binding hands the views over in the alphabetical order of their ids (csl_home_ss, the
    // root, then iv_ch_app_ss to tv_zero_ss); each is named after the action its listener sends.
    public FragmentRemoteSamsungBinding(Object bindingComponent, View root,
            ConstraintLayout touchpad,
            ConstraintLayout layout,
            ImageView macroButton11,
            ImageView macroButton15,
            ImageView macroButton10,
            ImageView macroButton14,
            ImageView macroButton16,
            ImageView macroButton8,
            ImageView ivMouseSs,
            ImageView macroButton9,
            ImageView macroButton17,
            ImageView macroButton13,
            ImageView keypadButton15,
            ImageView keypadButton26,
            ImageView macroButton7,
            ImageView macroButton12,
            ImageView macroButton6,
            ImageView macroButton5,
            LinearLayout macroButton20,
            LinearLayout macroButton19,
            LinearLayout llNumberSs,
            LinearLayout keypadButton18,
            LinearLayout macroButton22,
            ConstraintLayout keypadButton19,
            LinearLayout keypadButton16,
            LinearLayout keypadButton17,
            LinearLayout macroButton21,
            LinearLayout macroButton18,
            TextView keypadButton29,
            TextView keypadButton25,
            TextView keypadButton24,
            TextView macroButton0,
            TextView keypadButton21,
            ImageView macroButton4,
            ImageView macroButton2,
            ImageView macroButton1,
            ImageView macroButton3,
            TextView keypadButton28,
            TextView keypadButton27,
            TextView keypadButton23,
            TextView keypadButton22,
            TextView keypadButton20) {
        // With a local field count of 0 ViewDataBinding tracks no observable variables, so this
        // binding never refreshes views on its own; every listener is set by the remote screen.
        super(bindingComponent, root, 0);
        // Panel lookups must follow super() because nothing may touch fields before the superclass
        // constructor; each call searches root and its descendants.
        this.mainPanel = root.findViewById(com.belvarex.screenmirroring2.miracast.casttv.R.id.main_panel_ss);
        this.secondPanel = root.findViewById(com.belvarex.screenmirroring2.miracast.casttv.R.id.second_panel_ss);
        this.thirdPanel = root.findViewById(com.belvarex.screenmirroring2.miracast.casttv.R.id.third_panel_ss);
        // Every other field is copied straight from its argument without null checks, so whatever
        // the generated subclass passes, null included, is what callers get.
        this.touchpad = touchpad;
        this.layout = layout;
        this.macroButton11 = macroButton11;
        this.macroButton15 = macroButton15;
        this.macroButton10 = macroButton10;
        this.macroButton14 = macroButton14;
        this.macroButton16 = macroButton16;
        this.macroButton8 = macroButton8;
        this.ivMouseSs = ivMouseSs;
        this.macroButton9 = macroButton9;
        this.macroButton17 = macroButton17;
        this.macroButton13 = macroButton13;
        this.keypadButton15 = keypadButton15;
        this.keypadButton26 = keypadButton26;
        this.macroButton7 = macroButton7;
        this.macroButton12 = macroButton12;
        this.macroButton6 = macroButton6;
        this.macroButton5 = macroButton5;
        this.macroButton20 = macroButton20;
        this.macroButton19 = macroButton19;
        this.llNumberSs = llNumberSs;
        this.keypadButton18 = keypadButton18;
        this.macroButton22 = macroButton22;
        this.keypadButton19 = keypadButton19;
        this.keypadButton16 = keypadButton16;
        this.keypadButton17 = keypadButton17;
        this.macroButton21 = macroButton21;
        this.macroButton18 = macroButton18;
        this.keypadButton29 = keypadButton29;
        this.keypadButton25 = keypadButton25;
        this.keypadButton24 = keypadButton24;
        this.macroButton0 = macroButton0;
        this.keypadButton21 = keypadButton21;
        this.macroButton4 = macroButton4;
        this.macroButton2 = macroButton2;
        this.macroButton1 = macroButton1;
        this.macroButton3 = macroButton3;
        this.keypadButton28 = keypadButton28;
        this.keypadButton27 = keypadButton27;
        this.keypadButton23 = keypadButton23;
        this.keypadButton22 = keypadButton22;
        this.keypadButton20 = keypadButton20;
    }
}
