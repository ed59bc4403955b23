package com.galravan.baseutil;

import java.io.Closeable;

public class IOUtils {

    /**
     * Closes the closeable if it is not null, ignoring any error.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignore) {
            }
        }
    }
}
