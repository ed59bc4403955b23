/*
 * Works out a device identifier and a few related ids. Each is cached in a static field and
 * persisted in the private SharedPreferences file device_id.xml, so later calls and later process
 * starts return the same value. getDeviceId tries, in order, the in-memory uid, the stored uid, a
 * stored mmuid, an MD5 of the IMEI, an MD5 of ANDROID_ID, and finally a newly generated random
 * mmuid. setUid records both the chosen value and the source that produced it in uidType.
 * getSysStr and saveSysValue are the only prefs read and write path, and both need
 * AppContext.getContext() to return a context.
 */
package com.galravan.baseutil.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.galravan.baseutil.StringUtils;
import com.galravan.baseutil.app.AppContext;
import com.galravan.baseutil.log.MDLog;

import java.util.UUID;

/**
 * 说明:设备id相关
 */
public class DeviceIdHelper {

    /**
     * In-memory result of getDeviceId; once non-empty it short-circuits every prefs read in that
     * method.
     */
    public static String uid;

    /**
     * Source tag set by setUid ("imei", "androidid" or "mmuid"), or restored from
     * KEY_UID_TYPE_CACHE.
     */
    public static String uidType;

    public static String instanceId;

    public static String sMMUid;

    public static String imei;

    public static String androidid;

    public static final String PARAM_UID_TYPE = "_uidType";

    public static final String PREFS_FILE = "device_id.xml";

    public static final String KEY_UID_CACHE = "_KEY_UID_CACHE";

    public static final String KEY_UID_TYPE_CACHE = "_KEY_UID_TYPE_CACHE";

    public static final String KEY_DEVICE_MMUID = "_KEY_DEVICE_MMUID";

    public static final String KEY_ANDROIDID_CACHE = "_KEY_ANDROIDID_CACHE";

    public static final String PUBLIC_PREFERENCE_KEY_IMEI = "_PUBLIC_PREFERENCE_KEY_IMEI";

    public static final String PUBLIC_PREFERENCE_KEY_INSTANCE_ID = "_PUBLIC_PREFERENCE_KEY_INSTANCE_ID";


    /**
     * Returns the ANDROID_ID of this device.
     *
     * @return ANDROID_ID, or the empty-string if it could not be read.
     */
    public static String getAndroidId() {
        // Starts empty so a Throwable during lookup yields an empty string; a null from the
        // settings lookup is returned unchanged.
        String value = "";
        try {
            Context context = AppContext.getContext();
            value = Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            MDLog.e("[DeviceHelper]", e.getLocalizedMessage());
        }
        return value;
    }

    /**
     * Never touches the hardware: returns the static IMEI or else the one persisted under
     * PUBLIC_PREFERENCE_KEY_IMEI, empty when neither exists.
     */
    public static String getStoreIMEI() {
        String imei = DeviceIdHelper.imei;
        if (TextUtils.isEmpty(imei)) {
            imei = getSysStr(PUBLIC_PREFERENCE_KEY_IMEI, "");
        }
        return imei;
    }


