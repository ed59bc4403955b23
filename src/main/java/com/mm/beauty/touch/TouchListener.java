/*
 * Callback contract for touch events, given either as x/y coordinates or together with the touched
 * view.
 */
package com.mm.beauty.touch;

import android.view.MotionEvent;
import android.view.View;

public interface TouchListener {

    void onTouchAt(MotionEvent e, float x, float y);
    void onTouchOnView(MotionEvent e, View v);
}
