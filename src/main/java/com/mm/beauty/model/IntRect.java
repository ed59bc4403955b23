/*
 * Integer rectangle given by its four edges, plus an int flags field.
 */
package com.mm.beauty.model;

public class IntRect {
    public int top;
    public int left;
    public int right;
    public int bottom;
    public int flags;

}
