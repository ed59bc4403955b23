package com.galravan.baseutil.toast;

import android.content.Context;

/**
 * Toasts of the SDK; doEnable gives it the application context to show them with.
 */
public class Toaster {

    public static Context context;

    public static void doEnable(Context context) {
        Toaster.context = context.getApplicationContext();
    }
}
