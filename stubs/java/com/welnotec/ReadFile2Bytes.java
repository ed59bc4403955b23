/*
 * Stand-in for the vision SDK's model file reader (com.welnotec.ReadFile2Bytes): the bytes of the
 * file, or null when it can't be read.
 */
package com.welnotec;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class ReadFile2Bytes {
    public static byte[] StringPath2Bytes(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    /** Whether a model buffer holds bytes, the stand-in's rule for a model that loads. */
    public static boolean hasBytes(byte[] model) {
        return model != null && model.length > 0;
    }
}
