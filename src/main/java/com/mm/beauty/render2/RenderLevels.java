/*
 * Declares the callback contracts for the makeup, lookup, beauty and sticker layers, plus a
 * listener for finished sticker playback.
 */
package com.mm.beauty.render2;

/**
 * 渲染引擎是一个分层的结构
 */
public interface RenderLevels {

    interface MakeupLevelCallback {
        void addEffect(String ID);

        void setEffectIntensity(String ID, float intensity);

        void removeWithType(String type);

        void removeAll();

        void setLipsEffect(int effect);
    }

    interface LookupLevelCallback {
        void setEnable(boolean enable);

        /**
         * index selects a lookup slot; the engine implementation acts only on 0 and 1.
         */
        void setPath(int index, String path);

        void clear(int index);

        void setIntensity(int index, float intensity);
    }

    interface BeautyLevelCallback {
        void setEnable(boolean enable);

        void setSkinSmooth(int intensity);

        void setSkinWhite(int intensity);

        void setFaceBeautyValue(String name, float value);

        void setWhitenV3SubVersion(int version);

        void setDegreeV3SubVersion(int version);
    }

    interface StickerLevelCallback {
        void setTextureData(String key, byte[] bytes, int width, int height);

        /**
         * The engine implementation ignores a null model without logging.
         */
        void add(StickerModel stickerModel);

        void removeByBusinessType(String businessType);

        void removeById(String id);

        void removeAll();
    }

    interface StickerCompletedListener {
        /**
         * Called from the engine's native completion hook; any exception it throws is caught and
         * logged.
         */
        void onPlayCompleted(StickerModel model);
    }
}
