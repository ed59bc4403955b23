/*
 * Stand-in for the image-processing library's BasicFilter, which cannot be had here. It keeps the
 * filter graph (targets, input texture, size) and hands its input texture on to its targets
 * unchanged: no shader is compiled and nothing is drawn.
 */
package project.android.imageprocessing.filter;

import com.mm.beauty.frame.TextureFrame;
import com.mm.beauty.texture2.TextureListener;

import java.util.ArrayList;
import java.util.List;

public class BasicFilter implements TextureFrame, TextureListener {
    protected final Object listLock = new Object();
    protected List<TextureListener> targets = new ArrayList<>();
    public int texture_in;
    private int width;
    private int height;

    public void addTarget(TextureListener target) {
        synchronized (listLock) {
            if (!targets.contains(target)) {
                targets.add(target);
            }
        }
    }

    public void removeTarget(TextureListener target) {
        synchronized (listLock) {
            targets.remove(target);
        }
    }

    @Override
    public void newTextureReady(int texture, TextureFrame source, boolean newData) {
        texture_in = texture;
        if (source != null) {
            setWidth(source.getWidth());
            setHeight(source.getHeight());
        }
        onDrawFrame();
    }

    public void onDrawFrame() {
        drawFrame();
    }

    public void drawFrame() {
        synchronized (listLock) {
            for (TextureListener target : targets) {
                target.newTextureReady(texture_in, this, true);
            }
        }
    }

    public void destroy() {
        synchronized (listLock) {
            targets.clear();
        }
    }

    @Override
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
