/*
 * Mesh record: a list of x/y/z vertices plus flat float arrays for normals and uv.
 */
package com.mm.beauty.model;

import java.util.List;

public class MeshData {
    public static class Vertex {
        public float x;
        public float y;
        public float z;
    }

    public List<Vertex> vertices;
    public float[] normals;
    public float[] uv;
}
