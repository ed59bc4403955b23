/*
 * Turns Android touch events into native begin, move and end calls that carry pointer ids and
 * coordinates in the native window's space. Both overridden callbacks go through
 * dispatchScaledTouch. It picks the native call from the event action, fills id and coordinate
 * arrays through one of four fill helpers, and posts the native call with those arrays.
 * Coordinates are multiplied either by caller-given factors or by the ratio of native window size
 * to view size from getViewScale.
 */
package com.dorviria.xeengine.xnative;

import android.view.MotionEvent;
import android.view.View;

import com.mm.beauty.handle.NativeContext;
import com.mm.beauty.handle.NativeHandle;
import com.mm.beauty.touch.GestureListener;

public final class XEWindow extends NativeHandle implements GestureListener {
    public XEWindow(NativeContext context, long nativeHandle) {
        super(context, nativeHandle);
    }

    @Override
    public void onTouchOnView(MotionEvent event, View view) {
        // No factors are given here, so dispatchScaledTouch scales by view size through
        // getViewScale.
        dispatchScaledTouch(event, view, null);
    }

    @Override
    public void onTouchAt(MotionEvent event, float dstWidth, float dstHeight) {
        // 传入的两个值直接作为坐标的缩放系数
        dispatchScaledTouch(event, null, new Scale(dstWidth, dstHeight));
    }

    /**
     * 使用坐标点(0, 0)位置作触屏测试，判断是否有对象接受
     *
     * @returns true: 有接受者 false：没有接受者
     * */
    @Deprecated
    public boolean hitTestTouch() {
        // A released window answers false without calling native code.
        return !isReleased() && nativeHandleToucheHitTest(nativeHandle, 0f, 0f);
    }

    public class Scale {
        public float scaleX;
        public float scaleY;

