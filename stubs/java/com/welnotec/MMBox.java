/*
 * Stand-in for the vision SDK's detection box (com.welnotec.MMBox).
 */
package com.welnotec;

public class MMBox {
    public float x_;
    public float y_;
    public float width_;
    public float height_;
    public int class_index_;
    public String class_name_;
}
