/*
 * Debounced three-state machine over orientation angles: state 0 sets baseAngle 0, state 1 sets 90
 * and state 2 sets -90, and each switch recomputes the display angle. Overlapping thresholds give
 * hysteresis, so an angle near a boundary does not flip the state back and forth. Subclasses must
 * be ScreenRotation, since each transition casts this to it.
 */
package com.mm.beauty.orientation;

import androidx.annotation.IntRange;

public abstract class RotationStateMachine implements OrientationSensor.OrientationListener {
    public int state = 0;
    public long lastChangeMillis = 0;

    @Override
    public void onOrientationChanged(@IntRange(from = 0L, to = 359L) int orientation) {
        // lastChangeMillis starts at 0, so the first reading passes; it is updated only on a
        // switch, so readings are ignored for a second after each one.
        long now = System.currentTimeMillis();
        // ignore changes within a second of the last switch
        if (now - lastChangeMillis <= 1000)
            return;
        switch (state) {
            case 0:
                // Net effect: 70 to 179 goes to state 2, 181 to 290 goes to state 1, and 180,
                // below 70 or above 290 stays. For example, 200 gives state 1 and baseAngle 90.
                if (orientation > 290 || orientation <= 180) {
                    if (orientation < 70 || orientation >= 180) {
                        // do nothing
                    } else {
                        state = 2;
                        lastChangeMillis = System.currentTimeMillis();
                        ((ScreenRotation) this).baseAngle = -90;
                        ((ScreenRotation) this).computeDisplayAngle();
                    }
                } else {
                    state = 1;
                    lastChangeMillis = System.currentTimeMillis();
                    ((ScreenRotation) this).baseAngle = 90;
                    ((ScreenRotation) this).computeDisplayAngle();
                }
                break;
            case 1:
                // State 1 holds for 111 to 290.
                if (orientation > 290) {
                    state = 0;
                    lastChangeMillis = System.currentTimeMillis();
                    ((ScreenRotation) this).baseAngle = 0;
                    ((ScreenRotation) this).computeDisplayAngle();
                } else if (orientation <= 110) {
                    state = 2;
                    lastChangeMillis = System.currentTimeMillis();
                    ((ScreenRotation) this).baseAngle = -90;
                    ((ScreenRotation) this).computeDisplayAngle();
                }
                break;
            case 2:
                // State 2 holds for 70 to 249.
                if (orientation < 70) {
                    state = 0;
                    lastChangeMillis = System.currentTimeMillis();
                    ((ScreenRotation) this).baseAngle = 0;
                    ((ScreenRotation) this).computeDisplayAngle();
                } else if (orientation >= 250) {
                    state = 1;
                    lastChangeMillis = System.currentTimeMillis();
                    ((ScreenRotation) this).baseAngle = 90;
                    ((ScreenRotation) this).computeDisplayAngle();
                }
                break;
        }
    }
}
