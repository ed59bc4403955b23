/*
 * Returns true if any char is below space or at 127 and above; null or empty text gives false.
 */
package com.mm.beauty.prefs;

import android.text.TextUtils;

public class TextChecks {

    public static boolean containsControlChars(String text) {
        if (!TextUtils.isEmpty(text)) {
            for (char ch : text.toCharArray()) {
                if (ch < ' ' || ch >= 127) {
                    return true;
                }
            }
        }
        return false;
    }
}
