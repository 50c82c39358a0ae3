/*
 * Draws one stroked connector line: straight down from the top centre to mid-height, then a
 * quadratic curve out to a bottom corner chosen by the default locale's layout direction.
 */
package com.belvarex.screenmirroring2.miracast.casttv.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.belvarex.screenmirroring2.miracast.casttv.R;

import java.util.Locale;

public final class CurvedView extends View {

    public final Paint paint;

    public CurvedView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.paint = new Paint();

        this.paint.setColor(Color.parseColor("#55617D"));
        this.paint.setStyle(Paint.Style.STROKE);
        // The stroke width comes from the line_language dimension, which getDimension returns in
        // pixels.
        this.paint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.line_language));
        this.paint.setAntiAlias(true);
    }

    public final Path path = new Path();

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = getWidth();
        float height = getHeight();

        Locale getDefault = Locale.getDefault();

        // The direction comes from the default locale, not from this view's layoutDirection, and
        // it is checked again on every draw.
        int textDirection = TextUtils.getLayoutDirectionFromLocale(getDefault);

        if (textDirection == View.LAYOUT_DIRECTION_RTL) {
            // The reused path is reset on each draw so earlier segments do not pile up.
            path.reset();
            path.moveTo(width / 2, 0);
            path.lineTo(width / 2, height * 0.5f);
            // For a 100 by 200 view, the path starts at (50,0), runs to (50,100), then curves
            // through control point (50,198) to (0,195). The left-to-right branch ends at
            // (100,195) instead.
            path.quadTo(width * 0.5f, height * 0.99f, 0f, height - 5);
        } else {
            path.reset();
            path.moveTo(width / 2, 0);
            path.lineTo(width / 2, height * 0.5f);
            path.quadTo(width * 0.5f, height * 0.99f, width, height - 5);
        }
        canvas.drawPath(path, paint);
    }
}
