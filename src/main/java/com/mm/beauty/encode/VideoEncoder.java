/*
 * Feeds rendered frames into a MediaCodec video encoder through its input surface. start
 * configures the encoder from options and points the inherited surface at the codec's input
 * surface, so the base draw renders each frame into the encoder; onDraw stamps each frame with a
 * presentation time and collects ready output. An end-of-stream frame or endPending makes draw
 * first call drain in end-of-stream mode, which waits for the encoder's last buffer and then
 * releases the codec, the input surface and the EGL surface.
 */
package com.mm.beauty.encode;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.os.Build;
import android.view.Surface;

import com.mm.beauty.media.EncoderConfig;
import com.mm.beauty.media.FrameData;
import com.mm.beauty.egl.EglHelper;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 使用MediaCodec进行视频编码
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class VideoEncoder extends EglRenderer {
    /**
     * Encoder settings; setViewSize writes the size into them and start reads them.
     */
    public EncoderConfig options = new EncoderConfig();
    public MediaCodec codec;
    /**
     * True from a successful codec start until the end-of-stream teardown in drain; drain returns
     * at once while it is false.
     */
    public boolean encoding = false;
    public int trackIndex = -1;
    /**
     * −1 means no timestamp seen yet; set from the first frame that lacks a wall-clock time.
     */
    public long startTimeNs = -1;
    public Surface inputSurface;
    /**
     * When set, the next draw ends the stream even without an end-of-stream frame.
     */
    public boolean endPending = false;

    @Override
    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        options.format.width = width;
        options.format.height = height;
    }

    @Override
    public void start() {
        endPending = false;
        try {
            EncoderConfig.MediaFormatConfig config = options.format;
            MediaFormat format = MediaFormat.createVideoFormat(config.mimeType, config.width, config.height);
            format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, config.frameRate);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.iFrameInterval);
            // COLOR_FormatSurface makes the codec take input from the surface created below rather
            // than from buffers.
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);

            codec = MediaCodec.createEncoderByType(options.format.mimeType);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            inputSurface = codec.createInputSurface();
            // Setting surface makes the base draw create its EGL window surface on the codec
            // input.
            surface = inputSurface;
            tag = tag + surface;
            viewWidth = options.format.width;
            viewHeight = options.format.height;
            codec.start();
            encoding = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // ready is set even if setup threw an IOException; encoding then stays false and drain
        // returns at once.
        ready = true;
    }

    @Override
    public void draw(FrameData frame) {
        if (frame.endOfStream || endPending) {
            // Draining in end-of-stream mode sets surface to null, so the base draw that follows
            // returns without drawing.
            drain(frame.eglCore, true);
        }
        super.draw(frame);
    }

    @Override
    public void onDraw(EGLSurface eglSurface, FrameData frame) {
        if (frame.wallClockMillis != -1) {
            // Milliseconds times 1,000,000 give nanoseconds: 40 ms becomes 40,000,000 ns.
            EGLExt.eglPresentationTimeANDROID(frame.eglCore.display, eglSurface, frame.wallClockMillis * 1000000);
        } else {
            if (startTimeNs == -1) startTimeNs = frame.timestampNanos;
            // Times are relative to the first such frame: a first timestamp of 5,000,000,000 ns
            // gives 0, a next one of 5,033,000,000 gives 33,000,000.
            EGLExt.eglPresentationTimeANDROID(frame.eglCore.display, eglSurface, frame.timestampNanos - startTimeNs);
        }
        // This runs before the base swap, so the frame just drawn has not reached the encoder yet;
        // only output already ready is collected.
        drain(null, false);
    }

    /**
     * Every path returns false. With endOfStream false the loop stops as soon as no output is
     * ready; with it true the loop keeps polling until the end-of-stream buffer arrives.
     */
    public final synchronized boolean drain(EglHelper eglCore, boolean endOfStream) {
        if (!encoding) return false;
        if (endOfStream) {
            codec.signalEndOfInputStream();
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Results other than a buffer, a format change or try-again-later simply repeat the loop.
        while (true) {
            // Waits at most 1000 microseconds for an output buffer.
            int index = codec.dequeueOutputBuffer(info, 1000L);
            if (index >= 0) {
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    info.size = 0;
                }

                {
                    ByteBuffer data = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? codec.getOutputBuffer(index) : codec.getOutputBuffers()[index];
                }
                // Each buffer goes back to the codec right after it is dequeued; false means it is
                // not rendered to a surface.
                codec.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    // On the end-of-stream buffer the input surface, codec and EGL surface are
                    // released, and encoding goes false so later calls return at once.
                    if (inputSurface != null) {
                        inputSurface.release();
                        inputSurface = null;
                    }
                    if (codec != null) {
                        codec.stop();
                        codec.release();
                        codec = null;
                    }
                    // The EGL surface is destroyed only when a display is given: the path through
                    // draw passes one, onDraw passes null; the field is cleared either way.
                    if (eglSurface != null && eglCore != null) {
                        EGL14.eglDestroySurface(eglCore.display, eglSurface);
                    }
                    eglSurface = null;
                    surface = null;
                    encoding = false;
                    return false;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat format = codec.getOutputFormat();
            } else if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // 结束流时继续等待编码器输出
                if (!endOfStream) break;
            }
        }

        return false;
    }
}
