/*
 * Collects device, telephony, network, CPU and manufacturer facts through static calls, mostly
 * from system services reached via AppContext, system properties, files under /proc and /sys, or
 * reflection on hidden platform classes. Most lookups catch their own failures and return a
 * fallback such as "", null, 0, -1, "unknown" or "N/A" instead of throwing. Several checks cache
 * their answer in public static int fields that start at -1 (not yet known) and hold 0 or 1 once
 * decided. The public model and manufacturer fields, when non-empty, override what getModel and
 * getManufacturer report; otherwise those two percent-encode build strings through needEncode and
 * urlEncodeUtf8.
 */
package com.galravan.baseutil.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.galravan.baseutil.IOUtils;
import com.galravan.baseutil.app.AppContext;
import com.galravan.baseutil.log.MDLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.List;
import java.util.Properties;

public class BaseDeviceUtils {

    /**
     * When non-empty, getModel returns this instead of Build.MODEL.
     */
    public static  String model = null;

    /**
     * When non-empty, getManufacturer returns this unchanged instead of Build.MANUFACTURER,
     * skipping the encoding step.
     */
    public static  String manufacturer = null;

    public static boolean isJBVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * 获取操作系统的版本号
     */
    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取系统SDK的版本号
     */
    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Cache for isFlyme: -1 means not yet checked, 0 false, 1 true; being public, writing -1 back
     * forces a fresh read of build.prop.
     */
    public static int isFlyme = -1;

