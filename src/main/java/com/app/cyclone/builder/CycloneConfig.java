package com.app.cyclone.builder;

import kotlin.Metadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@Metadata(mv = {1, 1, 13}, d1 = "\0\\\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\b\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0010\"\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002R\u0012\u0010\u0003\u001a\u00020\u00048\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0002\n\0R\u0012\u0010\u0005\u001a\u00020\u00068\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0002\n\0R\u0012\u0010\u0007\u001a\u00020\u00048\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0002\n\0R\u0012\u0010\b\u001a\u00020\u00048\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0002\n\0R\u0012\u0010\t\u001a\u00020\n8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0002\n\0R\u001a\u0010\u000b\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\f\u0010\r\"\u0004\b\u000e\u0010\u000fR.\u0010\u0010\u001a\u001e\u0012\u0004\u0012\u00020\n\u0012\u0004\u0012\u00020\u00120\u0011j\u000e\u0012\u0004\u0012\u00020\n\u0012\u0004\u0012\u00020\u0012`\u00138\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0002\n\0R\u0012\u0010\u0014\u001a\u00020\u00158\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0002\n\0R\u001a\u0010\u0016\u001a\u00020\u0015X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0017\u0010\u0018\"\u0004\b\u0019\u0010\u001aR\u0012\u0010\u001b\u001a\u00020\u00158\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0002\n\0R\u0012\u0010\u001c\u001a\u00020\u00158\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u001d\u001a\u00020\u001e8\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0R\"\u0010\u001f\u001a\u0012\u0012\u0004\u0012\u00020\u00040 j\b\u0012\u0004\u0012\u00020\u0004`!8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0002\n\0R\u0011\u0010\"\u001a\u00020#\u00a2\u0006\b\n\0\u001a\u0004\b$\u0010%R\u0012\u0010&\u001a\u00020\u00158\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010'\u001a\u00020(8\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0R\u0018\u0010)\u001a\b\u0012\u0004\u0012\u00020\n0*8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006+", d2={"Lcom/lordaren/cyclone/builder/CycloneConfig;", "", "()V", "accessCgi", "Lcom/tencent/qqmusiccommon/appconfig/Cgi;", "accessCid", "", "defaultModuleCgi", "defaultSignCgi", "defaultTestUrl", "", "detectV4Url", "getDetectV4Url", "()Ljava/lang/String;", "setDetectV4Url", "(Ljava/lang/String;)V", "domainSwitchMap", "Ljava/util/HashMap;", "Lcom/lordaren/cyclone/domain/DomainSwitchItem;", "Lkotlin/collections/HashMap;", "enableCustomHost", "", "enableSignRequest", "getEnableSignRequest", "()Z", "setEnableSignRequest", "(Z)V", "enableSystemProxy", "enableTimeoutDec", "frozen", "Lcom/lordaren/cyclone/builder/config/FrozenConfig;", "logWhiteList", "Ljava/util/ArrayList;", "Lkotlin/collections/ArrayList;", "musicDns", "Lcom/lordaren/cyclone/builder/config/MusicDNSConfig;", "getMusicDns", "()Lcom/lordaren/cyclone/builder/config/MusicDNSConfig;", "needModuleGZip", "retry", "Lcom/lordaren/cyclone/builder/config/RetryConfig;", "thirdPartyTestUrls", "", "lib_release"})
public final class CycloneConfig {
    
    public com.tencent.qqmusiccommon.config.UrlConfig accessCgi;
    
    public long accessCid;
    
    public com.tencent.qqmusiccommon.config.UrlConfig defaultModuleCgi;
    
    public com.tencent.qqmusiccommon.config.UrlConfig defaultSignCgi;
    
    public String defaultTestUrl;
    
    private String detectV4Url;
    
    public Set<String> thirdPartyTestUrls;
    
    public boolean enableSystemProxy;
    
    public boolean enableCustomHost;
    
    public boolean enableTimeoutDec;
    
    private boolean enableSignRequest;
    
    public ArrayList<com.tencent.qqmusiccommon.config.UrlConfig> logWhiteList;
    
    public HashMap<String, com.lordaren.cyclone.domain.DomainSwitchItem> domainSwitchMap;
    
    public boolean needModuleGZip;
    
    public final com.lordaren.cyclone.builder.config.RetryConfig retry;
    
    public final com.lordaren.cyclone.builder.config.FrozenConfig frozen;
    
    private final com.lordaren.cyclone.builder.config.MusicDNSConfig musicDns;
    
    public final com.lordaren.cyclone.builder.config.MusicDNSConfig getMusicDns() {
        return musicDns;
    }
    
    public final String getDetectV4Url() {
        return detectV4Url;
    }
    
    public final boolean getEnableSignRequest() {
        return enableSignRequest;
    }
    
    public CycloneConfig() {
        super();
        // -1 = RespGZipSkip.COMMON, 0 = RespGZipSkip.GZIP
        accessCgi = new com.tencent.qqmusiccommon.config.UrlConfig("monitor.api.example/fcgi-bin/fcg_access_express.fcg")
                .setTimeout(-1).setEnabled(false);
        accessCid = 205360710L;
        defaultModuleCgi = new com.tencent.qqmusiccommon.config.UrlConfig("u.api.example/cgi-bin/musicu.fcg",
                "u6.api.example/cgi-bin/musicu.fcg").setTimeout(0);
        defaultSignCgi = new com.tencent.qqmusiccommon.config.UrlConfig("u.api.example/cgi-bin/musics.fcg",
                "u6.api.example/cgi-bin/musics.fcg").setTimeout(-1);
        detectV4Url = "http://base.api.example/fcgi-bin/fcg_check?cid=205365557&uin=";
        defaultTestUrl = "https://img.api.example/zljk/one.png";
        thirdPartyTestUrls = new HashSet<>();
        enableSystemProxy = true;
        enableTimeoutDec = true;
        enableSignRequest = true;
        logWhiteList = new ArrayList<>();
        domainSwitchMap = com.e.a.domain.DefaultDomainSwitch.get();
        needModuleGZip = true;
        retry = new com.lordaren.cyclone.builder.config.RetryConfig();
        frozen = new com.lordaren.cyclone.builder.config.FrozenConfig();
        musicDns = new com.lordaren.cyclone.builder.config.MusicDNSConfig();
    }
}
