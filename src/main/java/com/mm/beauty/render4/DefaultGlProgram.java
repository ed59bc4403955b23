/*
 * Supplies GlRenderer with a pass-through shader pair that draws one 2D texture. The vertex stage
 * multiplies positions by uVertexMatrix and texture coordinates by uTextureMatrix, and the
 * fragment stage samples uTexture at the result.
 */
package com.mm.beauty.render4;

/**
 * 默认的纹理绘制程序：按顶点矩阵和纹理矩阵绘制一张2D纹理
 */
public class DefaultGlProgram extends GlRenderer {

    /**
     * Texture coordinates are widened to vec4 with w = 1, so uTextureMatrix can translate them as
     * well as scale or rotate them.
     */
    public static final String VERTEX_SHADER =
            "attribute vec4 aVertexCo;\n" +
            "attribute vec2 aTextureCo;\n" +
            "uniform mat4 uVertexMatrix;\n" +
            "uniform mat4 uTextureMatrix;\n" +
            "varying vec2 vTextureCo;\n" +
            "void main() {\n" +
            "    gl_Position = uVertexMatrix * aVertexCo;\n" +
            "    vTextureCo = (uTextureMatrix * vec4(aTextureCo, 0.0, 1.0)).xy;\n" +
            "}\n";

    public static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 vTextureCo;\n" +
            "uniform sampler2D uTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(uTexture, vTextureCo);\n" +
            "}\n";

    public DefaultGlProgram() {
        super(null, VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
