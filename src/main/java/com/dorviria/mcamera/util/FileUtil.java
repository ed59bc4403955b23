package com.dorviria.mcamera.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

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
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
