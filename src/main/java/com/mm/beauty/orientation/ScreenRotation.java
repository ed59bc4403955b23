/*
 * Derives displayAngle from baseAngle: zero stays zero, otherwise 180 is added, so 90 gives 270
 * and -90 gives 90.
 */
package com.mm.beauty.orientation;

public class ScreenRotation extends RotationStateMachine {
    public float baseAngle = 0f;
    public float displayAngle;

    public void computeDisplayAngle() {
        if (baseAngle == 0) {
            displayAngle = 0;
        } else {
            displayAngle = baseAngle + 360 / 2;
        }
    }
}
