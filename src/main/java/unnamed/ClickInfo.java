/*
 * Records coordinates relative to the view (getX) and to the screen (getRawX), together with
 * wall-clock times. Each gesture overwrites only its own half. After a new down and before its up,
 * the up fields still hold the previous gesture, so read both halves together only after the up.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Records the last touch down and up on an ad view (view and raw coordinates, and the times) for
 * click tracking. -999 means not recorded. Returns false so that the click still fires.
 */
public class ClickInfo implements View.OnTouchListener {
    public double downX = -999.0d;
    public double downY = -999.0d;
    public double upX = -999.0d;
    public double upY = -999.0d;
    public double rawDownX = -999.0d;
    public double rawDownY = -999.0d;
    public double rawUpX = -999.0d;
    public double rawUpY = -999.0d;
    /**
     * currentTimeMillis is wall-clock time and can jump if the device clock is changed.
     */
    public long downTime = -999L;
    public long upTime = -999L;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getActionMasked strips the pointer index, and a second finger arrives as
        // ACTION_POINTER_DOWN, so only the first finger's down and up are recorded. Moves and
        // cancels are ignored.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            rawDownX = event.getRawX();
            rawDownY = event.getRawY();
            downTime = System.currentTimeMillis();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            upX = event.getX();
            upY = event.getY();
            rawUpX = event.getRawX();
            rawUpY = event.getRawY();
            upTime = System.currentTimeMillis();
        }
        return false;
    }

    public double getDownX() {
        return downX;
    }

    public double getDownY() {
        return downY;
    }

    public double getUpX() {
        return upX;
    }

    public double getUpY() {
        return upY;
    }

    public double getRawDownX() {
        return rawDownX;
    }

    public double getRawDownY() {
        return rawDownY;
    }

    public double getRawUpX() {
        return rawUpX;
    }

    public double getRawUpY() {
        return rawUpY;
    }

    public long getDownTime() {
        return downTime;
    }

    public long getUpTime() {
        return upTime;
    }
}
