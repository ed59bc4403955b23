/*
 * Static OpenGL ES 2.0 helpers, plus two shared mutable defaults.
 */
package com.dorviria.mcamera.util;

import android.opengl.GLES20;

import com.galravan.baseutil.log.MDLog;

/**
 * 常用的OpenGL ES使用工具方法合集。
 */

public class GLESTools {

    /**
     * 检测GLES 20的错误。 Checks for GLES 20 errors.
     *
     * @param label 显示在错误信息中的标签。
     */
    public static void checkGlError(String label) {
        // The loop reads glGetError, but the first error is logged and then thrown. Any further
        // queued errors therefore stay pending for the next glGetError call.
        for (int error = GLES20.glGetError(); error != GLES20.GL_NO_ERROR; error = GLES20.glGetError()) {
            String msg = label + ": glError 0x" + Integer.toHexString(error);
            MDLog.d("mediaRender", msg);
            throw new RuntimeException(msg);
        }
    }

    public static int defaultSampleCount = 4;

    public static int defaultAlignment = 2;
}
