package com.galravan.beauty.model;

import com.galravan.beauty.model.datamode.AbsSourceDataMode;

/**
 * One frame handed to IMMRenderModuleManager.renderFrame: the source data with its mode, size
 * and format, and the size the filters render at.
 */
public class MMRenderFrameParams {

    public static final int FORMAT_NV21 = 17;

    private final AbsSourceDataMode sourceDataMode;
    private final byte[] frameData;
    private final int sourceDataWidth;
    private final int sourceDataHeight;
    private final int filterWidth;
    private final int filterHeight;
    private final int dataFormat;

    public MMRenderFrameParams(AbsSourceDataMode sourceDataMode, byte[] frameData,
                               int sourceDataWidth, int sourceDataHeight,
                               int filterWidth, int filterHeight, int dataFormat) {
        this.sourceDataMode = sourceDataMode;
        this.frameData = frameData;
        this.sourceDataWidth = sourceDataWidth;
        this.sourceDataHeight = sourceDataHeight;
        this.filterWidth = filterWidth;
        this.filterHeight = filterHeight;
        this.dataFormat = dataFormat;
    }

    public AbsSourceDataMode getSourceDataMode() {
        return sourceDataMode;
    }

    public byte[] getFrameData() {
        return frameData;
    }

    public int getSourceDataWidth() {
        return sourceDataWidth;
    }

    public int getSourceDataHeight() {
        return sourceDataHeight;
    }

    public int getFilterWidth() {
        return filterWidth;
    }

    public int getFilterHeight() {
        return filterHeight;
    }

    /**
     * 17 (NV21) and 18 one byte a pixel in the first plane, 24 and 25 three bytes, 4 and 5 four.
     */
    public int getDataFormat() {
        return dataFormat;
    }
}
