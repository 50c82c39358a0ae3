package app.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the Sony remote layout that the remote screen wires: layout is the root, touchpad the
 * area that takes mouse moves, and the buttons carry the names the remote screen reads them by.
 */
public abstract class FragmentRemoteSonyBinding extends ViewDataBinding {
    /** The remote's panels, one shown at a time, and views looked up by id in the layout. */
    public final View pageOne;
    public final View pageTwo;
    public final View pageThree;
    public final ConstraintLayout touchpad;
    public final ConstraintLayout layout;
    public final ImageView macroButton23;
    public final ImageView actionButton4;
    public final ImageView actionButton15;
    public final ImageView actionButton25;
    public final ImageView actionButton26;
    public final ImageView actionButton27;
    public final ImageView actionButton28;
    public final ImageView actionButton29;
    public final ImageView tvKeyButton0;
    public final ImageView tvKeyButton1;
    public final ImageView macroButton24;
    public final ImageView macroButton25;
    public final ImageView macroButton26;
    public final ImageView macroButton27;
    public final ImageView macroButton28;
    public final ImageView macroButton29;
    public final ImageView actionButton0;
    public final LinearLayout actionButton1;
    public final LinearLayout actionButton2;
    public final LinearLayout actionButton5;
    public final ConstraintLayout actionButton6;
    public final LinearLayout actionButton7;
    public final LinearLayout actionButton8;
    public final TextView actionButton9;
    public final TextView actionButton10;
    public final TextView actionButton11;
    public final ImageView actionButton12;
    public final ImageView actionButton13;
    public final TextView actionButton14;
    public final TextView actionButton16;
    public final ImageView actionButton17;
    public final ImageView actionButton18;
    public final ImageView actionButton19;
    public final ImageView actionButton20;
    public final TextView actionButton21;
    public final TextView actionButton22;
    public final ImageView actionButton23;
    public final TextView actionButton24;
    public final TextView tvTwoSony;
    public final TextView tvZeroSony;

    public FragmentRemoteSonyBinding(Object bindingComponent, View root,
            ConstraintLayout touchpad,
            ConstraintLayout layout,
            ImageView macroButton23,
            ImageView actionButton4,
            ImageView actionButton15,
            ImageView actionButton25,
            ImageView actionButton26,
            ImageView actionButton27,
            ImageView actionButton28,
            ImageView actionButton29,
            ImageView tvKeyButton0,
            ImageView tvKeyButton1,
            ImageView macroButton24,
            ImageView macroButton25,
            ImageView macroButton26,
            ImageView macroButton27,
            ImageView macroButton28,
            ImageView macroButton29,
            ImageView actionButton0,
            LinearLayout actionButton1,
            LinearLayout actionButton2,
            LinearLayout actionButton5,
            ConstraintLayout actionButton6,
            LinearLayout actionButton7,
            LinearLayout actionButton8,
            TextView actionButton9,
            TextView actionButton10,
            TextView actionButton11,
            ImageView actionButton12,
            ImageView actionButton13,
            TextView actionButton14,
            TextView actionButton16,
            ImageView actionButton17,
            ImageView actionButton18,
            ImageView actionButton19,
            ImageView actionButton20,
            TextView actionButton21,
            TextView actionButton22,
            ImageView actionButton23,
            TextView actionButton24,
            TextView tvTwoSony,
            TextView tvZeroSony) {
        super(bindingComponent, root, 0);
        this.pageOne = root.findViewById(com.belvarex.screenmirroring2.miracast.casttv.R.id.page_one_sony);
        this.pageTwo = root.findViewById(com.belvarex.screenmirroring2.miracast.casttv.R.id.page_two_sony);
        this.pageThree = root.findViewById(com.belvarex.screenmirroring2.miracast.casttv.R.id.page_three_sony);
        this.touchpad = touchpad;
        this.layout = layout;
        this.macroButton23 = macroButton23;
        this.actionButton4 = actionButton4;
        this.actionButton15 = actionButton15;
        this.actionButton25 = actionButton25;
        this.actionButton26 = actionButton26;
        this.actionButton27 = actionButton27;
        this.actionButton28 = actionButton28;
        this.actionButton29 = actionButton29;
        this.tvKeyButton0 = tvKeyButton0;
        this.tvKeyButton1 = tvKeyButton1;
        this.macroButton24 = macroButton24;
        this.macroButton25 = macroButton25;
        this.macroButton26 = macroButton26;
        this.macroButton27 = macroButton27;
        this.macroButton28 = macroButton28;
        this.macroButton29 = macroButton29;
        this.actionButton0 = actionButton0;
        this.actionButton1 = actionButton1;
        this.actionButton2 = actionButton2;
        this.actionButton5 = actionButton5;
        this.actionButton6 = actionButton6;
        this.actionButton7 = actionButton7;
        this.actionButton8 = actionButton8;
        this.actionButton9 = actionButton9;
        this.actionButton10 = actionButton10;
        this.actionButton11 = actionButton11;
        this.actionButton12 = actionButton12;
        this.actionButton13 = actionButton13;
        this.actionButton14 = actionButton14;
        this.actionButton16 = actionButton16;
        this.actionButton17 = actionButton17;
        this.actionButton18 = actionButton18;
        this.actionButton19 = actionButton19;
        this.actionButton20 = actionButton20;
        this.actionButton21 = actionButton21;
        this.actionButton22 = actionButton22;
        this.actionButton23 = actionButton23;
        this.actionButton24 = actionButton24;
        this.tvTwoSony = tvTwoSony;
        this.tvZeroSony = tvZeroSony;
    }
}
