/*
 * Mutable set of network settings that CycloneHolder creates once: CGI endpoints, size limits,
 * feature switches, a retry interval, a CGI list and the per-domain switch table. Every field
 * except monitorCgi is public and non-final, so the host can overwrite values after startup.
 */
package com.lordaren.cyclone.builder;

import com.tencent.qqmusiccommon.appconfig.CgiUrl;
import com.lordaren.cyclone.domain.DomainSwitchItem;
import com.lordaren.cyclone.domain.DomainSwitcher;

import java.util.ArrayList;
import java.util.HashMap;

public final class CycloneConfig {
    public final CgiUrl monitorCgi =
            new CgiUrl("", "http://monitor.stats.example/fcgi-bin/fcg_access_express.fcg", false);

    /**
     * setRetryCount is chained and its result is assigned, so this relies on it returning the
     * CgiUrl it was called on.
     */
    public CgiUrl musicuCgi =
            new CgiUrl(
                    "u.api.example/cgi-bin/musicu.fcg",
                    "u.api.example/cgi-bin/musicu.fcg"
            ).setRetryCount(0);

    public CgiUrl musicsCgi =
            new CgiUrl(
                    "u.api.example/cgi-bin/musics.fcg",
                    "u.api.example/cgi-bin/musics.fcg"
            ).setRetryCount(0);

    public String placeholderImageUrl = "https://img.cdn.example/zljk/one.png";
    public int maxResponseSize = 2000000;
    public int maxCacheSize = 100000;

    public boolean reportEnabled = true;
    public boolean dnsEnabled = true;

    public long retryIntervalSeconds = 10;

    public ArrayList<CgiUrl> cgiList = new ArrayList<CgiUrl>();
    /**
     * Filled by DomainSwitcher.buildDomainMap when the config is constructed, so it starts with
     * two entries. DomainLookup.findItem reads it by exact domain key.
     */
    public HashMap<String, DomainSwitchItem> domainSwitchMap = DomainSwitcher.buildDomainMap();
}
