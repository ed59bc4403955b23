/*
 * Draws a texture as a four-vertex triangle strip using a program built from a vertex shader and a
 * fragment shader. The constructor fills the vertex and texture coordinate buffers. initProgram
 * must run next on a thread with a current GL context, because it builds the program and looks up
 * the attribute and uniform locations that draw depends on. Each draw clears the target, binds the
 * program, runs and removes queued drawTasks, uploads both matrices and optional size uniforms,
 * binds the texture to unit 0 and draws. The matrices, view size and task queue are public state
 * read on the next draw.
 */
package com.mm.beauty.render4;

import android.content.res.Resources;
import android.opengl.GLES20;

import com.mm.beauty.gl.GeometryUtils;
import com.mm.beauty.gl.ShaderUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

/**
 * OpenGL渲染
 * 依赖于顶点着色器和片元着色器
 */
public class GlRenderer {

    public Resources resources;
    /**
     * With resources set, both strings are passed to ShaderUtils.loadShader before the program is
     * built; without resources they are passed straight to createProgram as shader source.
     */
    public String vertexShaderName;
    public String fragmentShaderName;

    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;

    /**
     * Uploaded to uVertexMatrix and uTextureMatrix on every draw, so changes take effect on the
     * next frame.
     */
    public float[] vertexMatrix = GeometryUtils.createMatrix();
    public float[] textureMatrix = GeometryUtils.createMatrix();

    public int program;
    public int positionLocation;
    public int texCoordLocation;
    public int vertexMatrixLocation;
    public int textureMatrixLocation;
    public int textureLocation;

    /**
     * Must be set before initProgram, since uWidth and uHeight are looked up only there; turned on
     * later, draw uploads to widthLocation and heightLocation still at their default 0.
     */
    public boolean useSizeUniforms = false;
    public int heightLocation;
    public int widthLocation;
    public int viewWidth;
    public int viewHeight;

    //绘制前执行的任务队列
    public final LinkedList<Runnable> drawTasks = new LinkedList<>();

    /**
     * 构造函数
     * @param resources
     * @param vertexShaderCode 顶点着色器
     * @param fragmentShaderCode 片元着色器
     */
    public GlRenderer(Resources resources, String vertexShaderCode, String fragmentShaderCode){
        this.resources = resources;
        //顶点着色器
        this.vertexShaderName = vertexShaderCode;
        //片元着色器
        this.fragmentShaderName = fragmentShaderCode;
        //初始化缓冲区
        initBuffers();
    }

    /**
     * 初始化缓冲区
     */
    public void initBuffers(){
        // 4 bytes per float times 8 floats gives 4 vertices of x and y; a direct buffer in native
        // order is what glVertexAttribPointer reads from.
        ByteBuffer vertices = ByteBuffer.allocateDirect(4 * 8);
        vertices.order(ByteOrder.nativeOrder());
        vertexBuffer = vertices.asFloatBuffer();
        vertexBuffer.put(GeometryUtils.getVertexCoords());
        // Rewinding is needed because put leaves the position at 8, the end, and the attribute
        // pointer reads from the current position.
        vertexBuffer.position(0);

        ByteBuffer textures = ByteBuffer.allocateDirect(4 * 8);
        textures.order(ByteOrder.nativeOrder());
        textureBuffer = textures.asFloatBuffer();
        // Pairs (0,0), (0,1), (1,0), (1,1) give one texture coordinate per vertex in the same
        // order as the vertex coordinates.
        textureBuffer.put(new float[]{0f,0f,0f,1f,1f,0f,1f,1f});
        textureBuffer.position(0);

    }

    /**
     * 初始化OpenGL程序
     */
    public void initProgram(){
        if(resources != null){
            program = ShaderUtils.createProgram(ShaderUtils.loadShader(resources,vertexShaderName),
                    ShaderUtils.loadShader(resources,fragmentShaderName));
        }else{
            program = ShaderUtils.createProgram(vertexShaderName,fragmentShaderName);
        }

        //获取顶点着色器中的变量和程序句柄id
        positionLocation = GLES20.glGetAttribLocation(program,"aVertexCo");
        texCoordLocation = GLES20.glGetAttribLocation(program,"aTextureCo");
        vertexMatrixLocation = GLES20.glGetUniformLocation(program,"uVertexMatrix");
        textureMatrixLocation = GLES20.glGetUniformLocation(program,"uTextureMatrix");
        textureLocation = GLES20.glGetUniformLocation(program,"uTexture");

        //需要时获取宽高uniform
        if(useSizeUniforms){
            widthLocation = GLES20.glGetUniformLocation(program,"uWidth");
            heightLocation = GLES20.glGetUniformLocation(program,"uHeight");
        }
    }


    /**
     * 绘制纹理
     * @param textureId gpu图片纹理ID
     */
    public void draw(int textureId){
        //设置背景色
        GLES20.glClearColor(0,0,0,0);
        //清除背景
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        //使用渲染程序
        GLES20.glUseProgram(program);

        while (!drawTasks.isEmpty()){
            // Tasks run after glUseProgram so any glUniform calls they make apply to this program.
            drawTasks.removeFirst().run();
        }
        //提交矩阵信息
        GLES20.glUniformMatrix4fv(vertexMatrixLocation,1,false,vertexMatrix,0);
        GLES20.glUniformMatrix4fv(textureMatrixLocation,1,false,textureMatrix,0);

        if(useSizeUniforms){
            // The integer view size is passed as a float uniform.
            GLES20.glUniform1f(widthLocation,viewWidth);
            GLES20.glUniform1f(heightLocation,viewHeight);
        }

        // The texture is bound to unit 0 before the attributes are set up and the strip is drawn.
        bindTexture(textureId);
        //启用顶点的句柄
        GLES20.glEnableVertexAttribArray(positionLocation);
        //为顶点属性赋值
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        //启用纹理顶点的句柄
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        //为纹理顶点属性赋值
        GLES20.glVertexAttribPointer(texCoordLocation,2,GLES20.GL_FLOAT,false,0,textureBuffer);

        //绘制
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP,0,4);

        // Both attribute arrays are disabled after drawing so their enabled state does not carry
        // over to later draws with other programs.
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
    }

    /**
     * 绑定纹理
     * @param textureId
     */
    public void bindTexture(int textureId){
        //激活纹理
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // The sampler uTexture is set to 0 to match unit GL_TEXTURE0, which was made active just
        // before.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textureId);
        //传递输入图像纹理
        GLES20.glUniform1i(textureLocation,0);
    }

}
