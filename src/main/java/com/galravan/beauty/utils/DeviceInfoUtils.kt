package com.galravan.beauty.utils

import android.app.ActivityManager
import android.content.Context

object DeviceInfoUtils {

    /**
     * A low device is one the system marks as low-RAM; those get the small face detection model
     * and lighter face tracking.
     */
    @JvmStatic
    fun isLowDevice(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        return am?.isLowRamDevice ?: false
    }
}
