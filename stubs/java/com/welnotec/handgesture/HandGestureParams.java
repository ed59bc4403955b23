/*
 * Stand-in for the vision SDK's hand gesture params (com.welnotec.handgesture.HandGestureParams).
 */
package com.welnotec.handgesture;

import com.welnotec.BaseParams;

public class HandGestureParams extends BaseParams {
    public int handgesture_type_;
}
