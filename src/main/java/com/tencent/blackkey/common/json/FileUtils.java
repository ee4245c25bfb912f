/*
 * Copies and deletes files and directory trees, and measures their size. copy goes to
 * copyWithComparator, which walks directories recursively and hands each regular file to copyFile.
 * copyFile keeps a destination the comparator judges unchanged and otherwise replaces it by a
 * channel transfer. Deletion goes through deleteRecursively, which removes children before their
 * directory. getFolderSize sums file lengths over a tree the same recursive way.
 */
package com.tencent.blackkey.common.json;

import android.text.TextUtils;

import com.tencent.blackkey.log.AppLogger;

import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class FileUtils {

    /**
     * Two files count as the same when both length and modification time match. Contents are never
     * read, so a changed file with equal size and timestamp is left as it is.
     */
    public static final FileComparator defaultComparator = new FileComparator() {
        @Override
        public boolean isSameFile(File src, File dst) {
            return src.length() == dst.length() && src.lastModified() == dst.lastModified();
        }
    };

    public static final FileCallback emptyCallback = new FileCallback() {

    };

    public interface FileCallback {

    }

    public interface FileComparator {
        boolean isSameFile(File src, File dst);
    }


    public static boolean copy(File src, File dst) {
        return copy(src, dst, null);
    }

    public static boolean copy(File src, File dst, FileFilter filter) {
        return copyWithComparator(src, dst, filter, defaultComparator);
    }

    /**
     * Returns true only when every file under src was copied or judged unchanged. One failure sets
     * the result to false, but the loop still copies the remaining entries. A null argument or a
     * missing src gives false.
     */
    public static boolean copyWithComparator(File src, File dest, FileFilter filter, FileComparator comparator) {
        if (src == null || dest == null) {
            return false;
        }

        if (!src.exists()) {
            return false;
        }

        if (src.isFile()) {
            return copyFile(src, dest, filter, comparator);
        }

        File[] files = src.listFiles();

        // listFiles gives null when the directory cannot be read, and this is reported as a failed
        // copy.
        if (files == null) {
            return false;
        }

        boolean copyResult = true;

        for (File from : files) {
            // recursively.
            if (!copyWithComparator(from, new File(dest, from.getName()), filter, comparator)) {
                copyResult = false;
            }
        }

        return copyResult;
    }

    private static boolean copyFile(File src, File dst, FileFilter filter, FileComparator comparator) {
        if (src == null || dst == null) {
            return false;
        }

        // A file the filter rejects counts as failed, so the enclosing directory copy also returns
        // false.
        if (filter != null && !filter.accept(src)) {
            return false;
        }

        FileChannel inChannel = null;
        FileChannel outChannel = null;

        try {
            if (!src.exists() || !src.isFile()) {
                return false;
            }

            // An existing destination that differs from src, or any existing destination when no
            // comparator is given, is deleted first. delete also removes a whole directory tree at
            // that path.
            if (dst.exists()) {
                if (comparator != null && comparator.isSameFile(src, dst)) {
                    return true;
                } else {
                    delete(dst);
                }
            }

            File parent = dst.getParentFile();

            // A regular file sitting where the parent directory must go is removed so that mkdirs
            // can create the directory.
            if (parent.isFile()) {
                delete(parent);
            }

            if (parent.exists() || parent.mkdirs()) {
                inChannel = new FileInputStream(src).getChannel();
                outChannel = new FileOutputStream(dst).getChannel();
                // A single transferFrom call copies from position 0 up to the source's full size.
                outChannel.transferFrom(inChannel, 0, inChannel.size());
            } else {
                return false;
            }

        } catch (Throwable th) {

            AppLogger.e("FileUtils", "fail to copy file", th);

            // Removes the partly written destination so no incomplete file is left behind after an
            // error.
            delete(dst);

            return false;

        } finally {

            // These run on every exit, including the early returns. closeQuietly ignores null
            // channels and any error from close.
            closeQuietly(inChannel);
            closeQuietly(outChannel);

        }

        return true;
    }

    public static void delete(String fileOrFolderPath) {
        deleteWithOption(fileOrFolderPath, false);
    }

    public static void deleteWithOption(String fileOrFolderPath, boolean deleteContentOnly) {

        // A null or empty path does nothing. With deleteContentOnly set, the folder itself stays
        // in place but is emptied.
        if (TextUtils.isEmpty(fileOrFolderPath)) {
            return;
        }

        File target = new File(fileOrFolderPath);

        deleteRecursively(target, deleteContentOnly);
    }

    public static void delete(File fileOrFolder) {
        deleteRecursively(fileOrFolder, false);
    }

    public static void deleteRecursively(File fileOrDirectory, boolean deleteContentOnly) {
        if (fileOrDirectory == null || !fileOrDirectory.exists()) {
            return;
        }

        if (fileOrDirectory.isFile()) {
            fileOrDirectory.delete();
            return;
        }

        File[] files = fileOrDirectory.listFiles();

        // When the directory cannot be listed, nothing is deleted, including the directory itself.
        if (files == null) {
            return;
        }

        for (File child : files) {
            deleteRecursively(child, deleteContentOnly);
        }

        // Children are removed first because File.delete fails on a directory that is not empty.
        if (!deleteContentOnly) {
            fileOrDirectory.delete();
        }
    }


    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }
    /**
     * 获取文件夹大小
     * @param file File实例
     * @return long
     */
    public static long getFolderSize(java.io.File file){
        // Recurses into subdirectories and adds file lengths. For example, a folder holding a
        // 10-byte file and a subfolder with a 5-byte file gives 15. A regular file or an
        // unreadable directory gives 0.
        long size = 0;
        java.io.File[] fileList = file.listFiles();
        if (fileList == null){
            return size;
        }
        int fileNum = fileList.length;
        for (int i = 0; i < fileNum; i++)
        {
            if (fileList[i].isFile())
            {
                size = size + fileList[i].length();
            } else {
                size = size + getFolderSize(fileList[i]);
            }
        }

        return size;
    }
}
