package com.mm.beauty.callbacks;

/**
 * 结果回调
 */
public interface ResultCallback<Type> {
    /**
     * 结果回调
     * @param frame 结果
     */
    void draw(Type frame);
}
