package com.tencent.blackkey.backend.frameworks.logs;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.json.SafeCloseKt;
import java.util.concurrent.TimeUnit;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipOutputStream;

@Metadata(mv = {1, 1, 16}, d1 = {"\0>\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010!\n\0\n\u0002\u0010\t\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\n\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J.\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\t2\f\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\t0\u00112\u0006\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0014\u001a\u00020\u0013H\u0002J\u001c\u0010\u0015\u001a\b\u0012\u0004\u0012\u00020\t0\b2\u0006\u0010\u000f\u001a\u00020\t2\u0006\u0010\u0016\u001a\u00020\u0017J\u0018\u0010\u0018\u001a\u00020\t2\u0006\u0010\u0019\u001a\u00020\u00042\u0006\u0010\u001a\u001a\u00020\tH\u0002J$\u0010\u001b\u001a\b\u0012\u0004\u0012\u00020\t0\b2\u0006\u0010\u001c\u001a\u00020\u00042\u0006\u0010\u001d\u001a\u00020\u00172\u0006\u0010\u001e\u001a\u00020\u0004J\u001c\u0010\u001f\u001a\u00020\u000e2\f\u0010 \u001a\b\u0012\u0004\u0012\u00020\t0\b2\u0006\u0010\u001e\u001a\u00020\tR\u0014\u0010\u0003\u001a\u00020\u0004X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006R \u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\t0\b8FX\u0087\u0004\u00a2\u0006\f\u0012\u0004\b\n\u0010\u0002\u001a\u0004\b\u000b\u0010\f\u00a8\u0006!"}, d2 = {"Lcom/tencent/blackkey/backend/frameworks/logging/util/LogsFileUtil;", "", "()V", "TAG", "", "getTAG", "()Ljava/lang/String;", "todayNetLogs", "", "Ljava/io/File;", "todayNetLogs$annotations", "getTodayNetLogs", "()Ljava/util/List;", "addCustomLogFile", "", "dir", "logFiles", "", "startTime", "", "delta", "getLastDaysLogFile", "d", "", "renameLogFile", "uin", "preparedFile", "split", "src", "mb", "dest", "zip", "srcFiles", "logging_release"})
public final class LogFileUtil {
    public static final LogFileUtil INSTANCE;
    private static String TAG = "LogsFileUtil";

    private LogFileUtil() {
    }

    static {
        INSTANCE = new LogFileUtil();
        TAG = "LogsFileUtil";
    }

    public final List<File> getLastDaysLogFile(File dir, int days) {
        Intrinsics.checkParameterIsNotNull(dir, "dir");
        AppLogger.INSTANCE.i(TAG, "[getLastDaysLogFile] days=%d", Integer.valueOf(days));
        long unitMillis = TimeUnit.DAYS.toMillis((days < 1 ? 1 : days) - 1);
        List<File> files = new ArrayList<>();
        long now = System.currentTimeMillis();
        long delta = TimeUnit.HOURS.toMillis((long) new Date().getHours()) + unitMillis;
        addCustomLogFile(dir, files, now, delta);
        AppLogger.INSTANCE.i(TAG, "[getLastDaysLogFile] file size=%d", Integer.valueOf(files.size()));
        return files;
    }

    private final void addCustomLogFile(File dir, List<File> logFiles, long startTime, long delta) {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(startTime);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(startTime - delta);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Intrinsics.checkExpressionValueIsNotNull(startCalendar, "start");
        String start = simpleDateFormat.format(startCalendar.getTime());
        Intrinsics.checkExpressionValueIsNotNull(endCalendar, "end");
        String end = simpleDateFormat.format(endCalendar.getTime());
        File[] listFiles = dir.listFiles();
        if (listFiles != null) {
            for (File it : listFiles) {
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                if (it.getName().compareTo(end) >= 0 && it.getName().compareTo(start) <= 0) {
                    logFiles.add(it);
                }
            }
        }
    }

    public final List<File> split(String src, int mb, String dest) {
        Intrinsics.checkParameterIsNotNull(src, "src");
        Intrinsics.checkParameterIsNotNull(dest, "dest");
        File file = new File(src);
        if (!file.exists()) {
            return CollectionsKt.emptyList();
        }
        long fileLen = file.length();
        long partSize = 1048576 * mb;
        int count = fileLen % partSize == 0 ? (int) (fileLen / partSize) : (int) (fileLen / partSize) + 1;
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        ArrayList<File> fileList = new ArrayList<>();
        InputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            bufferedInputStream = new BufferedInputStream(fileInputStream);
            byte[] buffer = new byte[1048576];
            BufferedOutputStream partStream = null;
            int i = 0;
            while (i < count) {
                String name = dest + File.separator + file.getName() + "-" + i;
                fileList.add(new File(name));
                int read = 0;
                int total = 0;
                partStream = new BufferedOutputStream(new FileOutputStream(name));
                bufferedOutputStream = partStream;
                while (read != -1) {
                    read = bufferedInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    partStream.write(buffer, 0, read);
                    total += read;
                    if (total >= partSize) {
                        break;
                    }
                }
                partStream.close();
                i++;
            }
        } catch (FileNotFoundException e) {
            AppLogger.INSTANCE.e(TAG, "[split]file not found, e[%s]", (Throwable) e);
            for (File part : fileList) {
                part.delete();
            }
            throw new RuntimeException(e);
        } catch (IOException e) {
            AppLogger.INSTANCE.e(TAG, "[split]catch io e[%s]", (Throwable) e);
            for (File part : fileList) {
                part.delete();
            }
            throw new RuntimeException(e);
        } finally {
            SafeCloseKt.safeClose(fileInputStream);
            SafeCloseKt.safeClose(bufferedInputStream);
            SafeCloseKt.safeClose(bufferedOutputStream);
        }
        return fileList;
    }

    public final void zip(List<? extends File> srcFiles, File dest) throws IOException {
        Intrinsics.checkParameterIsNotNull(srcFiles, "srcFiles");
        Intrinsics.checkParameterIsNotNull(dest, "dest");
        if (!srcFiles.isEmpty()) {
            OutputStream outputStream = new FileOutputStream(dest, false);
            OutputStream bufferedStream = outputStream instanceof BufferedOutputStream ? (BufferedOutputStream) outputStream : new BufferedOutputStream(outputStream, 8192);
            Closeable closeable = new ZipOutputStream(bufferedStream);
            Throwable failure = null;
            try {
                ZipOutputStream zipOutputStream = (ZipOutputStream) closeable;
                for (File file : srcFiles) {
                    ZipFileAction.INSTANCE.addFileToZip(file, null, zipOutputStream);
                }
                zipOutputStream.flush();
                zipOutputStream.closeEntry();
                Unit unit = Unit.INSTANCE;
            } catch (Throwable e) {
                failure = e;
                throw e;
            } finally {
                CloseableKt.closeFinally(closeable, failure);
            }
        }
    }
}
