package com.mm.beauty.render2;

/**
 * 渲染引擎是一个分层的结构
 */
public interface RenderLevels {

    interface MakeupLevelCallback {
    }

    interface LookupLevelCallback {
    }

    interface BeautyLevelCallback {
    }

    interface StickerLevelCallback {
    }

    interface StickerCompletedListener {
        /**
         * LightningRenderEngine catches and logs exceptions thrown here. The model it passes
         * always has startTime -1.
         */
        void onPlayCompleted(StickerModel modelPath);
    }
}
