package com.mm.beauty.markers;

/**
 * 渲染效果
 */
public interface EffectMarker {
}
