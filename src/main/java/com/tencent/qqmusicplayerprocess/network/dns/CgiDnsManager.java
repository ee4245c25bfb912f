package com.tencent.qqmusicplayerprocess.network.dns;

import android.text.TextUtils;

import com.app.cyclone.CycloneLog;
import com.tencent.qqmusic.module.common.net.domain.DomainRecord;
import com.tencent.qqmusic.module.common.net.domain.DomainScoreList;
import com.tencent.qqmusic.module.common.net.domain.DomainScoreManager;
import com.tencent.qqmusicplayerprocess.network.dns.source.LocalDns;

import java.net.URL;

/**
 * The HTTP DNS table: per host, the IPs the DNS sources found, best score first. A request may be
 * sent to the first IP instead of its host; each result feeds the IP's score back.
 */
public final class CgiDnsManager {
    public static final CgiDnsManager INSTANCE = new CgiDnsManager();
    private static final String TAG = "CgiDnsManager";

    private final DomainScoreManager scheduler = new DomainScoreManager();

    private CgiDnsManager() {
    }

    public static void setIp$default(CgiDnsManager manager, String host, DomainRecord record, boolean fromCache, int mask, Object marker) {
        manager.setIp(host, record, (mask & 4) == 0 && fromCache);
    }

    public void setIp(String host, DomainRecord record, boolean fromCache) {
        if (TextUtils.isEmpty(host) || record == null) {
            return;
        }
        CycloneLog.logger.i(TAG, "[setIp] " + host + " " + record + " cache:" + fromCache);
        scheduler.addDomain(host, record);
    }

    public void setArea(String ip, String area) {
        for (DomainScoreList list : scheduler.getLists().values()) {
            for (DomainRecord record : list.list()) {
                if (TextUtils.equals(record.domain, ip)) {
                    record.area = area;
                }
            }
        }
    }

    public void fetchFromNetwork(String host) {
        LocalDns.instance.fetchToUpdate(host, false);
    }

    public DomainRecord getDomainInfoByUrl(String url) {
        DomainScoreList list = scheduler.getList(hostOf(url));
        return list == null ? null : list.first();
    }

    public void feedBack(int resultCode, String ip) {
        if (resultCode == 2) {
            return;
        }
        scheduler.adjustScore(ip, resultCode == 0 ? 1 : -1);
    }

    public void feedBackByUrl(int resultCode, String url) {
        feedBack(resultCode, hostOf(url));
    }

    public void reportUrlResult(int resultCode, String url) {
        feedBackByUrl(resultCode, url);
    }

    public static String replaceDomain(String url, String ip) {
        String host = hostOf(url);
        return host == null ? url : url.replaceFirst(java.util.regex.Pattern.quote(host), ip);
    }

    private static String hostOf(String url) {
        try {
            return new URL(url).getHost();
        } catch (Exception e) {
            return null;
        }
    }
}
