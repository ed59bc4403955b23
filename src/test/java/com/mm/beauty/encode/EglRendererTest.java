/*
 * Drives EglRenderer and VideoEncoder against Robolectric's EGL and GL, with no device. The first
 * test covers four things: draw before and after start, a single pending capture request, teardown
 * on end of stream, and the rebuild on the next frame. The second test replaces
 * EGLExt.eglPresentationTimeANDROID with a shadow that records its time argument, so the unit
 * conversion of a frame's wall-clock time can be checked.
 */
package com.mm.beauty.encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;

import com.mm.beauty.egl.EglHelper;
import com.mm.beauty.media.FrameData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EglRendererTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void capturesOnePngOfTheViewSizeOnlyOnceStarted() throws Exception {
        EglRenderer renderer = new EglRenderer();
        // The view is 64 wide and 32 high while the frame is 32 by 64, so the PNG bounds checked
        // later show that the capture takes the view size.
        renderer.setViewSize(64, 32);
        renderer.surface = new SurfaceTexture(1);
        // The trailing separator puts the capture inside the temporary folder, where the listing
        // below looks for it.
        renderer.capturePath = folder.getRoot().getPath() + "/";
        renderer.captureRequested = true;
        FrameData frame = new FrameData();
        frame.eglCore = new EglHelper(EGL14.EGL_DEFAULT_DISPLAY);
        frame.width = 32;
        frame.height = 64;

        // Before start, a draw writes no file and builds no program, even with a capture
        // requested.
        renderer.draw(frame);
        assertEquals(0, folder.getRoot().list().length);
        assertNull(renderer.program);

        renderer.start();
        renderer.draw(frame);
        // Two draws after start leave one file, because the first capture clears captureRequested
        // and the second draw finds nothing to capture.
        renderer.draw(frame);
        assertFalse(renderer.captureRequested);
        File[] files = folder.getRoot().listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("capture_\\d+\\.png"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight from the PNG
        // header and decodes no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(files[0].getPath(), options);
        assertEquals(64, options.outWidth);
        assertEquals(32, options.outHeight);

        // Once endOfStream is set, the next draw drops the program, as the null check after it
        // shows.
        frame.endOfStream = true;
        renderer.draw(frame);
        assertNull(renderer.program);
        // a frame after the end of a stream builds the surface and program again
        frame.endOfStream = false;
        renderer.draw(frame);
        assertNotNull(renderer.program);
    }

    @Implements(EGLExt.class)
    public static class ShadowPresentationTime {
        /**
         * Static, so the test can read what the static shadowed method stored; the value stays
         * between tests in this class.
         */
        static long nanos;

        @Implementation
        protected static boolean eglPresentationTimeANDROID(EGLDisplay display, EGLSurface surface, long time) {
            nanos = time;
            return true;
        }
    }

    @Test
    @Config(shadows = ShadowPresentationTime.class)
    public void wallClockMillisReachTheEncoderAsNanoseconds() {
        FrameData frame = new FrameData();
        frame.eglCore = new EglHelper(EGL14.EGL_DEFAULT_DISPLAY);
        frame.wallClockMillis = 5;
        // onDraw is given null as its first argument. 5 ms become 5 * 1,000,000 = 5,000,000 ns,
        // the unit eglPresentationTimeANDROID takes.
        new VideoEncoder().onDraw(null, frame);
        assertEquals(5_000_000L, ShadowPresentationTime.nanos);
    }
}
