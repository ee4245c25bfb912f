package com.tencent.qqmusic.qzdownloader.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static boolean copyFile(File src, File dst) {
        if (src == null || !src.isFile() || dst == null) {
            return false;
        }
        if (src.equals(dst)) {
            return true;
        }
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream os = new FileOutputStream(dst)) {
            return copyToStream(src.getPath(), os) && dst.length() == src.length();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyToStream(String path, OutputStream os) {
        try (InputStream is = new FileInputStream(path)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void delete(File file) {
        FileHelper.delete(file);
    }
}
