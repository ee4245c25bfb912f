package com.tencent.qqmusicplayerprocess.network.dns.source;

import kotlin.Metadata;
import kotlin.text.Regex;

@Metadata(d1 = {"\0@\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001:\u0001\u0014B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J&\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\r2\u0014\u0010\u000e\u001a\u0010\u0012\f\u0012\n\u0012\u0004\u0012\u00020\u0004\u0018\u00010\u00100\u000fH\u0007J&\u0010\n\u001a\u00020\u000b2\u0006\u0010\u0011\u001a\u00020\u00042\u0014\u0010\u000e\u001a\u0010\u0012\f\u0012\n\u0012\u0004\u0012\u00020\u0004\u0018\u00010\u00100\u000fH\u0007J \u0010\u0012\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\r2\u000e\u0010\u000e\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00130\u000fH\u0007J \u0010\u0012\u001a\u00020\u000b2\u0006\u0010\u0011\u001a\u00020\u00042\u000e\u0010\u000e\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00130\u000fH\u0007R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0015"}, d2 = {"Lcom/tencent/qqmusicplayerprocess/network/dns/source/TencentDNS;", "Lcom/tencent/qqmusicplayerprocess/network/dns/source/BaseDnsSource;", "()V", "GET_DNS_IP_URL", "", "MAX_HTTP_DNS_COUNT", "", "REGEX_IP", "Lkotlin/text/Regex;", "REGEX_TIME", "fetch", "", "args", "Lcom/tencent/qqmusicplayerprocess/network/dns/source/TencentDNS$FetchArgs;", "callback", "Lcom/tencent/qqmusic/module/common/functions/Action1;", "", "domain", "fetchToUpdate", "Lcom/tencent/qqmusic/module/common/network/schedule/DomainInfo;", "FetchArgs", "lib_release"}, mv = {1, 1, 13})
public final class TencentDNS implements BaseDnsSource {
    private static final Regex REGEX_IP = new Regex(",");
    private static final Regex REGEX_TIME = new Regex(";");
    public static final TencentDNS instance = new TencentDNS();

    private TencentDNS() {
    }

    @Override
    public void onInit() {
        BaseDnsSource.BaseDnsSourceDefaults.onInit(this);
    }

    @Override
    public void onReset() {
        BaseDnsSource.BaseDnsSourceDefaults.onReset(this);
    }
}
