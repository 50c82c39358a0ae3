/*
 * Data-binding class for the LG remote layout. The generated subclass passes in the views it
 * found, and the constructor keeps each one in a final field. The three page views are not passed
 * in. They are looked up by id in root and are null in any layout variant that lacks that id. The
 * superclass is given 0 observable fields, so this binding tracks no data and is only a holder of
 * view references.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the LG remote layout that the remote screen wires: layout is the root, touchpad the
 * area that takes mouse moves, and the buttons carry the names the remote screen reads them by.
 */
public abstract class FragmentRemoteLgBinding extends ViewDataBinding {
    /** The remote's panels, one shown at a time, and views looked up by id in the layout. */
    public final View pageOne;
    public final View pageTwo;
    public final View pageThree;
    /**
     * layout is kept as its own field, apart from the root the superclass stores.
     */
    public final ConstraintLayout layout;
    /**
     * tvKeyButton2, 13 and 24 come first in the parameter list, ahead of the remote buttons. The
     * rest follow later as 3 to 12, 14 to 23 and 25 to 29. There is no tvKeyButton0 or
     * tvKeyButton1.
     */
    public final ImageView tvKeyButton2;
    public final ImageView tvKeyButton13;
    public final ImageView tvKeyButton24;
    /**
     * remoteButton2 to remoteButton8 come here, while remoteButton0 and remoteButton1 come last in
     * the list. A caller must follow this exact order.
     */
    public final ImageView remoteButton2;
    public final ImageView remoteButton3;
    public final ImageView remoteButton4;
    public final ImageView remoteButton5;
    public final ImageView remoteButton6;
    public final ImageView remoteButton7;
    public final ImageView remoteButton8;
    /**
     * The touchpad sits between the remote buttons and tvKeyButton3 in the parameter order. It is
     * a plain View, so the layout may use any view type for it.
     */
    public final View touchpad;
    /**
     * tvKeyButton3 to tvKeyButton12 run in sequence. tvKeyButton13 is not repeated here because it
     * was passed earlier.
     */
    public final ImageView tvKeyButton3;
    public final ImageView tvKeyButton4;
    public final ImageView tvKeyButton5;
    public final ImageView tvKeyButton6;
    public final ImageView tvKeyButton7;
    public final ImageView tvKeyButton8;
    public final ImageView tvKeyButton9;
    public final ImageView tvKeyButton10;
    public final ImageView tvKeyButton11;
    public final ImageView tvKeyButton12;
    /**
     * This run skips 13 and 24, which were already passed at the front.
     */
    public final ImageView tvKeyButton14;
    public final ImageView tvKeyButton15;
    public final ImageView tvKeyButton16;
    public final ImageView tvKeyButton17;
    public final ImageView tvKeyButton18;
    public final ImageView tvKeyButton19;
    public final ImageView tvKeyButton20;
    public final ImageView tvKeyButton21;
    public final ImageView tvKeyButton22;
    public final ImageView tvKeyButton23;
    public final ImageView tvKeyButton25;
    public final ImageView tvKeyButton26;
    public final ImageView tvKeyButton27;
    public final ImageView tvKeyButton28;
    public final ImageView tvKeyButton29;
    /**
     * These two come after tvKeyButton29, last of all the parameters. Every button is an
     * ImageView, so a swapped argument still compiles and wires the wrong key.
     */
    public final ImageView remoteButton0;
    public final ImageView remoteButton1;

