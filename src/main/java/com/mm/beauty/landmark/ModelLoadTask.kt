package com.mm.beauty.landmark

import android.util.Log

class ModelLoadTask(val owner: CvDetectors) : Runnable {

    override fun run() {
        // The result is stored on the owner, and failure is only logged, so callers must check
        // loaded.
        owner.loaded =
            owner.detector.LoadModel(owner.fdModelPath, owner.faModelPath)
        if (!owner.loaded) {
            Log.v(
                "beauty-model",
                "fd or fa model is invalid,fd:${owner.fdModelPath},fa:${owner.faModelPath}"
            )
        }
    }

}
