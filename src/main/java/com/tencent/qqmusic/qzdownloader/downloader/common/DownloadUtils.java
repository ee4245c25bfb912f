/*
 * Static helpers for URL checks and parsing, parcel unpacking, process-name lookup and port range
 * checks. The parsing helpers use java.net.URL and return null or -1, instead of throwing, when
 * the input is empty or malformed.
 */
package com.tencent.qqmusic.qzdownloader.downloader.common;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.qqmusic.qzdownloader.util.NetworkUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.regex.Pattern;

public class DownloadUtils {
    public static boolean isValidNetworkUrl(String mainUrl) {
        return (!TextUtils.isEmpty(mainUrl) && NetworkUtils.isNetworkUrl(mainUrl));
    }

    public static boolean matchesPattern(Pattern pattern, String str) {
        try {
            // The pattern must match the whole string; a null pattern or empty string gives false,
            // and any exception is logged and gives false.
            return pattern != null && !TextUtils.isEmpty(str) && pattern.matcher(str).matches();
        } catch (Exception e) {
            AppLogger.e("Utils", "", e);
            return false;
        }
    }

    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String host = null;
        try {
            URL u = new URL(url);
            String authority = u.getAuthority();
            host = authority;
            if (!TextUtils.isEmpty(authority)) {
                // Text up to the last '@' (user info) is dropped. A colon counts as the port
                // separator only after the last ']', so "u@[::1]:8080" gives "[::1]" and
                // "a.com:80" gives "a.com".
                authority = authority.substring(authority.lastIndexOf('@') + 1);
                host = authority;
                int colonPos = authority.lastIndexOf(":");
                if (colonPos >= 0 && colonPos > authority.lastIndexOf(']')) {
                    host = authority.substring(0, colonPos);
                }
            }
        } catch (MalformedURLException e) {
        }
        return host;
    }

    public static String getAuthority(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        String authority = null;
        try {
            URL url2 = new URL(url);
            authority = url2.getAuthority();
        } catch (MalformedURLException e) {
        }
        return authority;
    }

    public static int getPort(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }

        int port = -1;
        try {
            URL url2 = new URL(url);
            String authority = url2.getAuthority();
            if (!TextUtils.isEmpty(authority)) {
                authority = authority.substring(authority.lastIndexOf('@') + 1);
                int colonPos = authority.lastIndexOf(":");
                if (colonPos >= 0 && colonPos > authority.lastIndexOf(']')) {
                    try {
                        // A missing or unparsable port leaves -1; the scheme's default port is not
                        // filled in.
                        port = Integer.valueOf(authority.substring(colonPos + 1));
                    } catch (Exception e) {
                    }
                }
            }
        } catch (MalformedURLException e) {
        }
        return port;
    }

    public static Parcel unmarshallParcel(byte[] bytes) {
        // A Parcel is returned even for null or failing input, in that case empty or partly
        // filled.
        Parcel parcel = Parcel.obtain();
        if (null == bytes)
            return parcel;

        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            // Rewinds so that reads start at the first byte.
            parcel.setDataPosition(0);
        } catch (Exception e) {
        }
        return parcel;
    }

    /**
     * 获取进程名称
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = null;
        // Returns null when there is no ActivityManager, when no running process has this pid, or
        // when the lookup throws.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return processName;
        }
        try {
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            if (processes != null && processes.size() > 0) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == pid) {
                        processName = process.processName;
                        break;
                    }
                }
            }
        } catch (Throwable e) {
        }

        return processName;
    }

    public static boolean isValidPort(int port) {
        // Accepts 1 to 65535; 0 and negative values are rejected.
        boolean valid = port > 0 && port <= 0xFFFF;
        return valid;
    }
}
