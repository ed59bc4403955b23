/*
 * Checks that touches on an XERecorderView are scaled and held, then handed to the engine's window
 * when the RenderModuleManager's lightning filter draws a frame. The test first replays a close,
 * in which destroyModuleChain runs before the surface goes. It then replays a reopen, in which the
 * view's surface comes before a new manager. Touches are read from the director's event dispatcher
 * through its shadow, and destroying the view's surface at the end ends the director.
 */
package com.dorviria.xeengine.xnative;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.view.MotionEvent;

import com.dorviria.renderrecorder.xerecorder.XERecorderView;
import com.mm.beauty.config.Engine;
import com.mm.beauty.director.EngineDirector;
import com.mm.beauty.render3.RenderModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class XEWindowTest {

    @Test
    public void recorderViewTouchesReachTheEngineAManagerRenders() {
        Engine.initEngine(RuntimeEnvironment.getApplication());
        // closing: destroyModuleChain releases the SDK's engine, then the view's surface goes
        new RenderModuleManager().destroyModuleChain();
        // After both closing steps the engine has no director.
        assertTrue(new XERecorderView(RuntimeEnvironment.getApplication()).onSurfaceTextureDestroyed(null));
        assertNull(Engine.getInstance().renderEngine.director);
        // reopening: the new view's surface comes before the next manager
        XERecorderView view = new XERecorderView(RuntimeEnvironment.getApplication());
        // A null SurfaceTexture is passed; the 720×1280 size is what sets the window size used for
        // scaling below.
        view.onSurfaceTextureAvailable(null, 720, 1280);
        RenderModuleManager manager = new RenderModuleManager();
        EngineDirector director = view.getEngine().renderEngine.director;
        ShadowXEWindow window = Shadow.extract(director.eventDispatcher);
        view.layout(0, 0, 1080, 1920);
        view.setTouchModeEnable(true);

        // scaled by the window's size against the view's: 720/1080
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 540f, 960f, 0));
        // with an output size the view's ratio is used: 2160/1080
        view.setOutputSize(new Point(2160, 3840));
        view.onTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, 540f, 960f, 0));
        // Neither touch reaches the window yet: they are held until a frame is drawn.
        assertTrue(window.touches.isEmpty());

        // what the manager's frame draws, from behind its licence gate
        manager.getLightningFilter().onDrawFrame();
        // Both touches are delivered in one frame, in the order they happened.
        assertEquals(2, window.touches.size());
        ShadowXEWindow.Touch down = window.touches.get(0);
        ShadowXEWindow.Touch up = window.touches.get(1);
        assertEquals("begin", down.phase);
        assertEquals(1, down.count);
        // 540 × 720/1080 = 360 and 960 × 720/1080 = 640.
        assertArrayEquals(new float[]{360f, 640f}, new float[]{down.xs[0], down.ys[0]}, 0.01f);
        assertEquals("end", up.phase);
        // 540 × 2160/1080 = 1080 and 960 × 3840/1920 = 1920.
        assertArrayEquals(new float[]{1080f, 1920f}, new float[]{up.xs[0], up.ys[0]}, 0.01f);

        assertTrue(view.onSurfaceTextureDestroyed(null));
        // Destroying the view's surface ends the director, as its shadow's ended flag shows.
        assertTrue(((ShadowXEDirectorNative) Shadow.extract(director)).ended);
    }
}
