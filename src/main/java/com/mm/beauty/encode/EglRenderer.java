/*
 * Renders each incoming frame's texture onto a window surface through EGL and can save what it
 * drew as a PNG. draw is the entry point: when no EGL surface exists and start has run with
 * surface set, it creates the window surface and a GL program and fixes the program's vertex
 * matrix from the frame size, the view size and fitMode. Each later frame only makes the surface
 * current, draws the texture, calls the onDraw hook and swaps buffers. The base onDraw serves a
 * pending capture request. An end-of-stream frame tears down the surface and program.
 */
package com.mm.beauty.encode;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.mm.beauty.media.FrameData;
import com.mm.beauty.callbacks.ResultCallback;
import com.mm.beauty.render4.DefaultGlProgram;
import com.mm.beauty.render4.GlRenderer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 使用EGL进行绘制的渲染器，将视频帧绘制到Surface或保存成PNG图片
 */
public class EglRenderer implements ResultCallback<FrameData> {
    public String tag = getClass().getSimpleName() + "---";
    /**
     * Created by draw from surface; while it is null, the next frame that can be drawn rebuilds it
     * together with program.
     */
    public EGLSurface eglSurface;
    /**
     * draw does nothing until start sets this.
     */
    public boolean ready = false;
    public GlRenderer program;
    /**
     * Native window passed to eglCreateWindowSurface; draw skips frames while it is null.
     */
    public Object surface;
    /**
     * Target size in pixels, used for the fit's aspect ratio, the viewport and the capture size;
     * if either is zero the fit matrix is not computed.
     */
    public int viewWidth;
    public int viewHeight;//必须设置
    /**
     * 0 stretches, 1 crops to fill, 2 fits with bars, 3 and 4 fit against one edge; read only when
     * the surface is created, so a change applies after the surface is rebuilt.
     */
    public int fitMode = 2;
    /**
     * Asks onDraw to save the next drawn frame; cleared before the file is written, so one request
     * gives one attempt.
     */
    public boolean captureRequested;
    /**
     * Directory for captures; a trailing slash is trimmed from this field in place.
     */
    public String capturePath;

    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    public void start() {
        ready = true;
    }

