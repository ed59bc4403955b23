/*
 * Sticker description sent to the engine and returned on playback completion; startTime stays -1
 * unless it is set.
 */
package com.mm.beauty.render2;

public class StickerModel {
    public String modelId;
    public String businessType;
    public String path;
    public long startTime = -1;
    public int layer;
}
