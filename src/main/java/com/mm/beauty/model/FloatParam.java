/*
 * Serializable named float vector with a weight; plain data with no logic.
 */
package com.mm.beauty.model;

import java.io.Serializable;

public class FloatParam implements Serializable {
    public String name;
    public float[] values;
    public float weight;
}
