/*
 * Maps the host part of request URLs onto test or debug hosts, using a host type stored in
 * preferences and the per-host DomainSwitchItem entries in CycloneHolder's config. buildHostUrl
 * pulls the host out of the raw URL, getUrlForHost picks the replacement, and replaceUrlPrefix
 * splices it back in front of the path. switchHost adds one more condition: a CgiUrl that is not
 * switchable gets its raw address back. The user-debug flag lives in the same preferences store
 * and is reloaded when the class loads.
 */
package com.tencent.qqmusiccommon.appconfig;

import com.tencent.qqmusic.module.common.prefs.Prefs;
import com.tencent.qqmusic.module.common.urlpath.UrlUtils;
import com.tencent.qqmusiccommon.util.parser.GsonHelper;
import com.tencent.qqmusicplayerprocess.network.cgi.RetryUrlManager;
import com.lordaren.cyclone.CycloneHolder;
import com.app.cyclone.CycloneLog;
import com.lordaren.cyclone.domain.DomainSwitchItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("WeakerAccess")
public final class CgiUtil {
    /**
     * The shared preferences store that holds both the user-debug flag and the host type, so a
     * choice made in one run carries into later runs.
     */
    private static final Prefs spConfig = Prefs.open("SP_CGI_CONFIG", 4);
    private static final String SP_KEY_USER_DEBUG = "SP_KEY_USER_DEBUG";
    private static final String SP_KEY_HOST_TYPE = "SP_KEY_HOST_TYPE";
    private static boolean userDebug = false; // 用户环境启动

    public static void setUserDebug(boolean userDebug) {
        CgiUtil.userDebug = userDebug;
        // Updates the in-memory flag and persists it, so the static block below restores it on the
        // next class load.
        spConfig.setBoolean(SP_KEY_USER_DEBUG, CgiUtil.userDebug);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface HostType {
    }

    public static void setHostType(@HostType int hostType) {
        CycloneLog.logger.i("QQMusicCGIConfig", "[setHostType] " + hostType);
        spConfig.setInt(SP_KEY_HOST_TYPE, hostType);
    }

    public static int getHostType() {
        // Falls back to 0 when nothing was stored; getUrlForHost treats 0 as "keep the original
        // host".
        return spConfig.getInt(SP_KEY_HOST_TYPE, 0);
    }

    static {
        // Runs after spConfig is initialised, because static initialisers run in textual order.
        setUserDebug(spConfig.getBoolean(SP_KEY_USER_DEBUG, false));
    }

    // 根据hostType获取host地址
    // 没有配置则按主生产配置处理
    public static String getUrlForHost(final String linkWs, @HostType int hostType) {
        // Starts from the unchanged host, so a host with no switch item, or any type other than 1
        // or 2, maps to itself.
        String result = linkWs;
        DomainSwitchItem item = CycloneHolder.config.domainSwitchItems.get(linkWs);
        if (item != null) {
            switch (hostType) {
                case 1:
                    // firstNonNull falls back to the original host when the item has no test
                    // entry; the debug case below does the same.
                    result = GsonHelper.firstNonNull(item.test, linkWs);
                    break;
                case 2:
                    result = GsonHelper.firstNonNull(item.debug, linkWs);
                    break;
                default:
                    break;
            }
        }

        // The trailing separator is needed because replaceUrlPrefix rejects a prefix that does not
        // end in '/'.
        return UrlUtils.withTrailingSeparator(result);
    }

    public static String switchHost(CgiUrl cgiUrl, @HostType int hostType) {
        if (!cgiUrl.isSwitchable()) {
            return cgiUrl.getRawUrl();
        }
        return buildHostUrl(cgiUrl.getRawUrl(), hostType);
    }

    public static String buildHostUrl(String rawUrl, @HostType int hostType) {
        String host = RetryUrlManager.extractHost(rawUrl);
        String newHost = getUrlForHost(host, hostType);
        return replaceHost(rawUrl, newHost);
    }

    /**
     * 替换URL中的host部分
     */
    public static String replaceHost(String originCgiUrl, String newHost) {
        // skipPrefix 0 means the first '/' after the protocol ends the host.
        return replaceUrlPrefix(originCgiUrl, newHost, 0);
    }

    /**
     * 替换URL中协议之后、路径之前的前缀
     *
     * @param skipPrefix index from which the path separator is searched
     */
    public static String replaceUrlPrefix(String originalUrl, String newPrefix, int skipPrefix) {
        if (!newPrefix.endsWith("/")) {
            throw new AssertionError("[newPrefix must and end with '/']");
        }
        String protocol;
        if (originalUrl.startsWith("https")) {
            protocol = "https://";
        } else {
            protocol = "http://";
        }

        String url = originalUrl.startsWith(protocol) ? originalUrl.substring(protocol.length()) : originalUrl;
        int pos = url.indexOf('/', skipPrefix); // no protocol
        if (pos > 0) {
            return protocol + newPrefix + url.substring(pos + 1);
        } else {
            String s = String.format("[can't found path for cgi: %s][return prefix: %s]", originalUrl, newPrefix);
            CycloneLog.logger.e("QQMusicCGIConfig", s);
            return protocol + newPrefix;
        }
    }
}
