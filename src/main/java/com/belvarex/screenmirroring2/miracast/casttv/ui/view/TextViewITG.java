/*
 * An AppCompatTextView subclass that adds nothing: each constructor passes its arguments to the
 * matching superclass constructor.
 */
package com.belvarex.screenmirroring2.miracast.casttv.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view, used in layouts like any TextView.
 */
public class TextViewITG extends AppCompatTextView {

    public TextViewITG(Context context) {
        super(context);
    }

    public TextViewITG(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Also takes a default style attribute for the superclass to use.
     */
    public TextViewITG(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