    public FragmentRemoteLgBinding(Object bindingComponent, View root,
            ConstraintLayout layout,
            ImageView tvKeyButton2,
            ImageView tvKeyButton13,
            ImageView tvKeyButton24,
            ImageView remoteButton2,
            ImageView remoteButton3,
            ImageView remoteButton4,
            ImageView remoteButton5,
            ImageView remoteButton6,
            ImageView remoteButton7,
            ImageView remoteButton8,
            View touchpad,
            ImageView tvKeyButton3,
            ImageView tvKeyButton4,
            ImageView tvKeyButton5,
            ImageView tvKeyButton6,
            ImageView tvKeyButton7,
            ImageView tvKeyButton8,
            ImageView tvKeyButton9,
            ImageView tvKeyButton10,
            ImageView tvKeyButton11,
            ImageView tvKeyButton12,
            ImageView tvKeyButton14,
            ImageView tvKeyButton15,
            ImageView tvKeyButton16,
            ImageView tvKeyButton17,
            ImageView tvKeyButton18,
            ImageView tvKeyButton19,
            ImageView tvKeyButton20,
            ImageView tvKeyButton21,
            ImageView tvKeyButton22,
            ImageView tvKeyButton23,
            ImageView tvKeyButton25,
            ImageView tvKeyButton26,
            ImageView tvKeyButton27,
            ImageView tvKeyButton28,
            ImageView tvKeyButton29,
            ImageView remoteButton0,
            ImageView remoteButton1) {
        // The third argument is the count of observable fields, and it is 0 here. super must come
        // first, and root is used for the page lookups right after.
        super(bindingComponent, root, 0);
        // findViewById returns null when no view under root has the id. The remote screen must
        // check each page before showing or hiding it.
        this.pageOne = root.findViewById(com.belvarex.screenmirroring2.miracast.casttv.R.id.page_one_lg);
        this.pageTwo = root.findViewById(com.belvarex.screenmirroring2.miracast.casttv.R.id.page_two_lg);
        this.pageThree = root.findViewById(com.belvarex.screenmirroring2.miracast.casttv.R.id.page_three_lg);
        // From here on, each field copies the parameter of the same name. Fields and arguments
        // match by name, not by their position in the list.
        this.layout = layout;
        this.tvKeyButton2 = tvKeyButton2;
        this.tvKeyButton13 = tvKeyButton13;
        this.tvKeyButton24 = tvKeyButton24;
        this.remoteButton2 = remoteButton2;
        this.remoteButton3 = remoteButton3;
        this.remoteButton4 = remoteButton4;
        this.remoteButton5 = remoteButton5;
        this.remoteButton6 = remoteButton6;
        this.remoteButton7 = remoteButton7;
        this.remoteButton8 = remoteButton8;
        // The touchpad field is set here in the same slot it has in the parameter list, between
        // the remote buttons and the TV keys.
        this.touchpad = touchpad;
        this.tvKeyButton3 = tvKeyButton3;
        this.tvKeyButton4 = tvKeyButton4;
        this.tvKeyButton5 = tvKeyButton5;
        this.tvKeyButton6 = tvKeyButton6;
        this.tvKeyButton7 = tvKeyButton7;
        this.tvKeyButton8 = tvKeyButton8;
        this.tvKeyButton9 = tvKeyButton9;
        this.tvKeyButton10 = tvKeyButton10;
        this.tvKeyButton11 = tvKeyButton11;
        this.tvKeyButton12 = tvKeyButton12;
        this.tvKeyButton14 = tvKeyButton14;
        this.tvKeyButton15 = tvKeyButton15;
        this.tvKeyButton16 = tvKeyButton16;
        this.tvKeyButton17 = tvKeyButton17;
        this.tvKeyButton18 = tvKeyButton18;
        this.tvKeyButton19 = tvKeyButton19;
        this.tvKeyButton20 = tvKeyButton20;
        this.tvKeyButton21 = tvKeyButton21;
        this.tvKeyButton22 = tvKeyButton22;
        this.tvKeyButton23 = tvKeyButton23;
        this.tvKeyButton25 = tvKeyButton25;
        this.tvKeyButton26 = tvKeyButton26;
        this.tvKeyButton27 = tvKeyButton27;
        this.tvKeyButton28 = tvKeyButton28;
        this.tvKeyButton29 = tvKeyButton29;
        // The last two assignments finish the remote buttons. All fields are final, so this
        // constructor is the only place they are set.
        this.remoteButton0 = remoteButton0;
        this.remoteButton1 = remoteButton1;
    }
}
