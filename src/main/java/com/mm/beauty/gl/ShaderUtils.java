/*
 * Reads GLSL source from the assets and builds a linked GL program from it. Each failure is logged
 * and shows up as a null source or a zero handle. createProgram compiles both stages through
 * compileShader and then links them. Like all GLES20 calls, these need a GL context current on the
 * calling thread.
 */
package com.mm.beauty.gl;

import android.content.res.Resources;
import android.opengl.GLES20;
import android.util.Log;

import com.galravan.baseutil.IOUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * 着色器工具
 */
public class ShaderUtils {
    private static final String TAG = "ShaderUtils";

    /**
     * Reads the shader source kept in the assets under this name; null when it can't be read.
     */
    public static String loadShader(Resources resources, String name) {
        try (InputStream in = resources.getAssets().open(name)) {
            return IOUtils.readString(in);
        } catch (IOException e) {
            Log.e(TAG, "loadShader " + name, e);
            return null;
        }
    }

    /**
     * Returns the new shader, or 0 when compilation fails, after logging the info log and deleting
     * the shader. GL never names a shader 0, so callers can test against it.
     */
    public static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "compileShader: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /**
     * Compiles and links the two sources; 0 when either fails.
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        // Both stages are compiled before either result is checked, so a failing vertex source
        // still lets a broken fragment source log its own error.
        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (vertexShader == 0 || fragmentShader == 0) return 0;
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "createProgram: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }
}
