/*
 * Copies and deletes file trees and measures directory and asset sizes. The copy entry points all
 * lead to copyRecursively, which walks directories and hands each file to copyFile. An existing
 * target is kept when a comparator judges it equal and replaced otherwise. Deletion walks the tree
 * the same way, bottom up. Most failures come back as false, -1 or a log entry rather than as an
 * exception.
 */
package com.tencent.blackkey.common.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.tencent.blackkey.log.AppLogger;

import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

public class FileUtils {

    /**
     * 文件比较器
     */
    public interface FileComparator {
        boolean equals(File externalFile, File localFile);
    }
    /**
     * assets文件比较器
     */
    public interface AssetFileComparator {
        boolean equals(Context context, String externalFileName, File localFile);
    }

    /**
     * Treats two files as equal only when both length and last-modified time match; copy and
     * copyWithFilter use it.
     */
    public static final FileComparator sizeAndTimeComparator = new FileComparator() {
        @Override
        public boolean equals(File externalFile, File localFile) {
            return externalFile.length() == localFile.length()
                    && externalFile.lastModified() == localFile.lastModified();
        }
    };

    /**
     * getAssetSize returns -1 when the size is unknown, so such an asset never matches a local
     * file.
     */
    public static final AssetFileComparator assetSizeComparator = new AssetFileComparator() {
        @Override
        public boolean equals(Context context, String externalFileName, File localFile) {
            final long externalFileSize = getAssetSize(context, externalFileName);
            return externalFileSize != -1 && externalFileSize == localFile.length();
        }
    };

    /**
     * 文件的拷贝，目标文件已存在时比较大小和时间戳，不同则删除后重新拷贝。
     *
     * @param sourceFile 源文件
     * @param targetFile 目标文件
     */
    public static boolean copy(File sourceFile, File targetFile) {
        return copyWithFilter(sourceFile, targetFile, null);
    }

    /**
     * 文件的拷贝，只比较大小和时间戳。结构与上面copy一致，只是多了一个用于过滤的filter。
     *
     * @param sourceFile 源文件
     * @param targetFile 目标文件
     * @param fileFilter 过滤条件
     */
    public static boolean copyWithFilter(File sourceFile, File targetFile, FileFilter fileFilter) {
        return copyRecursively(sourceFile, targetFile, fileFilter, sizeAndTimeComparator);
    }

    /**
     * 实现代码--用于递归执行
     *
     * @param sourceFile 源文件
     * @param targetFile 目标文件
     * @param filter     过滤条件
     */
    public static boolean copyRecursively(File sourceFile, File targetFile, FileFilter filter, FileComparator comparator) {
        // A missing source or a null argument fails at once, before any target is touched.
        if (sourceFile == null || targetFile == null || !sourceFile.exists()) {
            return false;
        }

        if (sourceFile.isFile()) {
            return copyFile(sourceFile, targetFile, filter, comparator);
        }

        // listFiles is null for an unreadable directory. An empty directory returns true without
        // creating the target directory.
        File[] files = sourceFile.listFiles();
        if (files == null) {
            return false;
        }
        boolean allSuccess = true;
        // Every child is tried even after a failure. A file rejected by the filter counts as a
        // failure, so the result is false whenever the filter skipped anything. Directories are
        // always descended into.
        for (File child : files) {
            final File childTargetFile = new File(targetFile, child.getName());
            // Recursion passes the same comparator down to the children.
            final boolean success = copyRecursively(child, childTargetFile, filter, comparator);
            if (!success) {
                allSuccess = false;
            }
        }
        return allSuccess;
    }

    private static boolean copyFile(File sourceFile, File targetFile, FileFilter filter, FileComparator comparator) {

        if (sourceFile == null || targetFile == null) {
            return false;
        }

        if (filter != null && !filter.accept(sourceFile)) {
            return false;
        }

        FileChannel in = null;
        FileChannel out = null;
        try {
            if (!sourceFile.exists() || !sourceFile.isFile()) {
                return false;
            }

            // A target that is not judged equal is deleted recursively, so a directory standing in
            // its place is removed too.
            if (targetFile.exists()) {
                if (comparator != null && comparator.equals(sourceFile, targetFile)) {
                    // skip
                    return true;
                }
                delete(targetFile);
            }

            File parent = targetFile.getParentFile();

            // A plain file sitting where the parent directory should be is deleted so that mkdirs
            // can create the directory.
            if (parent.isFile()) {
                delete(parent);
            }

            if (!parent.exists()) {
                if (!parent.mkdirs()) {
                    return false;
                }
            }
            in = new FileInputStream(sourceFile).getChannel();
            out = new FileOutputStream(targetFile).getChannel();
            out.transferFrom(in, 0, in.size());

            return true;
        } catch (Throwable e) {
            AppLogger.error("FileUtils", "fail to copy file", e);
            delete(targetFile);
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }

        return false;
    }


    public static long getAssetSize(Context context, String externalFileName) {
        long size = -1;
        final AssetManager assets = context.getAssets();
        InputStream is = null;
        try {
            // openFd works only for assets stored uncompressed. For compressed ones it throws, and
            // the fallback opens a stream and takes its available() count as the size.
            final AssetFileDescriptor assetFileDescriptor = assets.openFd(externalFileName);
            try {
                return assetFileDescriptor.getLength();
            } finally {
                try {
                    assetFileDescriptor.close();
                } catch (IOException ignore) {
                    // ignore
                }
            }
        } catch (IOException e) {
            try {
                is = assets.open(externalFileName);
                int available = is.available();
                return available;
            } catch (IOException e1) {
                // ignore
            } finally {
                closeQuietly(is);
            }
        }
        return size;
    }

    public static void delete(String path) {
        deletePath(path, false);
    }

    public static void deletePath(String path, boolean keepDir) {
        // A null or empty path is a no-op.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        deleteRecursively(file, keepDir);
    }

    public static void delete(File path) {
        deleteRecursively(path, false);
    }

    /**
     * Deletes bottom up. With keepDir true only files are removed and the directory tree stays:
     * for a/b/c.txt, a and a/b remain. Failed deletions are ignored.
     */
    public static void deleteRecursively(File path, boolean keepDir) {
        if (path == null || !path.exists()) {
            return;
        }

        if (path.isFile()) {
            path.delete();
            return;
        }

        File[] files = path.listFiles();
        // An unreadable directory is left untouched, including its contents.
        if (files == null) {
            return;
        }

        for (File subFile : files) {
            deleteRecursively(subFile, keepDir);
        }
        if (!keepDir) {
            path.delete();
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignore) {
                // ignore
            }
        }
    }

    /**
     * 统计文件夹下面的文件大小
     */
    public static long getDirectorySize(File root) {
        // Sums file lengths recursively. A root that is a plain file or unreadable lists as null
        // and gives 0. Example: 10- and 20-byte files plus a subfolder holding a 5-byte file give
        // 35.
        File[] files = root.listFiles();
        if (files == null) {
            return 0;
        }
        long size = 0;
        for (File file : files) {
            if (file.isFile()) {
                size += file.length();
            } else {
                size += getDirectorySize(file);
            }
        }
        return size;
    }

}
