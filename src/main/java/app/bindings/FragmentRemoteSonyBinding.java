/*
 * Keeps direct references to the views of the Sony remote layout so the remote screen can attach
 * listeners without searching the tree. A generated subclass passes most views to the constructor,
 * which stores each in a final field, while the three page views are found by id under the root
 * after the superclass constructor has run. The button fields mix ImageView, TextView,
 * LinearLayout and ConstraintLayout types, and that type decides which calls the remote screen can
 * make on a button without a cast. Each field is set once at construction and keeps that view
 * afterwards.
 */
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
    /**
     * pageTwo and pageThree, like pageOne, come from root.findViewById, so each is null when the
     * layout has no view with page_two_sony or page_three_sony.
     */
    public final View pageTwo;
    public final View pageThree;
    /**
     * touchpad and layout are ConstraintLayouts; if the layout XML changes either to another
     * container type, this field and its constructor parameter must change together.
     */
    public final ConstraintLayout touchpad;
    public final ConstraintLayout layout;
    public final ImageView actionButton29;
    public final ImageView actionButton0;
    public final ImageView macroButton24;
    public final ImageView macroButton25;
    public final ImageView macroButton26;
    public final ImageView actionButton27;
    public final ImageView macroButton27;
    public final ImageView ivMouseSony;
    public final ImageView actionButton28;
    public final ImageView macroButton28;
    public final ImageView tvKeyButton0;
    public final ImageView macroButton23;
    public final ImageView actionButton4;
    public final ImageView actionButton15;
    public final ImageView actionButton26;
    public final ImageView actionButton2;
    public final ImageView actionButton1;
    /**
     * llNumberSony and the action buttons typed LinearLayout are containers, with actionButton9
     * the only ConstraintLayout among them; a listener on one of these sits on the container view
     * rather than on an image.
     */
    public final LinearLayout llNumberSony;
    public final LinearLayout actionButton8;
    public final LinearLayout actionButton5;
    public final ConstraintLayout actionButton9;
    public final LinearLayout actionButton6;
    public final LinearLayout actionButton7;
    /**
     * The TextView buttons can have their text read or set directly, unlike the ImageView ones;
     * moving a button from one kind of view to the other in the layout needs this field type and
     * the parameter type changed to match.
     */
    public final TextView actionButton19;
    public final TextView actionButton16;
    public final TextView actionButton14;
    /**
     * actionButton25, tvKeyButton1 and the later ImageView fields sit among the TextView buttons
     * because the parameter order follows the ids, not the view types.
     */
    public final ImageView actionButton25;
    public final ImageView tvKeyButton1;
    public final TextView actionButton20;
    public final TextView actionButton11;
    public final ImageView actionButton24;
    public final ImageView actionButton22;
    public final ImageView actionButton21;
    public final ImageView actionButton23;
    public final TextView actionButton18;
    public final TextView actionButton17;
    public final ImageView macroButton29;
    public final TextView actionButton13;
    public final TextView actionButton12;
    public final TextView actionButton10;

    // The generated binding hands the views over in the alphabetical order of their ids (csl_home_sony, the
    // root, then iv_audio_sony to tv_zero_sony); each is named after the IRCC code or page its listener sends.
    public FragmentRemoteSonyBinding(Object bindingComponent, View root,
            ConstraintLayout touchpad,
            ConstraintLayout layout,
            ImageView actionButton29,
            ImageView actionButton0,
            ImageView macroButton24,
            ImageView macroButton25,
            ImageView macroButton26,
            ImageView actionButton27,
            ImageView macroButton27,
            ImageView ivMouseSony,
            ImageView actionButton28,
            ImageView macroButton28,
            ImageView tvKeyButton0,
            ImageView macroButton23,
            ImageView actionButton4,
            ImageView actionButton15,
            ImageView actionButton26,
            ImageView actionButton2,
            ImageView actionButton1,
            LinearLayout llNumberSony,
            LinearLayout actionButton8,
            LinearLayout actionButton5,
            ConstraintLayout actionButton9,
            LinearLayout actionButton6,
            LinearLayout actionButton7,
            TextView actionButton19,
            TextView actionButton16,
            TextView actionButton14,
            ImageView actionButton25,
            ImageView tvKeyButton1,
            TextView actionButton20,
            TextView actionButton11,
            ImageView actionButton24,
            ImageView actionButton22,
            ImageView actionButton21,
            ImageView actionButton23,
            TextView actionButton18,
            TextView actionButton17,
            ImageView macroButton29,
            TextView actionButton13,
            TextView actionButton12,
            TextView actionButton10) {
        // A local field count of 0 means ViewDataBinding watches no observable variables here, so
        // the views change only through calls the remote screen makes itself.
        super(bindingComponent, root, 0);
        // Page lookups have to come after super() since no field may be touched before the
        // superclass constructor; findViewById tests root and then its descendants.
        this.pageOne = root.findViewById(com.belvarex.screenmirroring2.miracast.casttv.R.id.page_one_sony);
        this.pageTwo = root.findViewById(com.belvarex.screenmirroring2.miracast.casttv.R.id.page_two_sony);
        this.pageThree = root.findViewById(com.belvarex.screenmirroring2.miracast.casttv.R.id.page_three_sony);
        // The other fields are copied straight from their arguments with no null checks, so a null
        // argument from the generated subclass becomes a null field.
        this.touchpad = touchpad;
        this.layout = layout;
        this.actionButton29 = actionButton29;
        this.actionButton0 = actionButton0;
        this.macroButton24 = macroButton24;
        this.macroButton25 = macroButton25;
        this.macroButton26 = macroButton26;
        this.actionButton27 = actionButton27;
        this.macroButton27 = macroButton27;
        this.ivMouseSony = ivMouseSony;
        this.actionButton28 = actionButton28;
        this.macroButton28 = macroButton28;
        this.tvKeyButton0 = tvKeyButton0;
        this.macroButton23 = macroButton23;
        this.actionButton4 = actionButton4;
        this.actionButton15 = actionButton15;
        this.actionButton26 = actionButton26;
        this.actionButton2 = actionButton2;
        this.actionButton1 = actionButton1;
        this.llNumberSony = llNumberSony;
        this.actionButton8 = actionButton8;
        this.actionButton5 = actionButton5;
        this.actionButton9 = actionButton9;
        this.actionButton6 = actionButton6;
        this.actionButton7 = actionButton7;
        this.actionButton19 = actionButton19;
        this.actionButton16 = actionButton16;
        this.actionButton14 = actionButton14;
        this.actionButton25 = actionButton25;
        this.tvKeyButton1 = tvKeyButton1;
        this.actionButton20 = actionButton20;
        this.actionButton11 = actionButton11;
        this.actionButton24 = actionButton24;
        this.actionButton22 = actionButton22;
        this.actionButton21 = actionButton21;
        this.actionButton23 = actionButton23;
        this.actionButton18 = actionButton18;
        this.actionButton17 = actionButton17;
        this.macroButton29 = macroButton29;
        this.actionButton13 = actionButton13;
        this.actionButton12 = actionButton12;
        this.actionButton10 = actionButton10;
    }
}
