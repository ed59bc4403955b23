/*
 * Supplies the face-rig, fd and fa model bytes by reading whole files from three fixed paths,
 * while the other FaceRigHandler callbacks do nothing and the assembled feature is an empty array.
 */
package com.mm.beauty.config2

import com.galravan.baseutil.log.MDLog
import com.dorviria.mcamera.util.FaceRigHandler
import java.io.File
import java.io.FileInputStream

class FaceModelFileHandler(
    val rigModelPath: String,
    val fdModelPath: String,
    val faModelPath: String
) : FaceRigHandler {

    override fun onStartFaceRigModel() {

    }

    override fun onLoadFaceRigModel(): ByteArray {
        // readFileBytes returns null for a missing file or one that fails to open, so !! turns
        // that into a NullPointerException thrown to the caller; the two loaders below behave the
        // same way.
        return (readFileBytes(File(rigModelPath)))!!
    }

    override fun onLoadFdModel(): ByteArray {
        return (readFileBytes(File(fdModelPath)))!!
    }

    override fun onLoadFaModel(): ByteArray {
        return (readFileBytes(File(faModelPath)))!!
    }

    override fun onStopFaceRigModel() {

    }

    override fun onFaceDetect(faceCount: Int) {

    }

    override fun onAssembleFaceRigFeature(): ByteArray {
        return ByteArray(0)
    }

    override fun onSaveFaceRigFeature(data: ByteArray) {
    }

    override fun onFaceRigStatusChanged(
        isRunning: Boolean,
        faceRig: FaceRigHandler.FaceRigAnim
    ) {
    }

    /**
     * Sizes the buffer from available() and reads once; a null file, a missing file or an error
     * before allocation yields null, and errors are logged, not thrown.
     */
    fun readFileBytes(file: File?): ByteArray? {
        var buff: ByteArray? = null
        if (file != null && file.exists()) {
            var fis: FileInputStream? = null
            try {
                fis = FileInputStream(file)
                buff = ByteArray(fis.available())
                fis.read(buff)
            } catch (e: Throwable) {
                MDLog.printErrStackTrace("beauty-render", e)
            } finally {
                try {
                    fis?.close()
                } catch (ignore: Exception) {

                }
            }
        }
        return buff
    }
}
