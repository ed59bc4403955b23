/*
 * Stand-in for the vision SDK's segmentation params (com.welnotec.segmentation.SegmentationParams).
 */
package com.welnotec.segmentation;

import com.welnotec.BaseParams;

public class SegmentationParams extends BaseParams {
    public boolean reset_;
    public boolean debug_on_;
    public boolean video_mode_;
}
