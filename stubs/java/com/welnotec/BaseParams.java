/*
 * Stand-in for the vision SDK's common processor params (com.welnotec.BaseParams).
 */
package com.welnotec;

public class BaseParams {
    public int rotate_degree_ = 0;
    public int restore_degree_ = 0;
    public boolean fliped_show_ = false;
    public int business_type_ = 0;
    public float scale_factor_ = 1.0f;
}
