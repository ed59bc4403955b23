/*
 * A deprecated FrameLayout whose setters for a render callback, touch handler and surface listener
 * accept the same argument types as GLTextureView's but keep none of them, so the container holds
 * no state of its own.
 */
package com.dorviria.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.mm.beauty.markers.EffectMarker;
import com.mm.beauty.touch.TouchListener;

@Deprecated
public class GLTextureViewContainer extends FrameLayout {
    public GLTextureViewContainer(Context context) {
        super(context);
    }

    public void setGLRender(GLTextureView.RenderCallback renderCallback) {
    }

    public void setTouchEventHandler(TouchListener handler) {
    }

    public void setSurfaceListener(EffectMarker surfaceListener) {
    }
}
