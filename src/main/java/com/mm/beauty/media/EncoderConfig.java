/*
 * Holds the video encoder's output format. The defaults are "video/avc" at 720x1280 and 30 fps,
 * with one key frame per second.
 */
package com.mm.beauty.media;

/**
 * 视频编码参数
 */
public class EncoderConfig {
    public MediaFormatConfig format = new MediaFormatConfig();

    public static class MediaFormatConfig {
        public String mimeType = "video/avc";
        public int width = 720;
        public int height = 1280;
        /**
         * 4 * 1024 * 1024 gives 4,194,304 bits per second.
         */
        public int bitRate = 4 * 1024 * 1024;
        public int frameRate = 30;
        /**
         * Seconds between key frames.
         */
        public int iFrameInterval = 1;
    }
}
