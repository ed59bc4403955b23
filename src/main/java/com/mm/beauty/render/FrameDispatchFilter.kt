/*
 * Source filter that skips drawing and hands its input texture and cv info straight to its targets
 * while holding listLock.
 */
package com.mm.beauty.render

import com.dorviria.mcamera.cv.FaceDetectInterface
import com.dorviria.mcamera.cv.MMCVInfo
import project.android.imageprocessing.filter.BasicFilter

class FrameDispatchFilter : BasicFilter(), FaceDetectInterface {

	//将输入纹理直接分发给所有目标
	override fun drawFrame() {
		synchronized(listLock) {
			for (target in targets) {
				// A texture_in of 0 sends nothing, and null targets are skipped.
				if (target != null && texture_in != 0) {
					target.newTextureReady(texture_in, this, true)
				}
			}
		}
	}

	override fun setMMCVInfo(cvInfo: MMCVInfo?) {
		synchronized(listLock) {
			for (target in targets) {
				// Only targets implementing FaceDetectInterface receive the info, and a null value
				// is passed through as is.
				if (target is FaceDetectInterface) {
					target.setMMCVInfo(cvInfo)
				}
			}
		}
	}


	override fun destroy() {
		super.destroy()
	}

}
