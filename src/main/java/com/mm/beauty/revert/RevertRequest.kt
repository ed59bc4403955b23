/*
 * Sends one synchronous JSON POST and returns the raw response text. The body carries a random id,
 * an MD5 of the app package name and a fixed SDK version, and the hashed name is repeated as the
 * appid query parameter. The User-Agent header combines fixed version strings with the device
 * model, OS release, locale and manufacturer. Model and manufacturer are URL-encoded when
 * TextChecks flags control characters. The call blocks the calling thread, and network errors or a
 * null body surface as exceptions to the caller.
 */
package com.mm.beauty.revert

import android.os.Build
import android.text.TextUtils

import com.galravan.baseutil.StringUtils
import com.mm.beauty.prefs.TextChecks

import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.random.Random

import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import org.json.JSONObject

class RevertRequest {
    private val appIdKey = "appid"
    private val randomIdKey = "randomId"
    private val sdkVersionKey = "sdkVersion"
    private val revertUrl = "https://api.example/app/info/revertapp"

    private val httpClient: OkHttpClient

    /**
     * The read timeout is 5 seconds and the write timeout is 15 seconds.
     */
    init {
        val readTimeoutSeconds = 5
        val writeTimeoutSeconds = 15
        httpClient = OkHttpClient.Builder()
            .writeTimeout(writeTimeoutSeconds.toLong(), TimeUnit.SECONDS)
            .readTimeout(readTimeoutSeconds.toLong(), TimeUnit.SECONDS)
            .build()
    }

    fun requestRevert(packageName: String): String {
        val params = HashMap<String, String>(4)
        // The random id ranges from 0 to 999999 and changes on every request.
        params[randomIdKey] = Random.nextInt(1000000).toString()
        params[appIdKey] = StringUtils.md5(packageName)
        params[sdkVersionKey] = "5000"
        val jsonObject = JSONObject()
        // HashMap iteration order is unspecified, so the key order inside the JSON body is not
        // fixed.
        for (key in params.keys) {
            jsonObject.put(key, params[key])
        }
        // 请求体
        val reqBody =
            RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
        val httpUrl = HttpUrl.parse(revertUrl)
        val httpUrlBuilder = httpUrl?.newBuilder()
        val url = httpUrlBuilder?.addQueryParameter("appid", params[appIdKey])?.build()

        val builder = Request.Builder()
        val requestBuilder = builder.url(url).post(reqBody)
        // The placeholders are filled in order: SDK version string, numeric version, model, OS
        // release, language_country locale and manufacturer.
        val userAgentFormat = "CosmosBeauty/1.0.0/1.0.0 android/%s/%d (%s;Android %s;%s;1;%s)"

        // the default manufacturer text is checked and encoded like a real one
        var manufacturer = Build.MANUFACTURER
        if (TextUtils.isEmpty(manufacturer)) {
            manufacturer = "unknow manufacturer"
        }
        if (TextChecks.containsControlChars(manufacturer)) {
            manufacturer = try {
                URLEncoder.encode(manufacturer, "UTF-8")
            } catch (e: Exception) {
                "unknown"
            }
        }

        // For example, an English/US default locale yields "en_US" in the parenthesised section.
        // If encoding fails, "unknown" is used instead.
        val userAgent =
            String.format(
                Locale.getDefault(),
                userAgentFormat,
                "1.3.0",
                5000,
                if (TextUtils.isEmpty(Build.MODEL)) {
                    "unknown"
                } else {
                    if (TextChecks.containsControlChars(Build.MODEL)) {
                        try {
                            URLEncoder.encode(Build.MODEL, "UTF-8")
                        } catch (e: Exception) {
                            "unknown"
                        }
                    } else {
                        Build.MODEL
                    }
                },
                Build.VERSION.RELEASE,
                Locale.getDefault().language + "_" + Locale.getDefault().country,
                manufacturer
            )

        // header() replaces any User-Agent value already set on the builder.
        val request = requestBuilder.header("User-Agent", userAgent).build()

        val call = httpClient.newCall(request)
        val responseBody = call.execute().body()
        // The bytes are always decoded as UTF-8, whatever charset the response declares.
        return String(responseBody!!.bytes(), Charset.forName("UTF-8"))
    }
}
