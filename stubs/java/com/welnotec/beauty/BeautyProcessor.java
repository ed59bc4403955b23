/*
 * Stand-in for the vision SDK's beauty processor (com.welnotec.beauty.BeautyProcessor): it finds no
 * body to warp, so the warp points it reports are empty.
 */
package com.welnotec.beauty;

public class BeautyProcessor {
    private boolean released = false;

    public synchronized boolean GetWarpedBodyPoints(BodyWarpParams params, BodyWarpInfo info) {
        if (released || params == null || info == null) {
            return false;
        }
        info.src_warp_points_ = new float[0];
        info.dst_warp_points_ = new float[0];
        return true;
    }

    public synchronized void Release() {
        released = true;
    }
}
