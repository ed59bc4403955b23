package com.mm.beauty.buffers;

/**
 * 句柄标记
 */
public interface HandleMarker {
}