        public Scale(float scaleX, float scaleY) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }
    }

    public final void dispatchScaledTouch(MotionEvent event, View view, Scale dstScale) {
        final int actionMasked = event.getActionMasked();
        // Despite the name, this marks the pointer-down and pointer-up actions, which concern only
        // the pointer at the action index; those send exactly one touch, and every other action
        // sends all current pointers.
        final boolean isSingleTouch = (actionMasked == MotionEvent.ACTION_POINTER_DOWN ||
                actionMasked == MotionEvent.ACTION_POINTER_UP);
        final int touchCount = isSingleTouch ? 1 : event.getPointerCount();
        // The arrays are filled on the calling thread before post, so the queued native call uses
        // copied values and never reads the MotionEvent.
        final int[] ids = new int[touchCount];
        final float[] scaledXs = new float[touchCount];
        final float[] scaledYs = new float[touchCount];
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN: {
                // Caller-given factors win over the view; if both dstScale and view are null, the
                // arrays stay zero and the call is still posted.
                if (dstScale != null) {
                    fillScaledTouches(dstScale, event, touchCount, ids, scaledXs, scaledYs);
                } else if (view != null) {
                    fillTouches(view, event, touchCount, ids, scaledXs, scaledYs);
                }
                post(() -> nativeHandleTouchesBegin(nativeHandle, touchCount, ids, scaledXs, scaledYs));
            }
            break;
            // A further finger touching down begins only that finger's touch, with touchCount 1.
            case MotionEvent.ACTION_POINTER_DOWN: {
                if (dstScale != null) {
                    fillSingleScaledTouch(dstScale, event, ids, scaledXs, scaledYs);
                } else if (view != null) {
                    fillSingleTouch(view, event, ids, scaledXs, scaledYs);
                }
                post(() -> nativeHandleTouchesBegin(nativeHandle, touchCount, ids, scaledXs, scaledYs));
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                if (dstScale != null) {
                    fillScaledTouches(dstScale, event, touchCount, ids, scaledXs, scaledYs);
                } else if (view != null) {
                    fillTouches(view, event, touchCount, ids, scaledXs, scaledYs);
                }
                post(() -> nativeHandleTouchesMove(nativeHandle, touchCount, ids, scaledXs, scaledYs));
            }
            break;
            // A cancel is reported like a final lift, ending every pointer still in the event.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (dstScale != null) {
                    fillScaledTouches(dstScale, event, touchCount, ids, scaledXs, scaledYs);
                } else if (view != null) {
                    fillTouches(view, event, touchCount, ids, scaledXs, scaledYs);
                }
                post(() -> nativeHandleTouchesEnd(nativeHandle, touchCount, ids, scaledXs, scaledYs));
            }
            break;
            case MotionEvent.ACTION_POINTER_UP: {
                if (dstScale != null) {
                    fillSingleScaledTouch(dstScale, event, ids, scaledXs, scaledYs);
                } else if (view != null) {
                    fillSingleTouch(view, event, ids, scaledXs, scaledYs);
                }
                post(() -> nativeHandleTouchesEnd(nativeHandle, touchCount, ids, scaledXs, scaledYs));
            }
            break;
            // Any other action posts nothing.
            default:
                break;
        }
    }

    public final void fillSingleTouch(View view, MotionEvent event, int[] ids, float[] scaledXs, float[] scaledYs) {
        final Scale scale = getViewScale(view);
        // getActionIndex points at the pointer that changed, which need not be index 0, so the
        // single slot takes that pointer's id and position.
        final int index = event.getActionIndex();
        ids[0] = event.getPointerId(index);
        scaledXs[0] = event.getX(index) * scale.scaleX;
        scaledYs[0] = event.getY(index) * scale.scaleY;
    }

    public final void fillSingleScaledTouch(Scale dstScale, MotionEvent event, int[] ids, float[] scaledXs, float[] scaledYs) {
        final int index = event.getActionIndex();
        ids[0] = event.getPointerId(index);
        scaledXs[0] = event.getX(index) * dstScale.scaleX;
        scaledYs[0] = event.getY(index) * dstScale.scaleY;
    }

    public final void fillTouches(View view, MotionEvent event, int touchCount, int[] ids, float[] scaledXs, float[] scaledYs) {
        final Scale scale = getViewScale(view);
        for (int i = 0; i < touchCount; ++i) {
            // Pointer ids are sent with the positions because ids stay stable across events while
            // indices shift as fingers lift.
            ids[i] = event.getPointerId(i);
            scaledXs[i] = event.getX(i) * scale.scaleX;
            scaledYs[i] = event.getY(i) * scale.scaleY;
        }
    }

    public final void fillScaledTouches(Scale dstScale, MotionEvent event, int touchCount, int[] ids, float[] scaledXs, float[] scaledYs) {
        for (int i = 0; i < touchCount; ++i) {
            ids[i] = event.getPointerId(i);
            scaledXs[i] = event.getX(i) * dstScale.scaleX;
            scaledYs[i] = event.getY(i) * dstScale.scaleY;
        }
    }

    public final Scale getViewScale(View view) {
        // A released handle yields width and height 0, so for a view of non-zero size the scale
        // becomes 0 and touches collapse to the origin.
        final int width = isReleased() ? 0 : nativeGetWidth(nativeHandle);
        final int height = isReleased() ? 0 : nativeGetHeight(nativeHandle);
        final int viewHeight = view.getHeight();
        final int viewWidth = view.getWidth();
        final Scale scale = new Scale(1, 1);
        // Both axes are rescaled when either size differs; for example, a 720 by 1280 window over
        // a 1080 by 1920 view gives about 0.667 on each axis, so a touch at (540, 960) reaches
        // native code as (360, 640).
        if (height != viewHeight || width != viewWidth) {
            scale.scaleX = width / (float) viewWidth;
            scale.scaleY = height / (float) viewHeight;
        }
        return scale;
    }

    public final native int nativeGetWidth(long nativeHandle);
    public final native int nativeGetHeight(long nativeHandle);
    public final native boolean nativeHandleToucheHitTest(long nativeHandle, float x, float y);
    public final native void nativeHandleTouchesBegin(long nativeHandle, int touchCount, int[] ids, float[] xs, float[] ys);
    public final native void nativeHandleTouchesMove(long nativeHandle, int touchCount, int[] ids, float[] xs, float[] ys);
    public final native void nativeHandleTouchesEnd(long nativeHandle, int touchCount, int[] ids, float[] xs, float[] ys);
}
