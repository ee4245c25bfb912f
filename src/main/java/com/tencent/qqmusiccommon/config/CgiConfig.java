/*
 * Works out which host each CGI address should reach and rewrites URLs to it. The host type and a
 * user-debug flag are stored in the "SP_CGI_CONFIG" prefs. resolveUrl is the entry point. When the
 * SERVER_PROPERTY system property is set, toServer sends the URL to that host over http. Otherwise
 * a usable UrlConfig goes through rewriteUrl: resolveHost looks up the URL's domain in
 * Cyclone.config.domainSwitchMap, pickHost picks a host for the type, and replacePrefixAt swaps it
 * in while keeping the path.
 */
package com.tencent.qqmusiccommon.config;

import android.text.TextUtils;

import com.app.cyclone.Cyclone;
import com.app.cyclone.CycloneLog;
import com.lordaren.cyclone.domain.DomainSwitchItem;
import com.tencent.qqmusic.module.common.prefs.Prefs;
import com.tencent.qqmusic.module.common.url.UrlUtils;
import com.tencent.qqmusiccommon.util.parser.GsonHelper;

public final class CgiConfig {
    private static boolean userDebug = false;
    private static final Prefs prefs = Prefs.open("SP_CGI_CONFIG", 4);

    static {
        // Loads the saved flag when the class loads; setUserDebug also writes the same value back
        // to prefs.
        setUserDebug(prefs.getBoolean("SP_KEY_USER_DEBUG", false));
    }

    public static void setUserDebug(boolean debug) {
        userDebug = debug;
        prefs.setBoolean("SP_KEY_USER_DEBUG", userDebug);
    }

    public static void setHostType(int type) {
        CycloneLog.logger.i("QQMusicCGIConfig", "[setHostType] " + type);
        prefs.setInt("SP_KEY_HOST_TYPE", type);
    }

    public static int getHostType() {
        return prefs.getInt("SP_KEY_HOST_TYPE", 0);
    }

    /**
     * Uses the domain unchanged when the map has no entry for it. Otherwise the result of pickHost
     * is passed to GsonHelper.firstNonNull with from as the fallback. A trailing separator is
     * always appended, as replacePrefixAt requires.
     */
    public static String resolveHost(String from, int hostType) {
        String to;
        DomainSwitchItem domain = Cyclone.config.domainSwitchMap.get(from);
        if (domain != null) {
            to = GsonHelper.firstNonNull(pickHost(hostType, domain), from);
        } else {
            to = from;
        }
        if (!TextUtils.equals(from, to)) {
            CycloneLog.logger.i("QQMusicCGIConfig", "[getPrefix] f:" + from + " t:" + to);
        }
        return UrlUtils.withTrailingSeparator(to);
    }

    /**
     * Type 1 returns the test host and type 2 the debug host. Every other type, including the
     * default 0, is looked up in the area map by its decimal string, so type 5 uses the key "5".
     */
    public static String pickHost(int hostType, DomainSwitchItem domain) {
        if (hostType == 1) {
            return domain.test;
        }
        if (hostType != 2) {
            return lookupHost(hostType, domain);
        }
        return domain.debug;
    }

    private static String lookupHost(int hostType, DomainSwitchItem domain) {
        if (domain.area == null) {
            return null;
        }
        return domain.area.get(String.valueOf(hostType));
    }

    /**
     * When set (host:port), every CGI host goes to that address over plain HTTP, e.g. a local
     * stand-in of the server.
     */
    public static final String SERVER_PROPERTY = "cyclone.server";

    public static String toServer(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        return TextUtils.isEmpty(server) || TextUtils.isEmpty(url) ? url : replacePrefix(url.replaceFirst("^https:", "http:"), UrlUtils.withTrailingSeparator(server));
    }

    /**
     * The property is checked first, so the server override applies even to unusable configs.
     * Unusable configs otherwise get their raw http URL back.
     */
    public static String resolveUrl(UrlConfig urlConfig, int hostType) {
        if (!TextUtils.isEmpty(System.getProperty(SERVER_PROPERTY))) {
            return toServer(urlConfig.getHttpUrl());
        }
        return !urlConfig.isUsable() ? urlConfig.getHttpUrl() : rewriteUrl(urlConfig.getHttpUrl(), hostType);
    }

    public static String rewriteUrl(String url, int hostType) {
        return replacePrefix(url, resolveHost(UrlUtils.extractDomain(url), hostType));
    }

    public static String replacePrefix(String url, String newPrefix) {
        return replacePrefixAt(url, newPrefix, 0);
    }

    public static String replacePrefixAt(String url, String newPrefix, int afterDomainAt) {
        String scheme;
        if (!newPrefix.endsWith("/")) {
            throw new AssertionError("[newPrefix must and end with '/']");
        }
        if (url.startsWith("https")) {
            scheme = "https://";
        } else {
            scheme = "http://";
        }
        String pathPart = url.startsWith(scheme) ? url.substring(scheme.length()) : url;
        int slash = pathPart.indexOf(47, afterDomainAt);
        if (slash > 0) {
            return scheme + newPrefix + pathPart.substring(slash + 1);
        }
        CycloneLog.logger.e("QQMusicCGIConfig", String.format("[can't found path for cgi: %s][return prefix: %s]", url, newPrefix));
        return scheme + newPrefix;
    }
}
