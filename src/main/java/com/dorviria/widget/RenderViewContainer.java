package com.dorviria.widget;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.widget.FrameLayout;

/**
 * A deprecated FrameLayout whose renderer and visibility setters take values but store and apply
 * none of them.
 */
@Deprecated
public class RenderViewContainer extends FrameLayout {
    public RenderViewContainer(Context context) {
        super(context);
    }

    public void setRender(GLSurfaceView.Renderer renderer) {
    }

    public void setGLSurfaceViewVisiable(int visibility) {
    }
}
