package com.mm.beauty.encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;

import com.mm.beauty.egl.EglHelper;
import com.mm.beauty.media.FrameData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EglRendererTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void capturesOnePngOfTheViewSizeOnlyOnceStarted() throws Exception {
        EglRenderer renderer = new EglRenderer();
        renderer.setViewSize(64, 32);
        renderer.surface = new SurfaceTexture(1);
        renderer.capturePath = folder.getRoot().getPath() + "/";
        renderer.captureRequested = true;
        FrameData frame = new FrameData();
        frame.eglCore = new EglHelper(EGL14.EGL_DEFAULT_DISPLAY);
        frame.width = 32;
        frame.height = 64;

        renderer.draw(frame);
        assertEquals(0, folder.getRoot().list().length);
        assertNull(renderer.program);

        renderer.start();
        renderer.draw(frame);
        renderer.draw(frame);
        assertFalse(renderer.captureRequested);
        File[] files = folder.getRoot().listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("capture_\\d+\\.png"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(files[0].getPath(), options);
        assertEquals(64, options.outWidth);
        assertEquals(32, options.outHeight);

        frame.endOfStream = true;
        renderer.draw(frame);
        assertNull(renderer.program);
    }
}
