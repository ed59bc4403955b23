/*
 * Gson-mapped pair of reference areas for a sticker: the "center" object region used for scaling
 * and the "viewport" proportion used for the other move. The fields are public, so the accessors
 * only mirror direct access.
 */
package com.dorviria.mcamera.mask.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 贴纸缩放、平举的参考区域
 */

public class AbsolutePosition {

    /**
     * 缩放操作的参考区域
     */
    @SerializedName("center")
    public ObjectRegion center;

    /**
     * 平举操作的参考视口
     */
    @SerializedName("viewport")
    public ViewPortProportion viewport;

    public ObjectRegion getCenter() {
        return center;
    }

    public void setCenter(ObjectRegion center) {
        this.center = center;
    }

    public ViewPortProportion getViewport() {
        return viewport;
    }

    public void setViewport(ViewPortProportion viewport) {
        this.viewport = viewport;
    }
}
