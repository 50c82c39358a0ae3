/*
 * A ScrollView whose scrolling can be switched off. When scrollingEnabled is false, it neither
 * intercepts nor handles touches, so drags go to its children and never scroll the view.
 * setEnableScrolling flips the flag, and the change applies from the next touch event.
 */
package com.belvarex.screenmirroring2.miracast.casttv.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollViewITG extends ScrollView {

    /**
     * Starts as true, so the view scrolls normally until it is turned off.
     */
    public boolean scrollingEnabled = true;

    public CustomScrollViewITG(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollingEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (scrollingEnabled) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    public void setEnableScrolling(boolean enableScrolling) {
        scrollingEnabled = enableScrolling;
    }
}
