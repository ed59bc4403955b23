/*
 * Keeps one context for the whole process and answers lookups from it. init must run first. Before
 * it, getContext returns null and the other getters throw NullPointerException. The process name
 * is looked up once and then cached in a static field.
 */
package com.galravan.baseutil.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Process;

import java.util.List;

/**
 * Holds the application context the SDK was started with (CosmosBeautySDK.init calls init).
 */
public class AppContext {

    /**
     * True when the app is built debuggable (ApplicationInfo.FLAG_DEBUGGABLE); set by init.
     */
    public static boolean DEBUGGABLE = false;

    private static Context sContext;
    private static String sProcessName;

    public static void init(Context context) {
        // Keeps the application context when there is one, so an Activity passed in is not held.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ApplicationInfo info = sContext.getApplicationInfo();
        // A missing ApplicationInfo counts as not debuggable.
        DEBUGGABLE = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static Context getContext() {
        return sContext;
    }

    public static ContentResolver getContentResolver() {
        return sContext.getContentResolver();
    }

    public static String getPackageName() {
        return sContext.getPackageName();
    }

    /**
     * The name of the process this code runs in, looked up once by pid.
     */
    public static String getCurrentProcessName() {
        if (sProcessName == null) {
            int pid = Process.myPid();
            ActivityManager am = (ActivityManager) sContext.getSystemService(Context.ACTIVITY_SERVICE);
            // The running-process list may be null, for example when no ActivityManager is
            // returned.
            List<ActivityManager.RunningAppProcessInfo> processes = am != null ? am.getRunningAppProcesses() : null;
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == pid) {
                        sProcessName = process.processName;
                        break;
                    }
                }
            }
            // Also reached when this pid had no entry in the list.
            if (sProcessName == null) {
                sProcessName = Application.getProcessName();
            }
        }
        return sProcessName;
    }
}
