/*
 * Decodes Base64 bytes with Android's decoder in its default mode.
 */
package com.galravan.baseutil;

public class Base64 {

    public static byte[] decode(byte[] input) {
        return android.util.Base64.decode(input, android.util.Base64.DEFAULT);
    }
}