    public static boolean isFlyme() {
        if (isFlyme != -1) {
            return isFlyme == 1;
        }

        // Set to 0 before reading, so a missing or unreadable build.prop, caught below, still
        // caches false and the file is not read again.
        isFlyme = 0;

        FileInputStream is = null;
        try {
            is = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            Properties prop = new Properties();
            prop.load(is);

            String manufacturer = prop.getProperty("ro.product.manufacturer", null);
            String brand = prop.getProperty("ro.product.brand", null);
            // Either property matching exactly, case included, sets the flag; TextUtils.equals
            // treats an absent property (null) as not equal.
            if (TextUtils.equals("Meizu", manufacturer) || TextUtils.equals("Meizu", brand)) {
                isFlyme = 1;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(is);
        }

        return isFlyme == 1;
    }

    public static boolean isMockLocationSet() {
        // Mock location will be removed from Android M
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return false;

        // Only the string "1" counts; a null (absent setting) or any other value returns false.
        String setting = Settings.Secure.getString(AppContext.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);

        if ("1".equals(setting))
            return true;

        return false;
    }

    @SuppressLint("MissingPermission")
    public static String getSimSubscriberId() {
        String imsi = "";
        TelephonyManager mTelephonyMgr = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (null != mTelephonyMgr) {
            // The "" default survives when no TelephonyManager is returned, or when the app may
            // not read the id, as no ordinary app may from Android 10 on.
            try {
                imsi = mTelephonyMgr.getSubscriberId();
            } catch (SecurityException e) {
            }
        }
        return imsi;
    }


    /**
     * Current device has SIM card
     * @return true, or else
     */
    public static boolean isHasSimCard(){
        boolean hasSimCard = false;
        TelephonyManager mTelephonyMgr = (TelephonyManager)AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (null != mTelephonyMgr) {
            int simState = mTelephonyMgr.getSimState();
            // Any state other than absent counts, so an unknown state or a locked SIM also returns
            // true.
            hasSimCard = simState != TelephonyManager.SIM_STATE_ABSENT;
        }
        return hasSimCard;
    }

    /**
     * 获取通信网络制式
     */
    public static String getRadioDetail() {

        TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // The network type constant is returned as its decimal string, e.g. 13 becomes "13".
        return tm.getNetworkType()+"";
    }

    @SuppressLint("MissingPermission")
    public static String getPhoneNumber() {
        String number = "";
        TelephonyManager mTelephonyMgr = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (null != mTelephonyMgr) {
            // The result of getLine1Number replaces the "" default as given, so it can be null
            // when the number is not known.
            number = mTelephonyMgr.getLine1Number();
        }
        return number;
    }

    public static String getSimOperatorNumber() {
        // The "" default survives only when no TelephonyManager is returned; getSmsPayOperator and
        // getOperatorStrForReferee match on this value.
        String operator = "";
        TelephonyManager mTelephonyMgr = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (null != mTelephonyMgr) {
            operator = mTelephonyMgr.getSimOperator();
        }
        return operator;
    }

    public static boolean isHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static String getCpuName() {
        FileReader fstream = null;
        String cpu = null;
        try {
            // Returns null when no line matches the pattern; an unreadable file is printed and
            // also leaves null.
            fstream = new FileReader("/proc/cpuinfo");
            BufferedReader in = new BufferedReader(fstream);
            String line = in.readLine();
            // Older devices name the CPU on the first line; current ones number the cores there
            // ("processor\t: 0") and name the CPU on a later "model name" or "Hardware" line.
            while (line != null && !line.matches("(Processor|model name|Hardware)\\s*:\\s+.*")) {
                line = in.readLine();
            }
            if (line == null) {
                return null;
            }
            // The limit of 2 keeps any later colon inside the value, e.g. "model name\t: Foo: Bar"
            // gives "Foo: Bar".
            String[] tmp = line.split(":\\s+", 2);

            // Splits the line at the first colon plus whitespace, e.g. "Processor\t: ARMv7" gives
            // "ARMv7".
            cpu = tmp[1];
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            // Closing the FileReader releases the file handle that the BufferedReader wraps.
            IOUtils.closeQuietly(fstream);
        }
        return cpu;
    }

    public static boolean disableStatusColor() {
        return false;
    }

    public static int getCameraNumbers() {
        return Camera.getNumberOfCameras();
    }

    public static String getAndroidId() {
        String id = "";
        try {
            id = Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        catch (Throwable e) {
            // Any failure is logged and leaves the "" default, so callers get "" rather than an
            // exception.
            MDLog.e("[BaseDeviceUtils]", e.getLocalizedMessage());
        }
        return id;
    }

    public static String getBrand() {
        String brand = "unknown";
        // Returns "unknown" when Build.BRAND is null or empty.
        if(TextUtils.isEmpty(Build.BRAND)){
            return brand;
        }else{
            brand = Build.BRAND;
        }
        return  brand;
    }

    /**
     * 获取基带版本
     */
    public static String getBaseband() {

        String ret = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            // SystemProperties is hidden from apps, so it is reached by reflection; get(key,
            // default) yields "no message" when the key is unset, while any reflection failure
            // falls to the empty catch and returns null.
            Object obj = c.newInstance();
            Object result = c.getMethod("get", String.class, String.class).invoke(obj, "gsm.version.baseband", "no message");
            if (null == result) {
                return ret;
            }
            ret = result.toString();

        } catch (Throwable e) {
        }
        return ret;
    }

    /*
     * 需要ACCESS_COARSE_LOCATION权限
     */
    @SuppressLint("MissingPermission")
    public static int getCellid() {
        int cid = 0;
        TelephonyManager mTelephonyMgr = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // getCellLocation is called afresh for each instanceof test and cast; a location of
            // another type, a null location or any exception leaves cid at 0.
            if (mTelephonyMgr.getCellLocation() instanceof GsmCellLocation) {
                GsmCellLocation cellLoc = (GsmCellLocation) mTelephonyMgr.getCellLocation();
                if (cellLoc == null) {
                    return cid;
                }
                cid = cellLoc.getCid();
            } else if (mTelephonyMgr.getCellLocation() instanceof CdmaCellLocation) {
                CdmaCellLocation cellLoc = (CdmaCellLocation) mTelephonyMgr.getCellLocation();
                if (cellLoc == null) {
                    return cid;
                }
                // For CDMA the base station id is returned in the same int.
                cid = cellLoc.getBaseStationId();
            }
        } catch (Exception e) {
        }
        return cid;
    }

    /**
     * 获取WIFi是BSSID
     */
    @SuppressLint("WifiManagerLeak")
    public static String getBSSID() {
        WifiManager wifiManager = (WifiManager) AppContext.getContext().getSystemService(Context.WIFI_SERVICE);
        // Returns whatever getBSSID reports for the current connection, which can be null when no
        // network is connected.
        return wifiManager.getConnectionInfo().getBSSID();
    }

    /**
     * 获取MAC地址
     */
    @SuppressLint("WifiManagerLeak")
    public static String getMAC() {
        String address = "";
        try {
            WifiManager wifiManager = (WifiManager) AppContext.getContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            // A null or empty MAC address, or any exception, leaves the "" default.
            if (info != null && !TextUtils.isEmpty(info.getMacAddress())) {
                address = info.getMacAddress();
            }
        }
        catch (Exception e) {
        }
        return address;
    }