    /**
     * 获取IMEI，优先使用已存储的值；Android 10 以下且有权限时读取设备IMEI并存储
     *
     * @return IMEI，获取不到时为空
     */
    @SuppressLint("MissingPermission")
    public static String getIMEI() {
        String imei = getStoreIMEI();
        if (!TextUtils.isEmpty(imei)) {
            // A stored value wins and is copied into the static, so later getStoreIMEI calls skip
            // the prefs read.
            return DeviceIdHelper.imei = imei;
        }
        try {
            // The hardware read is only attempted below API 29 (Q) and with READ_PHONE_STATE
            // granted; otherwise imei stays the empty value from getStoreIMEI.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (BaseDeviceUtils.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
                    TelephonyManager tm = (TelephonyManager) AppContext.getContext()
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    imei = tm.getDeviceId();
                    // Only non-empty results are persisted, so an empty read is retried on the
                    // next call.
                    if (!TextUtils.isEmpty(imei)) {
                        saveSysValue(PUBLIC_PREFERENCE_KEY_IMEI, imei);
                    }

                }
            }
        } catch (SecurityException ignored) {
        }
        // Whatever the read produced, including null from getDeviceId, is cached here.
        DeviceIdHelper.imei = imei;
        return imei;
    }


    /**
     * 唯一设备标识
     * <p>
     * 依次使用：缓存的uid、已存储的mmuid、md5(imei)、md5(AndroidId)，都没有时生成新的mmuid
     *
     * @return 设备标识
     */
    public static String getDeviceId() {
        if (StringUtils.notEmpty(uid)) {
            return uid;
        }
        // Restores a uid saved by an earlier setUid; uidType is reloaded alongside it without
        // rewriting either key.
        String id = getSysStr(KEY_UID_CACHE, "");
        if (StringUtils.notEmpty(id)) {
            uid = id;
            uidType = getSysStr(KEY_UID_TYPE_CACHE, "");
            return uid;
        }
        id = getSysStr(KEY_DEVICE_MMUID, "");
        if (StringUtils.notEmpty(id)) {
            setUid(id, "mmuid");
            return uid;
        }
        id = getIMEI();
        if (!TextUtils.isEmpty(id)) {
            // The raw IMEI is never stored as uid, only its MD5.
            setUid(StringUtils.md5(id), "imei");
        } else {
            id = getAndroidIdForUid();
            if (StringUtils.notEmpty(id)) {
                setUid(StringUtils.md5(id), "androidid");
            } else {
                id = getMMUid();
                // If generation failed, an empty uid is persisted; getSysStr treats a stored empty
                // string as missing, so the next process start runs this chain again.
                if (!StringUtils.notEmpty(id)) {
                    id = "";
                }
                setUid(id, "mmuid");
            }
        }
        return uid;
    }


    /**
     * Pins the first ANDROID_ID seen, in memory and in prefs, so uid derivation keeps using it.
     */
    public static String getAndroidIdForUid() {
        if (!StringUtils.isEmpty(androidid)) {
            return androidid;
        }

        String id = getSysStr(KEY_ANDROIDID_CACHE, "");
        if (StringUtils.isEmpty(id)) {
            id = getAndroidId();
            androidid = id;
            // saveSysValue skips null, so a null ANDROID_ID is not stored; an empty one is stored
            // but reads back as missing.
            saveSysValue(KEY_ANDROIDID_CACHE, id);
        } else {
            androidid = id;
        }
        return id;
    }

    /**
     * Updates both statics before persisting, so readers in this process see the new pair even
     * before the two separate commits finish.
     */
    public static void setUid(String uid, String uidType) {
        DeviceIdHelper.uid = uid;
        DeviceIdHelper.uidType = uidType;
        saveSysValue(KEY_UID_CACHE, uid);
        saveSysValue(KEY_UID_TYPE_CACHE, uidType);
    }

    /**
     * 根据UUID获取设备标识
     *
     * @return 返回UUID与当前时间生成的md5值
     */
    public static String getMMUid() {
        String did = getStoreMMUid();
        if (!TextUtils.isEmpty(did)) {
            return sMMUid = did;
        }
        try {
            // Random id: MD5 of the UUID text concatenated with the current millisecond count,
            // persisted so it is generated once per install.
            did = StringUtils.md5(UUID.randomUUID() + "" + System.currentTimeMillis());
            saveSysValue(KEY_DEVICE_MMUID, did);
        } catch (Throwable e) {
            MDLog.printErrStackTrace("DeviceUtils", e);
        }
        sMMUid = did;
        return did;
    }

    public static String getStoreMMUid() {
        String did = sMMUid;
        if (TextUtils.isEmpty(did)) {
            did = getSysStr(KEY_DEVICE_MMUID, "");
        }
        return did;
    }

    /**
     * 获取getDeviceId()取值类型
     *
     * @return <p><strong>imei:</strong> IMEI </p>
     * <p><strong>androidid:</strong> AndroidId</p>
     * <p><strong>mmuid:</strong> MMUid</p>
     */
    public static String getUidType() {
        return uidType;
    }

    /**
     * 获取基于UUID 生成的md5 值,生成后保存并复用
     */
    public static String getInstanceId() {
        // Same reuse-or-generate pattern as getMMUid but under its own key and without a catch, so
        // a failing md5 propagates.
        if (!TextUtils.isEmpty(instanceId)) {
            return instanceId;
        }
        String id = getSysStr(PUBLIC_PREFERENCE_KEY_INSTANCE_ID, "");
        if (StringUtils.isEmpty(id)) {
            id = StringUtils.md5(UUID.randomUUID() + "" + System.currentTimeMillis());
            instanceId = id;
            saveSysValue(PUBLIC_PREFERENCE_KEY_INSTANCE_ID, id);
        } else {
            instanceId = id;
        }
        return id;
    }

    public static String getSysStr(String key, String def) {
        SharedPreferences sp = AppContext.getContext().getSharedPreferences(
                PREFS_FILE, Context.MODE_PRIVATE);
        // Reading with a null default lets an absent key and a stored empty string both fall
        // through to def. For example, key stored as "" with def "x" returns "x", and a null def
        // becomes "".
        String value = sp.getString(key, null);
        if (StringUtils.isNotEmpty(value)) {
            return value;
        }
        if (def == null) {
            return "";
        }
        return def;
    }

    public static void saveSysValue(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        SharedPreferences sp = AppContext.getContext().getSharedPreferences(
                PREFS_FILE, Context.MODE_PRIVATE);
        // commit() writes synchronously and blocks the caller until the file is written.
        sp.edit().putString(key, value).commit();
    }
}
