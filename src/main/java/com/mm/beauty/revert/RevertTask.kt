/*
 * Runnable singleton that queries the revert endpoint for this app's package and caches the
 * answer. When the JSON response's ec is 0, its data value and the current time in milliseconds
 * are stored in PreferenceStore. Any failure, whether network, parse or a missing key, is only
 * printed, and previously stored values stay as they were.
 */
package com.mm.beauty.revert

import com.galravan.baseutil.app.AppContext
import com.galravan.beauty.CosmosBeautySDK
import com.mm.beauty.prefs.PreferenceStore

import org.json.JSONObject

object RevertTask: Runnable {
    override fun run() {
        try {
            val revertRequest = RevertRequest()
            val context = AppContext.getContext()
            val packageName = context.packageName
            val responseStr = revertRequest.requestRevert(packageName)
            val responseData = JSONObject(responseStr)
            // get returns an Object, so the match holds only for an integer-parsed ec: "ec":0
            // gives Integer 0 and passes, while "ec":"0" is a String and fails.
            if (responseData.get("ec") == 0) {
                PreferenceStore.getInstance(AppContext.getContext()).putPreference(
                    CosmosBeautySDK.SHARED_REVERT,
                    responseData.get("data")
                )
                // The timestamp is written after the data, so it records when that data was saved.
                PreferenceStore.getInstance(AppContext.getContext()).putPreference(
                    CosmosBeautySDK.SHARED_REVERT_DURATION,
                    System.currentTimeMillis()
                )
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
