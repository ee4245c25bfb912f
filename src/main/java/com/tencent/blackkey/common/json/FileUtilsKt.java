package com.tencent.blackkey.common.json;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;

@Metadata(mv = {1, 1, 16}, d1 = "\0:\n\0\n\u0002\u0010\t\n\u0002\b\u0003\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u0011\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u001e\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0004\u001a\u0016\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\u0007\u001a\u001f\u0010\t\u001a\u00020\n2\u0012\u0010\u000b\u001a\n\u0012\u0006\b\u0001\u0012\u00020\r0\f\"\u00020\r\u00a2\u0006\u0002\u0010\u000e\u001a\u001a\u0010\u000f\u001a\b\u0012\u0004\u0012\u00020\u00070\u00102\f\u0010\u0011\u001a\b\u0012\u0004\u0012\u00020\u00070\u0010\u001a\n\u0010\u0012\u001a\u00020\n*\u00020\u0007\u001a\n\u0010\u0013\u001a\u00020\u0014*\u00020\u0007\u001a\n\u0010\u0015\u001a\u00020\n*\u00020\u0007\u001a\n\u0010\u0016\u001a\u00020\n*\u00020\u0007\u001a\n\u0010\u0017\u001a\u00020\u0001*\u00020\u0007\"\u000e\u0010\0\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0018", d2 = {"THRESHOLD_G", "", "THRESHOLD_K", "THRESHOLD_M", "renameTo", "", "src", "Ljava/io/File;", "dest", "safeClose", "", "closeables", "", "Ljava/io/Closeable;", "([Ljava/io/Closeable;)V", "sortByName", "", "files", "deleteChildRecursively", "dirsCount", "", "ensureDir", "ensureFile", "totalLength", "toolbox_release"})
public final class FileUtilsKt {
    public static final boolean renameTo(final File src, final File dest) {
        Intrinsics.checkParameterIsNotNull(src, "src");
        Intrinsics.checkParameterIsNotNull(dest, "dest");
        final File parentFile = dest.getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
        }
        if (src.renameTo(dest)) {
            return true;
        }
        if (FileUtils.copy(src, dest)) {
            src.delete();
            return true;
        }
        return false;
    }
    
    public static final long totalLength(final File file) {
        Intrinsics.checkParameterIsNotNull(file, "$this$totalLength");
        long length;
        if (file.isDirectory()) {
            length = 0L;
            final File[] files = file.listFiles();
            if (files != null) {
                for (final File it : files) {
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    length += totalLength(it);
                }
            }
        }
        else {
            length = file.length();
        }
        return length;
    }
    
    public static final void deleteChildRecursively(final File dir) {
        final File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (final File it : files) {
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            if (it.isDirectory()) {
                // deleteRecursively
                kotlin.io.FilesKt.deleteRecursively(it);
            }
            else {
                it.delete();
            }
        }
    }
    
    public static final void ensureDir(final File dir) throws IOException {
        Intrinsics.checkParameterIsNotNull(dir, "$this$ensureDir");
        if (dir.isDirectory()) { return; }
        if (dir.isFile() && !dir.delete()) { throw new IOException("无法创建文件夹：原文件无法删除"); }
        if (!dir.exists() && !dir.mkdirs()) { throw new IOException("无法创建文件夹：创建失败"); }
    }
    
    public static final void ensureFile(final File file) throws IOException {
        Intrinsics.checkParameterIsNotNull(file, "$this$ensureFile");
        final File parentFile = file.getParentFile();
        if (parentFile != null) {
            ensureDir(parentFile);
        }
        if (file.isDirectory() && !kotlin.io.FilesKt.deleteRecursively(file)) { throw new IOException("无法创建文件：原文件夹无法删除"); }
        if (!file.exists() && !file.createNewFile()) { throw new IOException("文件创建失败"); }
    }
}