    // for sms pay
    public static String getSmsPayOperator() {

        // Maps the SIM operator code to one of three labels by exact string match; an empty, null
        // or unlisted code gives "".
        String operator = getSimOperatorNumber();
        if ("46001".equals(operator)) {
            return "unicom";
        } else if ("46006".equals(operator)) {
            return "unicom";
        } else if ("46000".equals(operator)) {
            return "mobile";
        } else if ("46002".equals(operator)) {
            return "mobile";
        } else if ("46007".equals(operator)) {
            return "mobile";
        } else if ("46003".equals(operator)) {
            return "telecom";
        } else if ("46005".equals(operator)) {
            return "telecom";
        }

        return "";
    }

    public static String getModel() {
        String buildModel = "unknown";
        // A non-empty override wins and is returned without the encoding check below.
        if (!TextUtils.isEmpty(BaseDeviceUtils.model)) {
            return BaseDeviceUtils.model;
        }
        if(TextUtils.isEmpty(Build.MODEL)){
            return buildModel;
        }else {
            buildModel = Build.MODEL;
            // Only models containing control or non-ASCII characters are encoded, e.g. "Café"
            // becomes "Caf%C3%A9"; plain ASCII names pass through unchanged, spaces included.
            if (BaseDeviceUtils.needEncode(buildModel)) {
                buildModel = BaseDeviceUtils.urlEncodeUtf8(buildModel);
            }
            return buildModel;
        }
    }

    public static String getManufacturer(){

        if(!TextUtils.isEmpty(BaseDeviceUtils.manufacturer)){
            return BaseDeviceUtils.manufacturer;
        }

        String manufacturer = Build.MANUFACTURER;
        if(TextUtils.isEmpty(manufacturer)){
            // The fallback text is plain ASCII, so the needEncode check below leaves it unchanged.
            manufacturer = "unknow manufacturer";
        }
        if(BaseDeviceUtils.needEncode(manufacturer)){
            manufacturer = BaseDeviceUtils.urlEncodeUtf8(manufacturer);
        }
        return manufacturer;
    }


    /**
     * Encodes in application/x-www-form-urlencoded form, so a space becomes "+"; if encoding
     * throws, for instance on null input, the fixed string "momo" is returned.
     */
    public static String urlEncodeUtf8(String msg) {
        try {
            return URLEncoder.encode(msg, "UTF-8");
        } catch (Exception e) {
            return "momo";
        }
    }

    /**
     * True as soon as any character is at or below 31 (control characters) or at or above 127 (DEL
     * and everything beyond ASCII); null or empty input returns false.
     */
    public static boolean needEncode(String input) {
        boolean need = false;
        if (!TextUtils.isEmpty(input)) {
            for (char c : input.toCharArray()) {
                if (c <= 31 || c >= 127) {
                    need = true;
                    break;
                }
            }
        }
        return need;
    }


    public static String getSensorInfo() {
        String result = "";
        try {
            SensorManager sensorMgr = (SensorManager) AppContext.getContext().getSystemService(Context.SENSOR_SERVICE);

            // Concatenates the names of at most the first two sensors with no separator, e.g.
            // sensors "A", "B", "C" give "AB"; no sensors or any failure gives "unknown".
            List<Sensor> list = sensorMgr.getSensorList(Sensor.TYPE_ALL);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (i < 2) {
                        result = result + list.get(i).getName();
                    }
                    else {
                        break;
                    }
                }
            }

