/*
 * Loads the native "mmlic" library once, through ReLinker, when the class is first used, and
 * records in libraryLoaded whether that worked. It holds a native handle and a licence status as
 * public fields, and isLicenceValid combines them. The external methods are bound to that library,
 * so they can only be called once libraryLoaded is true. Most of them take the handle as their
 * first argument.
 */
package com.galravan.beauty.auth

import android.content.Context
import android.util.Log
import com.galravan.baseutil.app.AppContext
import com.getkeepsafe.relinker.ReLinker

class FileUtils {


    /**
     * Starts at 0, and this class never assigns it, so g returns 0 until outside code stores a
     * handle.
     */
    @JvmField
    var fileHandle: Long = 0L
    /** Licence status code, 0 means authorized */
    @JvmField
    var licenceStatus : Int= -1
    /**
     * Fixed negative codes exposed as plain JVM fields; nothing in this class reads or compares
     * them.
     */
    @JvmField
    val errorCodeMinus104 = -104
    @JvmField
    val errorCodeMinus105 = -105
    @JvmField
    val errorCodeMinus102 = -102
    @JvmField
    val errorCodeMinus101 = -101
    @JvmField
    val errorCodeMinus103 = -103
    @JvmField
    val errorCodeMinus106 = -106

    /**
     * Both conditions are required: a status of 0 still yields false if the library failed to
     * load.
     */
    val isLicenceValid: Boolean
        get() = libraryLoaded && (licenceStatus == 0)

    /** isLicenceValid, in the short form FeatureChecker calls */
    fun a(): Boolean = isLicenceValid

    /** the open handle, in the short form FeatureChecker passes on */
    val g: Long
        get() = fileHandle


    /**
     * These are JNI bindings into "mmlic"; calling one while the library is not loaded throws
     * UnsatisfiedLinkError.
     */
    external fun aa(): Long
    external fun c(fileHandler: Long): Boolean
    external fun f(fileHandler: Long): Boolean
    external fun g(fileHandler: Long): Boolean
    external fun i(fileHandler: Long): Boolean
    external fun j(fileHandler: Long): Boolean
    external fun k(fileHandler: Long): Boolean
    external fun m(fileHandler: Long): Boolean
    external fun b(fileHandler: Long, feature: Int): Boolean
    external fun d(fileHandler: Long, feature: Int): Boolean
    external fun e(fileHandler: Long, feature: Int): Boolean
    external fun h(fileHandler: Long, feature: Int): Boolean
    external fun a(context: Context?, licence: String?): Int
    external fun l(fileHandler: Long)


    companion object {
        @JvmField
        var libraryLoaded: Boolean = false

        // Runs once, on first access to the class; a load failure is caught, so the class still
        // initialises.
        init {
            try {
                ReLinker.loadLibrary(AppContext.getContext(), "mmlic")
                // Reached only if loadLibrary returned without throwing.
                libraryLoaded = true
            } catch (error: Error) {
                Log.e("beauty-render", "mmlic load failed!!")
                error.printStackTrace()
            }
        }
    }
}
