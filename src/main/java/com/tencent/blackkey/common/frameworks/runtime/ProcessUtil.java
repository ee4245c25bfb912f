/*
 * Finds the current process name, first by reading /proc/self/cmdline and cutting it at the first
 * NUL byte. If that gives an empty name, it matches this process id against the running app
 * processes from ActivityManager. An empty or missing name after both attempts raises
 * RuntimeException. The class is a stateless singleton reached through INSTANCE, which the static
 * initializer creates.
 */
package com.tencent.blackkey.common.frameworks.runtime;

import android.app.ActivityManager;
import android.content.Context;

import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.io.Closeable;
import java.io.FileInputStream;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ProcessUtil {
    public static final ProcessUtil INSTANCE;

    // Scans the whole buffer for the needle; offset and length are not used.
    private final int indexOf(byte[] haystack, int offset, int length, byte needle) {
        int size = haystack.length;

        for (int index = 0; index < size; ++index) {
            if (haystack[index] == needle) {
                return index;
            }
        }

        return -1;
    }

    // Reads the name from /proc/self/cmdline, falling back to the running app processes.
    public final String getProcessName(Context context) throws Throwable {
        String processName;
        // Only the first 64 bytes are read, so a longer command line yields at most 64 bytes of
        // name.
        byte[] buffer = new byte[64];
        Closeable stream = (Closeable) (new FileInputStream("/proc/self/cmdline"));
        Throwable failure = null;

        try {
            int readCount = ((FileInputStream) stream).read(buffer);
            // Because the buffer starts zero-filled, a read of, say, 20 bytes with no NUL still
            // finds a zero at index 20; only a full 64-byte read without a NUL returns -1, and
            // then readCount is used.
            int endIndex = INSTANCE.indexOf(buffer, 0, readCount, (byte) 0);
            Charset charset = Charsets.UTF_8;
            // An index of 0 makes the whole read count the length instead, so a leading NUL does
            // not by itself give an empty string.
            String raw = new String(buffer, 0, endIndex > 0 ? endIndex : readCount, charset);
            processName = StringsKt.trim((CharSequence) raw).toString();
        } catch (Throwable error) {
            failure = error;
            throw error;
        } finally {
            // Closes the stream on both the normal and the failing path.
            CloseableKt.closeFinally(stream, failure);
        }

        CharSequence nameChars = (CharSequence) processName;
        boolean isEmpty;
        if (nameChars != null) {
            isEmpty = nameChars.length() == 0;
        } else {
            isEmpty = true;
        }

        if (isEmpty) {
            ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
                if (runningProcesses != null && !((Collection) runningProcesses).isEmpty()) {
                    int pid = android.os.Process.myPid();
                    Iterator iterator = ((Iterable) runningProcesses).iterator();

                    Object candidate;
                    // Stops at the first entry whose pid equals this process's pid; if none
                    // matches, candidate is null and the name stays null.
                    do {
                        if (!iterator.hasNext()) {
                            candidate = null;
                            break;
                        }

                        candidate = iterator.next();
                    } while (((ActivityManager.RunningAppProcessInfo) candidate).pid != pid);

                    ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) candidate;
                    processName = info != null ? info.processName : null;
                }
            }

            nameChars = (CharSequence) processName;
            if (nameChars != null) {
                isEmpty = nameChars.length() == 0;
            } else {
                isEmpty = true;
            }

            // Also thrown when ActivityManager or its process list is unavailable, since
            // processName then remains empty.
            if (isEmpty) {
                throw (Throwable) (new RuntimeException("failed to get process name"));
            }
        }

        return processName;
    }

    private ProcessUtil() {
    }

    static {
        ProcessUtil instance = new ProcessUtil();
        INSTANCE = instance;
    }
}
