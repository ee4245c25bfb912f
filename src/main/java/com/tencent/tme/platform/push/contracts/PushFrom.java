package com.tencent.tme.platform.push.contracts;

@kotlin.Metadata(mv = {1, 1, 16}, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\u0002\b\t\b\u0086\u0001\u0018\0 \t2\b\u0012\u0004\u0012\u00020\u00000\u0001:\u0001\tB\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002j\u0002\b\u0003j\u0002\b\u0004j\u0002\b\u0005j\u0002\b\u0006j\u0002\b\u0007j\u0002\b\b\u00a8\u0006\n"}, d2 = {"Lcom/tencent/tme/platform/push/contracts/PushFrom;", "", "(Ljava/lang/String;I)V", "WNS", "UnknownOEM", "XiaoMi", "Oppo", "Vivo", "Huawei", "Companion", "push_release"})
public enum PushFrom {

    WNS,
    UnknownOEM,
    XiaoMi,
    Oppo,
    Vivo,
    Huawei;

    public static final com.tencent.tme.platform.push.contracts.PushFrom.Companion Companion = new com.tencent.tme.platform.push.contracts.PushFrom.Companion();

    @kotlin.Metadata(mv = {1, 1, 16}, d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007"}, d2 = {"Lcom/tencent/tme/platform/push/contracts/PushFrom$Companion;", "", "()V", "fromThirdPartyPush", "Lcom/tencent/tme/platform/push/contracts/PushFrom;", "type", "", "push_release"})
    public static final class Companion {

        private Companion() {
            super();
        }

        // Maps the third-party push type flag to its source; unknown flags count as UnknownOEM.
        public final com.tencent.tme.platform.push.contracts.PushFrom fromThirdPartyPush(int type) {
            switch (type) {
                case 1:
                    return PushFrom.XiaoMi;
                case 2:
                    return PushFrom.Huawei;
                case 4:
                    return PushFrom.Oppo;
                case 8:
                    return PushFrom.Vivo;
                default:
                    return PushFrom.UnknownOEM;
            }
        }
    }
}
