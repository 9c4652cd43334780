/*
 * Turns each scroll step into a SwipeDirection and passes it to onSwipeDirection, which subclasses
 * override. The base version returns false, so the scroll is not consumed.
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background.gesture;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureDirectionListener extends GestureDetector.SimpleOnGestureListener {
    public boolean onSwipeDirection(SwipeDirection direction) {
        return false;
    }

    public SwipeDirection getDirection(float x1, float y1, float x2, float y2) {
        double angle = getAngle(x1, y1, x2, y2);
        return SwipeDirection.fromAngle(angle);
    }

    public double getAngle(float x1, float y1, float x2, float y2) {
        // Result is the usual counterclockwise angle in [0, 360), with y flipped for screen
        // coordinates: moving up 50 px gives atan2(50, 0) + π = 3π/2, which is 270 + 180 = 450,
        // and 450 % 360 = 90, so up.
        double rad = Math.atan2(y1 - y2, x2 - x1) + Math.PI;
        return (rad * 180 / Math.PI + 180) % 360;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float x1 = e1.getX();
        float y1 = e1.getY();
        float x2 = e2.getX();
        float y2 = e2.getY();
        Log.d("golf","distance = "+distanceY);
        // distanceY is the step since the last scroll event, not the total, and the &&
        // short-circuits, so a drag whose vertical step is within 1 px never reaches
        // onSwipeDirection, even when it is horizontal.
        return ((distanceY>1f || distanceY<-1f)) && onSwipeDirection(getDirection(x1, y1, x2, y2));
    }
}
