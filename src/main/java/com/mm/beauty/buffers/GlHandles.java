/*
 * Groups one-element int arrays, each sized for a single texture, framebuffer or renderbuffer id,
 * with two readiness flags that start false and are not changed in this class.
 */
package com.mm.beauty.buffers;

/**
 * OpenGL纹理和缓冲Id
 * 已经准备好标志
 */
public class GlHandles {
    /**
     * 纹理Id
     */
    public int[] textureIds;
    /**
     * FBO缓冲帧
     */
    public int[] framebufferIds;
    /**
     * FBO缓冲渲染器
     */
    public int[] renderbufferIds;

    /**
     * 纹理已经准备好标志
     */
    public boolean textureReady = false;
    /**
     * 缓冲已经准备好标志
     */
    public boolean bufferReady = false;

    /**
     * 构造函数
     */
    public GlHandles(){
        //初始化纹理和缓冲ID数据
        textureIds = new int[1];
        framebufferIds = new int[1];
        renderbufferIds =new int[1];
    }
}
