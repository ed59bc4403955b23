/*
 * Stand-in for the vision SDK's body landmark params (com.welnotec.bodylandmark.BodyLandmarkParams).
 */
package com.welnotec.bodylandmark;

import com.welnotec.BaseParams;

public class BodyLandmarkParams extends BaseParams {
    public boolean debug_on_;
    public String debug_output_;
    public boolean use_tracking_;
    public boolean detect_single_frame_;
}
