/*
 * Shadow standing in for the device codec's end of a surface-input stream, which Robolectric's
 * MediaCodec does not give: signalEndOfInputStream queues an empty end-of-stream input, so the
 * encoder's output ends with BUFFER_FLAG_END_OF_STREAM as a device's does.
 */
package com.mm.beauty.encode;

import android.media.MediaCodec;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaCodec;

@Implements(MediaCodec.class)
public class ShadowSurfaceInputMediaCodec extends ShadowMediaCodec {
    @RealObject
    private MediaCodec codec;

    @Implementation
    protected void signalEndOfInputStream() {
        int index = codec.dequeueInputBuffer(0);
        codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
    }
}