            if (TextUtils.isEmpty(result)) {
                result = "unknown";
            }
        } catch (Throwable e) {
            e.printStackTrace();
            result = "unknown";
        }
        return result;
    }

    public static String getCpuString() {
        String cpu = "";
        // On x86 this returns "Intel" without reading /proc or /sys; otherwise it joins name, max
        // and min frequency with spaces, so a null getCpuName shows as the text "null".
        if (Build.CPU_ABI.equalsIgnoreCase("x86")) { //判断是否为X86芯片架构
            cpu = "Intel";
        } else {
                cpu =  getCpuName()+  " " + getMaxCpuFreq() + " " + getMinCpuFreq();
        }

        return cpu;
    }

    public static String getMaxCpuFreq() {
        String result = "";
        ProcessBuilder cmd;
        try {
            String[] args = { "/system/bin/cat",
                    "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq" };
            cmd = new ProcessBuilder(args);

            // Runs cat as a separate process and reads its output in 24-byte chunks; any
            // IOException yields "N/A", and the final trim strips surrounding whitespace such as
            // the trailing newline.
            Process process = cmd.start();
            InputStream in = process.getInputStream();
            byte[] re = new byte[24];
            while (in.read(re) != -1) {
                result = result + new String(re);
            }
            in.close();
            process.destroy();
        } catch (IOException ex) {
            ex.printStackTrace();
            result = "N/A";
        }
        return result.trim();
    }

    /**
     * Same steps as getMaxCpuFreq, reading the minimum frequency file instead.
     */
    public static String getMinCpuFreq() {
        String result = "";
        ProcessBuilder cmd;
        try {
            String[] args = { "/system/bin/cat",
                    "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq" };
            cmd = new ProcessBuilder(args);

            Process process = cmd.start();
            InputStream in = process.getInputStream();
            byte[] re = new byte[24];
            while (in.read(re) != -1) {
                result = result + new String(re);
            }
            in.close();
            process.destroy();
        } catch (IOException ex) {
            ex.printStackTrace();
            result = "N/A";
        }

        return result.trim();
    }

    /**
     * Copies of the TelephonyManager phone type constants, compared against getPhoneType.
     */
    public static final int PHONE_TYPE_NONE = TelephonyManager.PHONE_TYPE_NONE;
    public static final int PHONE_TYPE_GSM = TelephonyManager.PHONE_TYPE_GSM;
    public static final int PHONE_TYPE_CDMA = TelephonyManager.PHONE_TYPE_CDMA;
    public static final int PHONE_TYPE_SIP = TelephonyManager.PHONE_TYPE_SIP;

    public static int getPhoneType() {
        // -1 is returned when no TelephonyManager is available, and it matches none of the
        // PHONE_TYPE constants.
        int ret = -1;
        TelephonyManager mTelephonyMgr = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (null != mTelephonyMgr) {
            ret = mTelephonyMgr.getPhoneType();
        }

        return ret;
    }

    public static boolean isCDMAPhone() {
        if (getPhoneType() == PHONE_TYPE_CDMA) {
            return true;
        }

        return false;
    }

    public static String getPhoneTypeByRadio() {

        // PHONE_TYPE_NONE and any unmatched value, including -1 from getPhoneType, both give
        // "UNKNOW".
        int phoneType = getPhoneType();
        if (phoneType == PHONE_TYPE_CDMA) {
            return "CDMA";
        } else if (phoneType == PHONE_TYPE_GSM) {
            return "GSM";
        } else if (phoneType == PHONE_TYPE_SIP) {
            return "SIP";
        } else if (phoneType == PHONE_TYPE_NONE) {
            return "UNKNOW";
        }

        return "UNKNOW";
    }

    public static String getSimOperatorName() {
        // The "UNKNOW" default is kept only when no TelephonyManager is returned; otherwise
        // getNetworkOperatorName's result is returned as given.
        String operatorName = "UNKNOW";
        TelephonyManager mTelephonyMgr = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (null != mTelephonyMgr) {
            operatorName = mTelephonyMgr.getNetworkOperatorName();
        }

        return operatorName;
    }

    public static String getOperatorStrForReferee() {
        String operator = getSimOperatorNumber();
        // Same codes as getSmsPayOperator mapped to other labels, with "other" rather than "" for
        // an unmatched code.
        if ("46001".equals(operator)) {
            return "cnc";
        } else if ("46006".equals(operator)) {
            return "cnc";
        } else if ("46000".equals(operator)) {
            return "cmcc";
        } else if ("46002".equals(operator)) {
            return "cmcc";
        } else if ("46007".equals(operator)) {
            return "cmcc";
        } else if ("46003".equals(operator)) {
            return "ctc";
        } else if ("46005".equals(operator)) {
            return "ctc";
        }

        return "other";
    }


    public static boolean isHuaWei() {
        // Case-insensitive comparison of Build.MANUFACTURER against a fixed name; isMIUI, isVivo
        // and isOppo work the same way.
        return Build.MANUFACTURER.equalsIgnoreCase("huawei");
    }


    public static boolean isMIUI() {
        return Build.MANUFACTURER.equalsIgnoreCase("xiaomi");
    }


    public static boolean isVivo() {
        return Build.MANUFACTURER.equalsIgnoreCase("vivo");
    }

    public static boolean isOppo() {
        return Build.MANUFACTURER.equalsIgnoreCase("oppo");
    }

    /**
     * Cache for isNotchScreenForMiUi: -1 unknown, 0 no, 1 yes.
     */
    public static int isMiUiNotchScreen = -1;
    /**
     * MIUI刘海屏
     */
    public static boolean isNotchScreenForMiUi() {

        if (isMiUiNotchScreen >= 0) {
            return isMiUiNotchScreen == 1;
        }

        String notch = readSystemProperty("ro.miui.notch", null);

        // Only the exact string "1" caches 1; a missing property (default null) or any other value
        // caches 0, so the property is read once.
        if(!TextUtils.isEmpty(notch) && "1".equals(notch)){
            isMiUiNotchScreen = 1;
        }else {
            isMiUiNotchScreen = 0;
        }

       return isMiUiNotchScreen == 1;

    }


    public static String readSystemProperty(String name, String defaultValue) {

        Properties sysProp = new Properties();
        // Below Android O the whole build.prop is loaded and looked up directly; from O on the
        // hidden SystemProperties.get(String) is called by reflection through
        // getLowerCaseProperty, an empty result also becomes defaultValue, and only that path
        // lowercases the value.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            FileInputStream is = null;
            try {
                File file = new File(Environment.getRootDirectory(), "build.prop");
                is = new FileInputStream(file);
                sysProp.load(is);
            } catch (IOException ex) {
                MDLog.printErrStackTrace("COMMON", ex);
                return defaultValue;
            } finally {
                IOUtils.closeQuietly(is);
            }
            return sysProp.getProperty(name, defaultValue);
        } else {
            try {
                Class clz = Class.forName("android.os.SystemProperties");
                // sysProp is still empty on this branch, so getLowerCaseProperty always falls
                // through to the reflective call.
                Method method = clz.getDeclaredMethod("get", new Class <?> [] {String.class });
                String value = getLowerCaseProperty(sysProp, method, name);
                if (TextUtils.isEmpty(value)) {
                    value = defaultValue;
                }
                return value;
            } catch (Exception ex) {
                MDLog.printErrStackTrace("COMMON", ex);
                return defaultValue;
            }
        }
    }

    /**
     * Looks the name up in sysProp first and invokes the static method with a null receiver only
     * when it is absent; a failed call leaves null, and any value found is lowercased with the
     * default locale.
     */
    public static String getLowerCaseProperty(Properties sysProp, Method method, String name) {

        String result = null;
        result = sysProp.getProperty(name);
        if (result == null) {
            try {
                result = (String) method.invoke(null, name);
            } catch (Exception e) {
            }
        }
        if (result != null) {
            result = result.toLowerCase();
        }
        return result;
    }

    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {

        // 实现原理是根据window的属性弄得
        if (!isMIUI() || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            return false;
        }
        // Returns false before this point unless the manufacturer check passes on Lollipop or
        // later. Reads the flag constant and the window's setExtraFlags(value, mask) by
        // reflection; passing the flag as the mask with value flag or 0 sets or clears just that
        // bit, and any missing class, field or method is printed and returns false.
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag = 0;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlagsMethod = clazz.getMethod("setExtraFlags", int.class, int.class);
            setExtraFlagsMethod.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Cache for hasSmartBar(): -1 unknown, 0 no, 1 yes.
     */
    public static int hasSmartBar = -1;

    /**
     * Does MX device has a smartBar?
     *
     * @return true or false.
     */
    public static boolean hasSmartBar() {
        // Calls Build.hasSmartBar() by reflection and caches 1 or 0; if that fails, one device
        // name caches 1, two others cache 0, and any other device leaves -1, so the lookup runs
        // again on the next call.
        if (hasSmartBar == -1) {
            try {
                Class<?> buildClz = Class.forName("android.os.Build");
                Method m = buildClz.getMethod("hasSmartBar");
                hasSmartBar = (Boolean) m.invoke(null) == true ? 1 : 0;
                return hasSmartBar == 1;
            } catch (Throwable e) {
                if (android.os.Build.DEVICE.equals("mx2")) {
                    hasSmartBar = 1;
                } else if (android.os.Build.DEVICE.equals("mx") || android.os.Build.DEVICE.equals("m9")) {
                    hasSmartBar = 0;
                }
            }
        }
        return hasSmartBar == 1;
    }


    public static boolean hasPermission(String permission){
        // Before Android M permissions are granted at install time, so true is returned without
        // checking; from M on the runtime grant is checked and the raw result logged (0 granted,
        // -1 denied).
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return true;
        }
        int ret = ContextCompat.checkSelfPermission(AppContext.getContext(), permission);
        MDLog.i("[BaseDeviceUtils]", " == >> hasPermission " + permission  + " :" + ret);
        return ret == PackageManager.PERMISSION_GRANTED;
    }



}
