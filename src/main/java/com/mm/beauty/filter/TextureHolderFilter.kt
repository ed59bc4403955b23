/*
 * Terminal filter that stores the latest upstream texture id instead of drawing.
 */
package com.mm.beauty.filter

import com.mm.beauty.frame.TextureFrame
import project.android.imageprocessing.filter.BasicFilter

class TextureHolderFilter : BasicFilter() {

    /**
     * Starts as texture_in at construction.
     */
    var textureId: Int = texture_in

    //只记录上游传来的纹理，不做绘制
    override fun newTextureReady(textureId: Int, frame: TextureFrame?, isNew: Boolean) {
        this.textureId = textureId
    }

}