    /**
     * An end-of-stream frame only destroys the EGL surface and program; nothing is drawn. A later
     * frame builds them again.
     */
    @Override
    public void draw(FrameData frame) {
        // The fields are copied into locals so the rest of the call works on one snapshot; the
        // local eglSurface is updated too when a surface is created below.
        EGLSurface eglSurface = this.eglSurface;
        Object surface = this.surface;
        // An end-of-stream frame that finds no surface falls through to the normal path.
        if (frame.endOfStream && eglSurface != null) {
            EGL14.eglDestroySurface(frame.eglCore.display, eglSurface);
            this.eglSurface = null;
            if (program != null) {
                GLES20.glDeleteProgram(program.program);
                program = null;
            }
            return;
        }
        if (!ready || surface == null) return;
        if (eglSurface == null) {
            // The attribute list holds only EGL_NONE, so the surface gets default attributes.
            this.eglSurface = eglSurface = EGL14.eglCreateWindowSurface(frame.eglCore.display, frame.eglCore.config, surface, new int[]{EGL14.EGL_NONE}, 0);
            program = new DefaultGlProgram();
            // initProgram runs only when both shader names are set.
            if (program.vertexShaderName != null && program.fragmentShaderName != null) {
                program.initProgram();
            }
            program.viewWidth = frame.width;
            program.viewHeight = frame.height;
            int inputWidth = frame.width;
            int inputHeight = frame.height;
            int outputWidth = viewWidth;
            int outputHeight = viewHeight;
            // Example: a 1920x1080 frame gives 1.778 and a 1080x1920 view gives 0.5625; these
            // numbers are used below.
            float inputAspectRatio = (float) inputWidth / inputHeight;
            float outputAspectRatio = (float) outputWidth / outputHeight;
            // With any size zero or negative no projection is built and vertexMatrix keeps what
            // the program held, but the y flip below still applies.
            if (inputHeight > 0 && inputWidth > 0 && outputWidth > 0 && outputHeight > 0) {
                float[] projection = new float[4 * 4];
                float[] camera = new float[4 * 4];
                if (fitMode == 0) {
                    // The camera sits at z=1 looking at the origin, so with near 1 and far 3 the
                    // quad's z=0 plane lies inside the volume.
                    Matrix.orthoM(projection, 0, -1.0f, 1.0f, -1.0f, 1.0f, 1.0f, 3.0f);
                    Matrix.setLookAtM(camera, 0, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);
                    Matrix.multiplyMM(program.vertexMatrix, 0, projection, 0, camera, 0);
                } else if (inputAspectRatio > outputAspectRatio) {
                    switch (fitMode) {
                        // Crops to fill: x spans less than ±1, so the frame overflows left and
                        // right.
                        case 1:
                            // With 1.778 and 0.5625, x spans ±0.316, so about a third of the frame
                            // width shows.
                            Matrix.orthoM(
                                    projection, 0,
                                    -outputAspectRatio / inputAspectRatio,
                                    outputAspectRatio / inputAspectRatio,
                                    -1.0f, 1.0f,
                                    1.0f, 3.0f);
                            break;
                        // Fits with bars: y spans more than ±1, so the frame covers part of the
                        // height.
                        case 2:
                            // With the same numbers y spans ±3.16, so the frame fills about 0.316
                            // of the view height.
                            Matrix.orthoM(
                                    projection, 0,
                                    -1.0f,1.0f,
                                    -inputAspectRatio / outputAspectRatio,
                                    inputAspectRatio / outputAspectRatio,
                                    1.0f, 3.0f);
                            break;
                        // Fits like mode 2 but puts the frame against the top edge.
                        case 3:
                            // yMin keeps mode 2's span 2·in/out: with 1.778 and 0.5625, yMin = 1 −
                            // 6.32 = −5.32, while the top bound stays at 1.
                            float yMin = 1.0f - (inputAspectRatio * 2.0f) / outputAspectRatio;
                            Matrix.orthoM(projection, 0, -1.0f, 1.0f, yMin, 1.0f, 1.0f, 3.0f);
                            break;
                        // Like mode 3 but against the bottom edge.
                        case 4:
                            // Mirror of mode 3: yMax = 6.32 − 1 = 5.32 with the same numbers, so
                            // the bottom bound stays at −1.
                            float yMax = (inputAspectRatio * 2.0f) / outputAspectRatio - 1.0f;
                            Matrix.orthoM(projection, 0, -1.0f, 1.0f, -1.0f, yMax, 1.0f, 3.0f);
                            break;
                    }
                    Matrix.setLookAtM(camera, 0, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);
                    Matrix.multiplyMM(program.vertexMatrix, 0, projection, 0, camera, 0);
                } else {
                    // Here the frame is narrower than the view in aspect, so the axes swap: mode 1
                    // crops top and bottom, mode 2 adds bars left and right, mode 3 keeps the left
                    // bound at −1 and mode 4 the right bound at 1.
                    switch (fitMode) {
                        case 1:
                            Matrix.orthoM(
                                    projection, 0, -1.0f, 1.0f,
                                    -inputAspectRatio / outputAspectRatio,
                                    inputAspectRatio / outputAspectRatio,
                                    1.0f, 3.0f);
                            break;
                        case 2:
                            Matrix.orthoM(
                                    projection, 0,
                                    -outputAspectRatio / inputAspectRatio,
                                    outputAspectRatio / inputAspectRatio,
                                    -1.0f, 1.0f, 1.0f, 3.0f);
                            break;
                        case 3:
                            // Example: a 1080x1920 frame (0.5625) in a 1920x1080 view (1.778)
                            // gives xMax = 6.32 − 1 = 5.32.
                            float xMax = (outputAspectRatio * 2.0f) / inputAspectRatio - 1.0f;
                            Matrix.orthoM(projection, 0, -1.0f, xMax, -1.0f, 1.0f, 1.0f, 3.0f);
                            break;
                        case 4:
                            float xMin = 1.0f - (outputAspectRatio * 2.0f) / inputAspectRatio;
                            Matrix.orthoM(projection, 0, xMin, 1.0f, -1.0f, 1.0f, 1.0f, 3.0f);
                            break;
                    }
                    Matrix.setLookAtM(camera, 0, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);
                    Matrix.multiplyMM(program.vertexMatrix, 0, projection, 0, camera, 0);
                }
            }
            // scaleM multiplies on the right, so vertex y is negated before the projection; this
            // happens on every path, mode 0 included.
            Matrix.scaleM(program.vertexMatrix, 0, 1.0f, -1.0f, 1.0f);
        }
        // A failed eglMakeCurrent is only logged; drawing still goes on.
        if (!EGL14.eglMakeCurrent(frame.eglCore.display, eglSurface, eglSurface, frame.eglCore.context)) {
            frame.eglCore.log("eglMakeCurrent failed : " + EGL14.eglGetError());
        }
        // The viewport uses the view size, while the program was given the frame size.
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        program.draw(frame.textureId);
        // Runs after the texture is drawn and before the swap, so the hook sees the new frame in
        // the back buffer.
        onDraw(eglSurface, frame);
        if (eglSurface != null) {
            try {
                // Any exception from the swap is dropped.
                EGL14.eglSwapBuffers(frame.eglCore.display, eglSurface);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Hook between drawing and swapping; here it reads back the drawn pixels and writes them to a
     * PNG when captureRequested is set.
     */
    public void onDraw(EGLSurface eglSurface, FrameData frame) {
        if (captureRequested) {
            captureRequested = false;
            // Example: "a/b/" becomes "a/b", so the path below has a single separator before the
            // file name.
            if (capturePath.endsWith("/")) capturePath = capturePath.substring(0, capturePath.length() - 1);
            String filePath = capturePath + File.separator + "capture_" + System.currentTimeMillis() + ".png";

            int w = viewWidth;
            int h = viewHeight;
            // Four bytes per RGBA pixel: a 720x1280 view needs 3,686,400 bytes.
            ByteBuffer buffer = ByteBuffer.allocateDirect(w * h * 4);
            buffer.position(0);
            //把缓冲好的象素读到buffer中
            GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buffer);
            BufferedOutputStream os = null;
            // glReadPixels returns rows bottom-up, so the copy is flipped vertically before it is
            // compressed.
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            matrix.postScale(1, -1);    //镜像垂直翻转
            matrix.postRotate(0);    //旋转x度
            try {
                os = new BufferedOutputStream(new FileOutputStream(filePath));
                Bitmap png = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
                // PNG is lossless, so the quality value has no effect.
                png.compress(Bitmap.CompressFormat.PNG, 100, os);
                png.recycle();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed even when writing failed; an error closing it is ignored.
                try {
                    if (os != null) os.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
