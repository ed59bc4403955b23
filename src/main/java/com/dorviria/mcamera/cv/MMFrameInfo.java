/*
 * Wraps an MMFrame and forwards width, height, step, format, data length and pixel array setters
 * to its fields, with an optional ImageFrame as an alternative pixel source. When pngImage is set,
 * getDataPtr returns its pixelData instead of the frame's data_ptr_, so pixel reads follow the
 * image while width and height still come from the frame.
 */
package com.dorviria.mcamera.cv;

import com.dorviria.mcamera.util.ImageFrame;
import com.welnotec.MMFrame;

public class MMFrameInfo {

    public MMFrame frame;
    public ImageFrame pngImage = null;

    public MMFrameInfo() {
        this.frame = new MMFrame();
    }

    public MMFrame getFrame(){
        return  frame;
    }

    public void setFrame(MMFrame mmframe){
        this.frame = mmframe;
    }

    public void setWidth(int width){
        this.frame.width_ = width;
    }

    public void setHeight(int height){
        this.frame.height_ = height;
    }

    public int getWidth() {
        return frame.width_;
    }

    public int getHeight() {
        return frame.height_;
    }

    public void setStep(int step){
        this.frame.step_ = step;
    }

    public void setFormat(int format){
        this.frame.format_ = format;
    }

    public void setDataLen(int length){
        this.frame.data_len_ = length;
    }

    public void setDataPtr(byte[] dataPtr){
        this.frame.data_ptr_ = dataPtr;
    }
    public byte[] getDataPtr() {
        if (pngImage != null) {
            return pngImage.pixelData;
        } else {
            return frame.data_ptr_;
        }
    }

    public ImageFrame getPngImage() {
        return pngImage;
    }

    public void setPngImage(ImageFrame pngImage) {
        this.pngImage = pngImage;
    }

    /**
     * 获取png图片资源的 ByteArrayBuffer
     */
    public byte[] getPngByteArrayBuffer() {
        // Unlike getDataPtr, this has no fallback to the frame's bytes and returns null when no
        // image is set.
        if (this.pngImage != null) {
            return  pngImage.pixelData;
        }
        return null;
    }
}
