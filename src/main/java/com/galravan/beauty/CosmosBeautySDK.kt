/*
 * Sets up the beauty SDK, checks a licence string, and hands out render, lookup, beauty, body,
 * sticker and makeup modules as interface types. init stores the model path, the application
 * context, toasts and the optional engine, then runs checkLicense. checkLicense first reads an
 * encrypted revert flag from preferences and submits RevertTask when the stored timestamp is at
 * least a day old. Only when no revert is recorded does it pass the licence to the feature
 * checker's file utilities, and it maps their numeric result to a ClientErrorCode and message in
 * an AuthResult.
 */
package com.galravan.beauty

import android.content.Context
import android.text.TextUtils
import com.galravan.baseutil.Base64
import com.galravan.baseutil.StringUtils
import com.galravan.baseutil.app.AppContext
import com.galravan.baseutil.log.MDLog
import com.galravan.baseutil.thread.ThreadUtils
import com.galravan.baseutil.toast.Toaster
import com.galravan.beauty.auth.FileUtils
import com.galravan.beauty.model.AuthResult
import com.galravan.beauty.module.IMMRenderModuleManager
import com.galravan.beauty.module.beauty.IBeautyBodyModule
import com.galravan.beauty.module.beauty.IBeautyModule
import com.galravan.beauty.module.lookup.ILookupModule
import com.galravan.beauty.module.makeup.IMakeupBeautyModule
import com.galravan.beauty.module.sticker.IStickerModule
import com.mm.beauty.beauty.BeautyModule
import com.mm.beauty.module.BodyBeautyModule
import com.mm.beauty.body.ModelPaths
import com.mm.beauty.config.Engine
import com.mm.beauty.config2.FeatureChecker
import com.mm.beauty.config2.FuncDelegate
import com.mm.beauty.lookup.LookupModule
import com.mm.beauty.makeup.MakeupModule
import com.mm.beauty.prefs.PreferenceStore
import com.mm.beauty.render3.RenderModuleManager
import com.mm.beauty.revert.CipherHolder
import com.mm.beauty.revert.RevertTask
import com.mm.beauty.sticker.StickerModule
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

object CosmosBeautySDK {

    /**
     * Preference keys: SHARED_REVERT holds Base64 text that decrypts to JSON, and
     * SHARED_REVERT_DURATION holds a millisecond timestamp.
     */
    val SHARED_REVERT = "SHARED_REVERT"
    val SHARED_REVERT_DURATION = "SHARED_REVERT_DURATION"

