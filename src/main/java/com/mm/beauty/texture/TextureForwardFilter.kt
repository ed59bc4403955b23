/*
 * Passes an incoming texture straight to its targets without rendering anything itself.
 * newTextureReady records the texture id and the source size, then drawFrame hands texture_in to
 * each non-null target while holding listLock.
 */
package com.mm.beauty.texture

import com.mm.beauty.frame.TextureFrame
import project.android.imageprocessing.filter.BasicFilter

class TextureForwardFilter : BasicFilter() {

    override fun newTextureReady(texture: Int, source: TextureFrame?, newData: Boolean) {
        texture_in = texture
        // source must be non-null, or the !! throws.
        setWidth(source!!.width)
        setHeight(source.height)
        drawFrame()
    }

    override fun onDrawFrame() {
        drawFrame()
    }

    public override fun drawFrame() {
        synchronized(listLock) {
            for (target in targets) {
                target?.let {
                    // return@let skips only the current target, so a texture id of 0 is passed to
                    // no target at all.
                    if (texture_in == 0) return@let
                    it.newTextureReady(texture_in, this, true)
                }
            }
        }
    }

    override fun destroy() {

    }

}
