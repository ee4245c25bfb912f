package com.tencent.qqmusicplayerprocess.network.dns.source;

import com.app.cyclone.CycloneLog;
import com.tencent.qqmusic.module.common.net.domain.DomainRecord;
import com.tencent.qqmusicplayerprocess.network.dns.CgiDnsManager;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.net.InetAddress;

@Metadata(d1 = {"\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\b\u0003\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u001a\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\u00042\b\b\u0002\u0010\b\u001a\u00020\tJ\u0010\u0010\n\u001a\u0004\u0018\u00010\u00042\u0006\u0010\u0007\u001a\u00020\u0004J$\u0010\n\u001a\u0004\u0018\u00010\u00042\u0006\u0010\u0007\u001a\u00020\u00042\u0012\u0010\u000b\u001a\u000e\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\t0\fJ\u0016\u0010\r\u001a\n\u0012\u0004\u0012\u00020\u0004\u0018\u00010\u000e2\u0006\u0010\u0007\u001a\u00020\u0004J\u0010\u0010\u000f\u001a\u0004\u0018\u00010\u00042\u0006\u0010\u0007\u001a\u00020\u0004J\u0010\u0010\u0010\u001a\u0004\u0018\u00010\u00042\u0006\u0010\u0007\u001a\u00020\u0004R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0011"}, d2 = {"Lcom/tencent/qqmusicplayerprocess/network/dns/source/LocalDns;", "Lcom/tencent/qqmusicplayerprocess/network/dns/source/BaseDnsSource;", "()V", "TAG", "", "fetchToUpdate", "", "domain", "onlyV4", "", "get", "block", "Lkotlin/Function1;", "getAll", "", "getV4", "getV6", "lib_release"}, mv = {1, 1, 13})
public final class LocalDns implements BaseDnsSource {
    public static final LocalDns instance = new LocalDns();

    private LocalDns() {
    }

    @Override
    public void onInit() {
        BaseDnsSource.BaseDnsSourceDefaults.onInit(this);
    }

    @Override
    public void onReset() {
        BaseDnsSource.BaseDnsSourceDefaults.onReset(this);
    }

    public final void fetchToUpdate(String domain, boolean onlyV4) {
        if (domain == null) {
            return;
        }
        String ip = onlyV4 ? getV4(domain) : get(domain);
        if (ip != null) {
            CgiDnsManager.setIp$default(CgiDnsManager.INSTANCE, domain, new DomainRecord(ip).setArea("unknown").setSource("local"), false, 4, null);
            CgiDnsManager.INSTANCE.feedBack(0, ip);
        }
    }

    public final String get(String domain) {
        Intrinsics.checkParameterIsNotNull(domain, "domain");
        try {
            InetAddress it = InetAddress.getByName(domain);
            if (it != null) {
                return it.getHostAddress();
            }
        } catch (Throwable t) {
            CycloneLog.INSTANCE.e("LocalDns", t);
        }
        return null;
    }

    public final String getV4(String domain) {
        Intrinsics.checkParameterIsNotNull(domain, "domain");
        return getMatching(domain, LocalAddressFilter.instance);
    }

    public final String getMatching(String domain, Function1<? super String, Boolean> block) {
        Intrinsics.checkParameterIsNotNull(domain, "domain");
        Intrinsics.checkParameterIsNotNull(block, "block");
        try {
            InetAddress[] allByName = InetAddress.getAllByName(domain);
            if (allByName != null) {
                for (InetAddress it : allByName) {
                    if (it != null) {
                        String addressStr = it.getHostAddress();
                        Intrinsics.checkExpressionValueIsNotNull(addressStr, "addressStr");
                        if (block.invoke(addressStr).booleanValue()) {
                            return addressStr;
                        }
                    }
                }
            }
        } catch (Throwable t) {
            CycloneLog.INSTANCE.e("LocalDns", t);
        }
        return null;
    }
}
