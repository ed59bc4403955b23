/*
 * Checks how CosmosBeautySDK.init handles the licence, and its logcat switch. setUp clears the
 * PreferenceStore instance and marks the revert data as fetched now, so init starts no network
 * fetch. init is run with an empty licence, then with unreadable stored revert data, where the
 * library is asked and refuses. Last it runs with encrypted revert data holding a revert flag,
 * which answers LicenceRevert without touching the library's status.
 */
package com.galravan.beauty

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.galravan.baseutil.StringUtils
import com.galravan.baseutil.app.AppContext
import com.galravan.baseutil.log.MDLog
import com.galravan.beauty.Constants.ClientErrorCode
import com.galravan.beauty.model.AuthResult
import com.mm.beauty.config2.BeautyFeature
import com.mm.beauty.config2.FeatureChecker
import com.mm.beauty.prefs.PreferenceStore
import com.mm.beauty.revert.CipherHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class CosmosBeautySDKTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var prefs: SharedPreferences

    @Before
    fun setUp() {
        // Clearing the static instance makes the store be built anew for this test.
        PreferenceStore.instance = null
        prefs = app.getSharedPreferences("default", Context.MODE_PRIVATE)
        // fetched within the day, so no RevertTask goes to the network
        prefs.edit().putLong(CosmosBeautySDK.SHARED_REVERT_DURATION, System.currentTimeMillis()).commit()
    }

    /** The revert data as RevertTask stores it: the server's AES data, Base64 text. */
    private fun serverRevertData(json: String): String {
        // SHA-256 gives 32 bytes, so SecretKeySpec builds a 256-bit AES key; the cipher mode and
        // IV are CipherHolder's.
        val key = MessageDigest.getInstance("SHA-256").digest(StringUtils.md5(app.packageName).toByteArray())
        val holder = CipherHolder()
        holder.cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), holder.iv)
        return Base64.encodeToString(holder.cipher.doFinal(json.toByteArray()), Base64.DEFAULT)
    }

    @Test
    fun initChecksTheLicence() {
        val models = File(app.filesDir, "models").path
        // An empty licence fails, yet AppContext and the model paths are set, so init sets them
        // before it checks the licence.
        assertEquals(AuthResult(false, ClientErrorCode.LicenceInvalid, "licence is empty"),
            CosmosBeautySDK.init(app, "", models))
        assertSame(app, AppContext.getContext())
        // The fa model path is the given models directory plus a fixed file name.
        assertEquals(File(models, "mmcv_android_fa_model").absolutePath, CosmosBeautySDK.cvModelPath.faModelPath)

        // unreadable revert data is no flag: the library is asked, and refuses
        prefs.edit().putString(CosmosBeautySDK.SHARED_REVERT, "no revert data").commit()
        assertEquals(AuthResult(false, ClientErrorCode.LicenceInvalid, "licence不合法"),
            CosmosBeautySDK.init(app, "some-licence", models))
        val fileUtils = FeatureChecker.fileUtils
        // After the refusal the library holds this status and a zero file handle.
        assertEquals(-101, fileUtils.licenceStatus)
        assertEquals(0L, fileUtils.fileHandle)
        // With the licence refused, rendering, tracking and the smooth feature are all off.
        assertFalse(FeatureChecker.isRenderingEnabled() || FeatureChecker.isTrackingEnabled()
                || FeatureChecker.isEnabled(BeautyFeature.FEATURE_BEAUTY_SMOOTH))

        // a stored revert flag answers without asking the library
        prefs.edit().putString(CosmosBeautySDK.SHARED_REVERT, serverRevertData("{\"revert\":1}")).commit()
        // The status is set to -1 beforehand and is still -1 after init, which shows the library
        // was not asked.
        fileUtils.licenceStatus = -1
        assertEquals(ClientErrorCode.LicenceRevert, CosmosBeautySDK.init(app, "some-licence", models).code)
        assertEquals(-1, fileUtils.licenceStatus)
    }

    @Test
    fun logcatSwitch() {
        CosmosBeautySDK.openLogcat()
        MDLog.v("sdk-test", "shown")
        CosmosBeautySDK.closeLogcat()
        MDLog.f("sdk-test", "hidden")
        // Only "shown" is logged: after closeLogcat even MDLog.f writes nothing.
        assertEquals(listOf("shown"), ShadowLog.getLogsForTag("sdk-test").map { it.msg })
    }
}
