package com.dorviria.mcamera.util;

import com.galravan.baseutil.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    /**
     * A null or empty path counts as missing.
     */
    public static boolean exist(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /**
     * Reads the whole file as UTF-8 text; returns null when it cannot be read.
     */
    public static String readString(String path) {
        if (!exist(path)) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            return IOUtils.readString(in);
        } catch (IOException e) {
            return null;
        }
    }
}
