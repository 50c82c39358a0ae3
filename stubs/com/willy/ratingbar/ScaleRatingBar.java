// Stand-in for com.willy.ratingbar (SimpleRatingBar) ScaleRatingBar, a library no registry serves.
// The real one animates the stars it fills; this one is the plain bar of BaseRatingBar.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
