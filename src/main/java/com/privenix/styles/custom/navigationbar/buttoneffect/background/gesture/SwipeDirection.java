/*
 * Maps an angle in degrees, with 0 pointing right and 90 pointing up, to a direction using
 * half-open ranges.
 */
package com.privenix.styles.custom.navigationbar.buttoneffect.background.gesture;

public enum SwipeDirection {
    up, down, left, right;

    public static SwipeDirection fromAngle(double angle) {
        // Boundaries go to the higher range: 45 is up, 135 left, 225 down and 315 right; anything
        // outside [0, 360) falls through to left.
        if (isAngleInRange(angle, 45, 135)) {
            return SwipeDirection.up;
        } else if (isAngleInRange(angle, 0, 45) || isAngleInRange(angle, 315, 360)) {
            return SwipeDirection.right;
        } else if (isAngleInRange(angle, 225, 315)) {
            return SwipeDirection.down;
        } else {
            return SwipeDirection.left;
        }
    }

    private static boolean isAngleInRange(double angle, float init, float end) {
        return (angle >= init) && (angle < end);
    }


}
