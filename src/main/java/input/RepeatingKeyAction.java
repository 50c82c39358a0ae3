/*
 * Turns raw touches into remote key presses. onTouch feeds every event to a GestureDetector whose
 * listener maps a tap to pressSelect and a fling to one arrow. The fling's larger axis chooses
 * horizontal or vertical, and its sign chooses the direction. Moves under 50 px on that axis press
 * nothing.
 */
package input;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touchpad of the remote screens: a swipe presses the arrow of its main direction and a tap
 * presses select. Subclasses say what each press sends.
 */
public abstract class RepeatingKeyAction implements View.OnTouchListener {
    /**
     * The minimum travel in pixels, along the dominant axis, for a fling to count as a swipe.
     */
    private static final int SWIPE_DISTANCE = 50;
    private final GestureDetector detector;

    public RepeatingKeyAction(Context context) {
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector go on to report the tap or fling that
                // follows.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                pressSelect();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                // The start event can be null if the detector never saw the gesture's down event.
                if (start == null || end == null) {
                    return false;
                }
                float dx = end.getX() - start.getX();
                float dy = end.getY() - start.getY();
                // Ties go vertical. With dx=40 and dy=-40 the vertical branch runs, and since 40
                // is under 50 nothing is pressed. With dx=-80 and dy=30, pressLeft fires.
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (Math.abs(dx) < SWIPE_DISTANCE) {
                        return false;
                    }
                    if (dx > 0) {
                        pressRight();
                    } else {
                        pressLeft();
                    }
                } else {
                    if (Math.abs(dy) < SWIPE_DISTANCE) {
                        return false;
                    }
                    // Screen y grows downward, so a positive dy is a swipe down.
                    if (dy > 0) {
                        pressDown();
                    } else {
                        pressUp();
                    }
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public abstract void pressDown();

    public abstract void pressLeft();

    public abstract void pressSelect();

    public abstract void pressRight();

    public abstract void pressUp();
}
