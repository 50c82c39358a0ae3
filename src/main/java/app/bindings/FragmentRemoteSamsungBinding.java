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
    public final View secondPanel;
    public final View thirdPanel;
    public final ConstraintLayout touchpad;
    public final ConstraintLayout layout;
    public final ImageView keypadButton15;
    public final ImageView keypadButton26;
    public final ImageView macroButton7;
    public final ImageView macroButton16;
    public final ImageView macroButton17;
    public final ImageView macroButton18;
    public final ImageView macroButton19;
    public final ImageView macroButton20;
    public final ImageView macroButton21;
    public final ImageView macroButton22;
    public final ImageView keypadButton16;
    public final ImageView keypadButton17;
    public final ImageView keypadButton18;
    public final ImageView keypadButton19;
    public final ImageView keypadButton20;
    public final ImageView keypadButton21;
    public final LinearLayout keypadButton22;
    public final LinearLayout keypadButton23;
    public final LinearLayout keypadButton24;
    public final LinearLayout keypadButton25;
    public final LinearLayout keypadButton27;
    public final ConstraintLayout keypadButton28;
    public final LinearLayout keypadButton29;
    public final LinearLayout macroButton0;
    public final LinearLayout macroButton1;
    public final LinearLayout macroButton2;
    public final TextView macroButton3;
    public final TextView macroButton4;
    public final TextView macroButton5;
    public final TextView macroButton6;
    public final TextView macroButton8;
    public final ImageView macroButton9;
    public final ImageView macroButton10;
    public final ImageView macroButton11;
    public final ImageView macroButton12;
    public final TextView macroButton13;
    public final TextView macroButton14;
    public final TextView macroButton15;
    public final TextView tvTwoSs;
    public final TextView tvZeroSs;

    public FragmentRemoteSamsungBinding(Object bindingComponent, View root,
            ConstraintLayout touchpad,
            ConstraintLayout layout,
            ImageView keypadButton15,
            ImageView keypadButton26,
            ImageView macroButton7,
            ImageView macroButton16,
            ImageView macroButton17,
            ImageView macroButton18,
            ImageView macroButton19,
            ImageView macroButton20,
            ImageView macroButton21,
            ImageView macroButton22,
            ImageView keypadButton16,
            ImageView keypadButton17,
            ImageView keypadButton18,
            ImageView keypadButton19,
            ImageView keypadButton20,
            ImageView keypadButton21,
            LinearLayout keypadButton22,
            LinearLayout keypadButton23,
            LinearLayout keypadButton24,
            LinearLayout keypadButton25,
            LinearLayout keypadButton27,
            ConstraintLayout keypadButton28,
            LinearLayout keypadButton29,
            LinearLayout macroButton0,
            LinearLayout macroButton1,
            LinearLayout macroButton2,
            TextView macroButton3,
            TextView macroButton4,
            TextView macroButton5,
            TextView macroButton6,
            TextView macroButton8,
            ImageView macroButton9,
            ImageView macroButton10,
            ImageView macroButton11,
            ImageView macroButton12,
            TextView macroButton13,
            TextView macroButton14,
            TextView macroButton15,
            TextView tvTwoSs,
            TextView tvZeroSs) {
        super(bindingComponent, root, 0);
        this.mainPanel = root.findViewById(com.belvarex.screenmirroring2.miracast.casttv.R.id.main_panel_ss);
        this.secondPanel = root.findViewById(com.belvarex.screenmirroring2.miracast.casttv.R.id.second_panel_ss);
        this.thirdPanel = root.findViewById(com.belvarex.screenmirroring2.miracast.casttv.R.id.third_panel_ss);
        this.touchpad = touchpad;
        this.layout = layout;
        this.keypadButton15 = keypadButton15;
        this.keypadButton26 = keypadButton26;
        this.macroButton7 = macroButton7;
        this.macroButton16 = macroButton16;
        this.macroButton17 = macroButton17;
        this.macroButton18 = macroButton18;
        this.macroButton19 = macroButton19;
        this.macroButton20 = macroButton20;
        this.macroButton21 = macroButton21;
        this.macroButton22 = macroButton22;
        this.keypadButton16 = keypadButton16;
        this.keypadButton17 = keypadButton17;
        this.keypadButton18 = keypadButton18;
        this.keypadButton19 = keypadButton19;
        this.keypadButton20 = keypadButton20;
        this.keypadButton21 = keypadButton21;
        this.keypadButton22 = keypadButton22;
        this.keypadButton23 = keypadButton23;
        this.keypadButton24 = keypadButton24;
        this.keypadButton25 = keypadButton25;
        this.keypadButton27 = keypadButton27;
        this.keypadButton28 = keypadButton28;
        this.keypadButton29 = keypadButton29;
        this.macroButton0 = macroButton0;
        this.macroButton1 = macroButton1;
        this.macroButton2 = macroButton2;
        this.macroButton3 = macroButton3;
        this.macroButton4 = macroButton4;
        this.macroButton5 = macroButton5;
        this.macroButton6 = macroButton6;
        this.macroButton8 = macroButton8;
        this.macroButton9 = macroButton9;
        this.macroButton10 = macroButton10;
        this.macroButton11 = macroButton11;
        this.macroButton12 = macroButton12;
        this.macroButton13 = macroButton13;
        this.macroButton14 = macroButton14;
        this.macroButton15 = macroButton15;
        this.tvTwoSs = tvTwoSs;
        this.tvZeroSs = tvZeroSs;
    }
}
