/*
 * Stand-in for the vision SDK's platform check (com.welnotec.OsUtils).
 */
package com.welnotec;

public class OsUtils {
    public static boolean isWindows() {
        String os = System.getProperty("os.name");
        return os != null && os.toLowerCase().startsWith("windows");
    }
}
