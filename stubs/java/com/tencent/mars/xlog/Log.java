// Stand-in for Tencent Mars xlog's Log (native logging library, not served): the LogImp interface the app's
// log adapter writes through.
package com.tencent.mars.xlog;

public class Log {
    public interface LogImp {
        void logV(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log);

        void logD(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log);

        void logI(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log);

        void logW(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log);

        void logE(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log);

        void appenderFlush(boolean isSync);
    }
}
