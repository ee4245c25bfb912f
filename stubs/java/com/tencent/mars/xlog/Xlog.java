// Stand-in for Tencent Mars xlog (its native library marsxlog is not to be had): appends plain text lines to
// <logDir>/<prefix>.xlog; the console flag also echoes them to android.util.Log.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class Xlog implements Log.LogImp {
    private static File file;
    private static boolean console;
    private static Writer writer;

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String nameprefix, int cacheDays, String pubKey) {
        new File(logDir).mkdirs();
        file = new File(logDir, nameprefix + ".xlog");
    }

    public static void setConsoleLogOpen(boolean isOpen) {
        console = isOpen;
    }

    private static synchronized void write(char level, String tag, String thread, String log) {
        if (console) {
            android.util.Log.println(level == 'V' ? 2 : level == 'D' ? 3 : level == 'I' ? 4 : level == 'W' ? 5 : 6, tag, log);
        }
        try {
            if (writer == null && file != null) {
                writer = new FileWriter(file, true);
            }
            if (writer != null) {
                writer.write(System.currentTimeMillis() + " " + level + "/" + tag + " [" + thread + "] " + log + "\n");
            }
        } catch (IOException ignored) {
        }
    }

    public void logV(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        write('V', tag, filename, log);
    }

    public void logD(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        write('D', tag, filename, log);
    }

    public void logI(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        write('I', tag, filename, log);
    }

    public void logW(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        write('W', tag, filename, log);
    }

    public void logE(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        write('E', tag, filename, log);
    }

    public synchronized void appenderFlush(boolean isSync) {
        try {
            if (writer != null) {
                writer.flush();
            }
        } catch (IOException ignored) {
        }
    }
}