    /**
     * An empty licence returns LicenceInvalid at once, without reading preferences or calling the
     * file utilities.
     */
    private fun checkLicense(licence: String): AuthResult {
        val iRet: Int
        var iMsg = ""
        if (TextUtils.isEmpty(licence)) {
            return AuthResult(false, Constants.ClientErrorCode.LicenceInvalid, "licence is empty")
        }
        val featureChecker = FeatureChecker
        // The default 0L makes a never-written timestamp look very old, so RevertTask is submitted
        // on the first check.
        val reverDuration = PreferenceStore.getInstance(AppContext.getContext())
            .getPreference(SHARED_REVERT_DURATION, 0L) as Long
        // The threshold is 86,400,000 ms; for example, a timestamp stored 90,000,000 ms ago
        // triggers the task, while one stored 1,000 ms ago does not.
        if ((System.currentTimeMillis() - reverDuration) >= 24 * 60 * 60 * 1000) {
            ThreadUtils.execute(2, RevertTask)
        }

        val revertStr = PreferenceStore.getInstance(AppContext.getContext())
            .getPreference(SHARED_REVERT, "") as String
        // An empty stored value means no revert; any other value is decrypted and parsed below.
        var isRevert =
            if (revertStr.isEmpty()) false else {
                // 解密经过加密的shared值
                if (CipherHolder.instance == null) {
                    // A single CipherHolder is created on first use, and its cipher and iv are
                    // reused by later checks.
                    CipherHolder.instance = CipherHolder()
                }
                val cipherholder = CipherHolder.instance!!
                // The md5 string of the package name is hashed with SHA-256, giving a 32-byte AES
                // key that depends only on the app's package.
                var key = StringUtils.md5(AppContext.getContext().packageName)
                if (revertStr.isEmpty()) {
                    throw Exception("Empty string")
                }
                val md: MessageDigest
                var key1: ByteArray? = null
                var reverBody: String? = null
                try {
                    md = MessageDigest.getInstance("SHA-256")
                    md.update(key.toByteArray())
                    key1 = md.digest()
                } catch (e: Exception) {
                }
                try {
                    val skeySpec = SecretKeySpec(key1, "AES")
                    cipherholder.cipher.init(Cipher.DECRYPT_MODE, skeySpec, cipherholder.iv)
                    // A failed decode or decryption leaves reverBody null.
                    val byteArray = Base64.decode(revertStr.toByteArray())
                    reverBody = String(cipherholder.cipher.doFinal(byteArray))
                } catch (e: Exception) {

                }

                try {
                    var reverJson = JSONObject(reverBody)
                    // Only the decrypted JSON {"revert":1} gives true; {"revert":0} gives false,
                    // and {"revert":"1"}, a missing key or unparsable text throw and fall into the
                    // catch, which gives false.
                    reverJson.get("revert") as Int == 1
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }

        // A recorded revert takes precedence: the licence text is not checked and LicenceRevert is
        // returned.
        if (isRevert) {
            iMsg = "licence revert"
            iRet = Constants.ClientErrorCode.LicenceRevert
        } else {
            val fileUtils = featureChecker.fileUtils
            val context = AppContext.getContext()
            // When the library flag is false, SoLoadError is returned before any call on
            // fileUtils.
            if (!FileUtils.libraryLoaded) {
                return AuthResult(false, Constants.ClientErrorCode.SoLoadError, "so加载失败")
            }
            // 如果上次授权在，先close
            val handle = fileUtils.fileHandle
            // fileHandle is 0 until a successful check stores the value of fileUtils.aa(), so the
            // first check skips this step.
            if (0L != handle) {
                fileUtils.l(handle)
            }

            val result: Int = fileUtils.a(context, licence)
            // The raw result is kept in licenceStatus even on failure, so it always reflects the
            // latest attempt.
            fileUtils.licenceStatus = result

            if (result == 0) {
                iRet = Constants.ClientErrorCode.Success
                iMsg = "Success"
                fileUtils.fileHandle = fileUtils.aa()
            } else {
                // Codes errorCodeMinus101, 102 and 106 map to LicenceInvalid, 103 and 104 to
                // PackageNotMatch, and 105 to Expired; any other nonzero result becomes
                // UnknownError.
                when {
                    result == fileUtils.errorCodeMinus101 -> {
                        iRet = Constants.ClientErrorCode.LicenceInvalid
                        iMsg = "licence不合法"
                    }
                    result == fileUtils.errorCodeMinus102 -> {
                        iRet = Constants.ClientErrorCode.LicenceInvalid
                        iMsg = "licence不合法"
                    }
                    result == fileUtils.errorCodeMinus103 -> {
                        iRet = Constants.ClientErrorCode.PackageNotMatch
                        iMsg = "包名不匹配"
                    }
                    result == fileUtils.errorCodeMinus104 -> {
                        iRet = Constants.ClientErrorCode.PackageNotMatch
                        iMsg = "包名不匹配"
                    }
                    result == fileUtils.errorCodeMinus105 -> {
                        iRet = Constants.ClientErrorCode.Expired
                        iMsg = "授权过期"
                    }
                    result == fileUtils.errorCodeMinus106 -> {
                        iRet = Constants.ClientErrorCode.LicenceInvalid
                        iMsg = "licence不合法"
                    }
                    else -> {
                        iRet = Constants.ClientErrorCode.UnknownError
                        iMsg = "未知错误"
                    }
                }
            }
        }
        // The success flag depends only on iRet, so a revert and every mapped failure return false
        // along with their code and message.
        val b = iRet == Constants.ClientErrorCode.Success
        return AuthResult(b, iRet, iMsg)
    }

    /**
     * 初始化SDK并校验授权
     *
     * @return AuthResult 授权情况实体
     */
    fun init(context: Context, license: String, modelPath: String): AuthResult {
        var context = context
        context = context.applicationContext
        // cvModelPath is assigned before the licence check, so it is set even when the check
        // fails.
        cvModelPath = ModelPaths(modelPath)
        AppContext.init(context)
        Toaster.doEnable(context)
        // The engine is initialised only when FuncDelegate.isEngineEnabled is true.
        if (FuncDelegate.isEngineEnabled) {
            Engine.initEngine(context)
        }
        return CosmosBeautySDK.checkLicense(license)
    }

    /**
     * 打开Logcat日志，调试用
     */
    fun openLogcat(path: String? = null) {
        // Turns on stack info and verbose logging.
        MDLog.setOpenStackInfo(true)
        MDLog.setLevel(MDLog.LEVEL_VERBOSE)
    }

    /**
     * 关闭Logcat日志，调试用
     */
    fun closeLogcat() {
        // LEVEL_NONE turns logging off.
        MDLog.setLevel(MDLog.LEVEL_NONE)
    }

    fun createRenderModuleManager(): IMMRenderModuleManager {
        // Each create call returns a new instance and nothing is cached here, so the caller keeps
        // the module it receives.
        return RenderModuleManager()
    }

    /**
     * 创建查找表相关模块
     */
    fun createLoopupModule(): ILookupModule {
        return LookupModule()
    }

    /**
     * 创建美肤美型相关模块
     */
    fun createBeautyModule(): IBeautyModule {
        return BeautyModule()
    }

    /**
     * 创建美形相关模块
     */
    fun createBeautyBodyModule(): IBeautyBodyModule {
        return BodyBeautyModule()
    }

    /**
     * 创建动态贴纸相关模块
     */
    fun createStickerModule(): IStickerModule {
        return StickerModule()
    }

    /**
     * 创建美妆相关模块
     */
    fun createMakeupBeautyModule(): IMakeupBeautyModule {
        return MakeupModule()
    }


    /**
     * Reading this before init has assigned it throws UninitializedPropertyAccessException.
     */
    lateinit var cvModelPath: ModelPaths
}
