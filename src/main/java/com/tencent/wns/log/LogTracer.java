/*
 * Bridges app logging to a native logger. The constructor picks a log directory and obtains a
 * native handle through WnsNative, and a global instance becomes the target of the static log
 * method. write sends each message to the LogListener when one is set, otherwise to the native
 * handle with any stack trace appended.
 */
package com.tencent.wns.log;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.tencent.base.AppContext;
import com.tencent.base.os.Device;
import com.tencent.base.os.info.StorageInfo;
import com.tencent.wns.data.Const;
import com.tencent.wns.service.WnsNative;

import java.io.File;

public class LogTracer {
    private volatile long loggerHandle = 0;
    private volatile LogListener listener;
    private static LogTracer instance;

    public interface LogListener {
        void onLog(int level, String tag, String msg);
    }

    // 外部存储空间足够且有写权限时写到外部存储，否则写到应用内部目录
    public static String getLogDirectory() {
        // The relative path is Const.Debug.LOG_DIR plus the package name. The external branch
        // needs storage info, more than 8 * 1024 * 1024 = 8,388,608 available, the write
        // permission, and a directory that exists or can be created.
        String logDirectory = Const.Debug.LOG_DIR + File.separator + AppContext.getPackageName();
        StorageInfo ioExtending = Device.Storage.getExternalInfo();
        if (ioExtending != null && ioExtending.getAvailableSize() > 8 * 1024 * 1024 && ContextCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            String externalDirectory = Environment.getExternalStorageDirectory() + File.separator + logDirectory;
            File file = new File(externalDirectory);
            if (file.exists() || file.mkdirs()) {
                return externalDirectory;
            }
        }

        logDirectory = AppContext.getFilesDir() + File.separator + logDirectory;
        File file = new File(logDirectory);
        // The internal path is returned even if mkdirs fails; the constructor then retries the
        // creation and gives up on failure.
        if (!file.exists()) {
            file.mkdirs();
        }
        return logDirectory;
    }

    /**
     * Messages are dropped without notice until a global LogTracer has been constructed.
     */
    public static void log(int priority, String tag, String msg, Throwable throwable) {
        if (LogTracer.instance != null) {
            LogTracer.instance.write(priority, tag, msg, throwable);
        }
    }

    public LogTracer(boolean global, String name) {
        String path = getLogDirectory();
        File file = new File(path);
        if (!file.exists()) {
            // On failure loggerHandle stays 0, so write reaches only a listener, and a global
            // tracer is not registered.
            if (!file.mkdirs()) {
                return;
            }
        }
        Log.e("WnsTracer", "log path:" + path);
        // Serializes native logger setup across all instances.
        synchronized(LogTracer.class) {
            loggerHandle = WnsNative.nativeInitLogger(global, path, name);
        }
        if (global) {
            instance = this;
        }
    }

    public void write(int priority, String tag, String msg, Throwable throwable) {
        if (listener != null) {
            listener.onLog(priority, tag, msg);
            return;
        }
        // A zero handle means no native logger is available, so the message is discarded.
        if (loggerHandle != 0) {
            if (throwable != null) {
                if (msg == null) {
                    msg = "";
                }
                msg += ", Exception:" + Log.getStackTraceString(throwable);
            }
            WnsNative.nativeLog(loggerHandle, priority, tag, msg);
        }
    }
}
