/*
 * Checks how RecordTextureView sets itself up in two steps. When its own surface arrives, it adds
 * an OriginGLTextureView child configured from the renderer, the output size and the touch flag.
 * When the child's surface arrives, it builds a RenderPipeline that draws to the view's surface.
 * The pipeline works on its own render thread, so the test polls for the renderer's program.
 * Destroying the child's surface releases that SurfaceTexture and ends the pipeline, and a new
 * child surface builds a fresh pipeline while the old thread finishes.
 */
package com.dorviria.renderrecorder.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.graphics.SurfaceTexture;

import com.dorviria.xeview.GLTextureView;
import com.mm.beauty.pipeline.RenderPipeline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class RecordTextureViewTest {

    @Test
    public void buildsChildThenPipelineThatDrawsToTheViewSurface() throws Exception {
        RecordTextureView view = new RecordTextureView(RuntimeEnvironment.getApplication());
        // This renderer draws nothing; the test only checks that the child holds this same object.
        GLTextureView.Renderer renderer = new GLTextureView.Renderer() {
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {}
            public void onSurfaceChanged(GL10 gl, int width, int height) {}
            public void onDrawFrame(GL10 gl) {}
        };
        view.setGLRender(renderer);
        // The output size, not the 1080×1920 surface size, sets the child's layout to 720×1280, so
        // it must be set before the surface arrives.
        view.setOutputSize(new Point(720, 1280));
        SurfaceTexture viewTexture = new SurfaceTexture(1);
        // Calling the listener method directly delivers the surface. Its 1080×1920 becomes the
        // pipeline's view size below.
        view.onSurfaceTextureAvailable(viewTexture, 1080, 1920);

        OriginGLTextureView child = view.originView;
        assertSame(child, view.getChildAt(0));
        assertSame(renderer, child.renderer);
        // The child is set up for EGL client version 2.
        assertEquals(2, child.eglContextClientVersion);
        assertFalse(child.isOpaque());
        assertEquals(720, child.getLayoutParams().width);
        assertEquals(1280, child.getLayoutParams().height);
        view.setTouchEnable(false);
        assertFalse(child.isEnabled());

        // The child's own surface events reach the view, which builds the pipeline.
        boolean[] released = {false};
        // This subclass overrides release to record the call, which is the only way the test can
        // see that the child's surface was released.
        SurfaceTexture childTexture = new SurfaceTexture(2) {
            @Override
            public void release() {
                released[0] = true;
            }
        };
        child.onSurfaceTextureAvailable(childTexture, 720, 1280);
        RenderPipeline pipeline = view.recorder;
        assertNotNull(pipeline);
        // The pipeline draws onto the view's texture at 1080×1920. The encoder's width comes from
        // the 720×1280 output size instead.
        assertSame(viewTexture, pipeline.surfaceRenderer.surface);
        assertEquals(1080, pipeline.surfaceRenderer.viewWidth);
        assertEquals(1920, pipeline.surfaceRenderer.viewHeight);
        assertEquals(new Point(720, 1280), pipeline.sizeProvider.getOutputSize());
        assertEquals(720, pipeline.encoderConfig.format.width);
        assertTrue(pipeline.renderThread.isAlive());
        // The render thread's first frame builds the renderer's program.
        for (int i = 0; i < 200 && pipeline.surfaceRenderer.program == null; i++) Thread.sleep(10);
        // The loop above waits at most 200 × 10 ms = 2 s.
        assertNotNull(pipeline.surfaceRenderer.program);

        // with the child's surface gone the pipeline stops drawing and tears its renderer down
        child.onSurfaceTextureDestroyed(childTexture);
        // The release happens inside onSurfaceTextureDestroyed itself, since it is checked without
        // waiting.
        assertTrue(released[0]);
        // coming straight back builds a new pipeline, and the ended one still ends
        SurfaceTexture nextTexture = new SurfaceTexture(3);
        child.onSurfaceTextureAvailable(nextTexture, 720, 1280);
        RenderPipeline next = view.recorder;
        // Teardown of the first pipeline finishes on its render thread, so the test joins for up
        // to 2 s before checking that the program and codec are gone.
        pipeline.renderThread.join(2000);
        assertFalse(pipeline.renderThread.isAlive());
        assertNull(pipeline.surfaceRenderer.program);
        assertNull(pipeline.videoEncoder.codec);
        for (int i = 0; i < 200 && next.surfaceRenderer.program == null; i++) Thread.sleep(10);
        assertNotNull(next.surfaceRenderer.program);
        // The second pipeline is ended the same way, so its thread does not outlive the test.
        child.onSurfaceTextureDestroyed(nextTexture);
        next.renderThread.join(2000);
    }
}
