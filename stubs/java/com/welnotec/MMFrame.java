/*
 * Stand-in for the vision SDK's frame (com.welnotec.MMFrame): the image handed to a processor.
 */
package com.welnotec;

public class MMFrame {
    public int width_ = 0;
    public int height_ = 0;
    public int step_ = 0;
    public int format_ = 0;
    public int data_len_ = 0;
    public byte[] data_ptr_;

    /** Whether the frame holds image bytes. */
    public boolean hasData() {
        return data_ptr_ != null && data_ptr_.length > 0 && width_ > 0 && height_ > 0;
    }
}
