/*
 * Checks that GLTextureView passes touches to its TouchListener only once setTouchModeEnable(true)
 * has been called, and what point it reports. With touch mode off, onTouchEvent returns false and
 * neither handler method runs.
 */
package com.dorviria.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.mm.beauty.touch.TouchListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MTextureViewTest {

    @Test
    public void routesTouchesToTheHandlerOnlyInTouchMode() {
        GLTextureView view = new GLTextureView(RuntimeEnvironment.getApplication());
        List<Object> calls = new ArrayList<>();
        view.setTouchEventHandler(new TouchListener() {
            public void onTouchAt(MotionEvent e, float x, float y) {
                calls.add(x + "," + y);
            }

            public void onTouchOnView(MotionEvent e, View v) {
                calls.add(v);
            }
        });
        // The same DOWN event at (10, 10) is reused for every call below.
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);

        assertFalse(view.onTouchEvent(event));
        assertTrue(calls.isEmpty());

        view.setTouchModeEnable(true);
        // With touch mode on but no layout or output size, the event is consumed yet no handler
        // runs. The final list holds only the second event's two entries.
        assertTrue(view.onTouchEvent(event));
        view.layout(0, 0, 540, 960);
        view.setOutputSize(new Point(1080, 1920));
        // onTouchOnView runs before onTouchAt. A touch at (10, 10) in a 540×960 view with a
        // 1080×1920 output is reported as 2.0,2.0.
        assertTrue(view.onTouchEvent(event));
        assertEquals(List.of(view, "2.0,2.0"), calls);
    }
}
