package com.mm.beauty.callbacks;

/**
 * 结果回调
 */
public interface ResultCallback<Type> {
    /**
     * 结果回调
     * @param errorCode 结果
     */
    void draw(Type errorCode);
}
