/*
 * Routes log messages to a pluggable IjkLog: levels up to 2 go to info, 3 to warning and higher
 * levels to error. Messages are dropped when no IjkLog is set.
 */
package tv.danmaku.ijk.media.player;

public class IjkLogConfig {

    private static IjkLog mLogImpl;

    private static void log(int level, String tag, String msg) {
        if (mLogImpl == null) {
            return;
        }
        if (level <= 2) {
            mLogImpl.i(tag, msg);
        } else if (level == 3) {
            mLogImpl.w(tag, msg);
        } else {
            mLogImpl.e(tag, msg);
        }
    }

    public static void setIjkLog(IjkLog logImpl) {
        mLogImpl = logImpl;
    }
}
