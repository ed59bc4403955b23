/*
 * Stand-in for the vision SDK's hand gesture result (com.welnotec.handgesture.HandGestureInfo).
 */
package com.welnotec.handgesture;

import com.welnotec.MMBox;

public class HandGestureInfo {
    public MMBox[] hand_gesture_results_;
}
