/*
 * Holds a raw pixel byte buffer and declares integer codes for image formats.
 */
package com.dorviria.mcamera.util;

/**
 * 图像格式
 */

public class ImageFrame {
    /**
     * No width, height or format is stored here, so the layout of these bytes must be known from
     * elsewhere.
     */
    public byte[] pixelData;

    //图像格式
    public class MMFormat {
        /**
         * The codes are not contiguous: 0x04–0x05, 0x11–0x12 and 0x18–0x19.
         */
        public static final int FMT_NONE = 0x00;//无格式

        public static final int FMT_RGBA = 0x04;//RGBA
        public static final int FMT_BGRA = 0x05;//BGRA
        public static final int FMT_NV21 = 0x11;//NV21
        public static final int FMT_NV12 = 0x12;//NV12

        public static final int FMT_BGR = 0x18;//BGR
        public static final int FMT_RGB = 0x19;//RGB
    }
}
