/*
 * Stateless static helpers for downloads: URL checks, whole-string regex matching, and getting the
 * host, authority or port out of a URL. They also rebuild a Parcel from bytes, check port range,
 * count characters and find the current process name. Bad or unparsable input comes back as null,
 * -1, false or 0 rather than an exception.
 */
package com.tencent.blackkey.backend.frameworks.qznetwork.downloader.a;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import com.tencent.blackkey.backend.frameworks.qznetwork.module.base.LogUtils;
import com.tencent.blackkey.backend.frameworks.qznetwork.utils.NetworkUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.regex.Pattern;

public class NetUtils {
    public static boolean isValidUrl(String url){
        // True only for a non-empty string that NetworkUtils.isNetworkUrl accepts.
        return !(TextUtils.isEmpty(url) || (!NetworkUtils.isNetworkUrl(url)));
    }

    public static boolean matchesPattern(Pattern pattern, String input) {
        if (pattern == null || TextUtils.isEmpty(input)) {
            return false;
        } else {
            boolean result = false;
            try {
                // matches() requires the whole input to fit the pattern, not just a substring; any
                // exception is logged and yields false.
                result = pattern.matcher(input).matches();
            } catch (Exception e) {
                LogUtils.e("Utils", "", e);
            }

            return result;
        }
    }

    public static String getHost(String urlStr) {
        if (TextUtils.isEmpty(urlStr))
            return null;
        String host = null;
        try {
            URL url = new URL(urlStr);
            host = url.getAuthority();
            if (!TextUtils.isEmpty(host)) {
                host = host.substring(host.lastIndexOf('@') + 1);
                int port_idx = host.lastIndexOf(":");
                if (port_idx >= 0 && port_idx > host.lastIndexOf(']')) {
                    host = host.substring(0, port_idx);
                }
            }
        } catch (MalformedURLException e) {
            return null;
        }
        return host;
    }

    public static String getAuthority2(String urlStr) {
        if (TextUtils.isEmpty(urlStr))
            return null;
        String host = null;
        try {
            URL url = new URL(urlStr);
            // Unlike getHost, this returns the authority untouched, user-info and port included.
            host = url.getAuthority();
        } catch (MalformedURLException e) {
            return null;
        }
        return host;
    }

    public static int getPort(String urlStr) {
        if (TextUtils.isEmpty(urlStr))
            return -1;
        String host = null;
        int port = -1;
        try {
            URL url = new URL(urlStr);
            host = url.getAuthority();
            if (!TextUtils.isEmpty(host)) {
                host = host.substring(host.lastIndexOf('@') + 1);
                int port_idx = host.lastIndexOf(":");
                if (port_idx >= 0 && port_idx > host.lastIndexOf(']')) {
                    try {
                        port = Integer.valueOf(host.substring(port_idx + 1));
                    } catch (Exception e) {
                    }
                }
            }
        } catch (MalformedURLException e) {
            return -1;
        }
        return port;
    }

    public static Parcel unmarshallParcel(byte[] bytes) {
        // A Parcel is returned even when bytes is null or unmarshalling throws, since the error is
        // swallowed; the caller owns the returned Parcel either way.
        Parcel data = Parcel.obtain();
        if (bytes == null) {
            return data;
        }
        try {
            data.unmarshall(bytes, 0, bytes.length);
            data.setDataPosition(0);
        } catch (Exception e) {
        }
        return data;
    }

    public static boolean isValidPort(int port) {
        // Accepts 1 through 65535; 0 and negatives are rejected.
        return port > 0 && port <= 65535;
    }

    public static int countChar(String hostPort, char target) {
        if (hostPort == null)
            return 0;

        int n = 0;
        int length = hostPort.length();

        for (int i = 0; i < length; ++i) {
            if (target == hostPort.charAt(i)) {
                ++n;
            }
        }
        return n;
    }

    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return null;
        }
        try {
            List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
            if (procList != null && procList.size() > 0) {
                for (ActivityManager.RunningAppProcessInfo appProcess : procList) {
                    // Finds this process by its pid; null comes back if the service is missing, no
                    // entry matches or the lookup throws.
                    if (appProcess.pid == pid) {
                        processName = appProcess.processName;
                        break;
                    }
                }
            }
        } catch (Throwable e) {
            processName = null;
        }
        return processName;
    }


}
