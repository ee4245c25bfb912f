package com.tencent.qqmusicplayerprocess.network.dns.source;

import kotlin.Metadata;

@Metadata(d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016J\b\u0010\u0004\u001a\u00020\u0003H\u0016\u00a8\u0006\u0005"}, d2 = {"Lcom/tencent/qqmusicplayerprocess/network/dns/source/BaseDnsSource;", "", "onInit", "", "onReset", "lib_release"}, k = 1, mv = {1, 1, 13})
public interface BaseDnsSource {
    @Metadata(k = 3, mv = {1, 1, 13})
    public final class BaseDnsSourceDefaults {
        // Default implementations do nothing.
        public static void onInit(BaseDnsSource source) {
        }

        public static void onReset(BaseDnsSource source) {
        }
    }

    void onInit();

    void onReset();
}
