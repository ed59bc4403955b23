package com.mm.beauty.callbacks;

/**
 * 回调标记
 */
public interface CallbackMarker {
}
