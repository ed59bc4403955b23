/*
 * Stand-in for the vision SDK's expression params (com.welnotec.express.ExpressParams).
 */
package com.welnotec.express;

import com.welnotec.BaseParams;

public class ExpressParams extends BaseParams {
    public float[][] orig_face_rect_;
    public float[][] origin_landmarks96_;
}
