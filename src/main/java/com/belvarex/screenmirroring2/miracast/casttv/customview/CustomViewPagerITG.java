/*
 * A ViewPager whose swipe paging can be turned off. While pagingEnabled is false, it neither
 * intercepts nor handles touch events, so a swipe never changes the page and the touches go to the
 * child views. setPagingEnabled sets the flag, and the change applies from the next touch.
 */
package com.belvarex.screenmirroring2.miracast.casttv.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPagerITG extends ViewPager {

    /**
     * Starts as true, so swiping works until it is turned off.
     */
    public boolean pagingEnabled = true;

    public CustomViewPagerITG(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (pagingEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (pagingEnabled) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }
}
