/*
 * Wires a fixed filter chain and pushes one texture through it per frame: the dispatch filter
 * feeds the face-detection group wrapping a TextureForwardFilter, which feeds the holder filter at
 * the end. Linking them in init creates all three lazy stages at construction.
 */
package com.mm.beauty.config2

import com.galravan.beauty.model.MMRenderFrameParams
import com.dorviria.mcamera.cv.MMCVInfo
import com.mm.beauty.filter.FaceDetectFilterGroup
import com.mm.beauty.filter.TextureHolderFilter
import com.mm.beauty.render.FrameDispatchFilter
import com.mm.beauty.texture.TextureForwardFilter

class BeautyRenderPipeline {
	/**人脸检测模块**/
	val rootGroup by lazy {
		FaceDetectFilterGroup(
			listOf(
				TextureForwardFilter()
			)
		)
	}

	val headerTextureInputFilter by lazy {
		FrameDispatchFilter()
	}

	val modulesEndFilter by lazy {
		TextureHolderFilter()
	}

	init {
		headerTextureInputFilter.addTarget(rootGroup)
		rootGroup.addTarget(modulesEndFilter)

	}

	fun renderFrame(textureId: Int, renderParams: MMRenderFrameParams, cvInfo: MMCVInfo?) {
		headerTextureInputFilter.run {
			this.texture_in = textureId
			this.width = renderParams.filterWidth
			this.height = renderParams.filterHeight
			// With null, no info is forwarded to the targets for this frame.
			if (null != cvInfo) {
				this.setMMCVInfo(cvInfo)
			}
			drawFrame()
		}
	}
}
