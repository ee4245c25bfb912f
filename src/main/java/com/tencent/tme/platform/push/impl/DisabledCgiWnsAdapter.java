package com.tencent.tme.platform.push.impl;

@kotlin.Metadata(mv = {1, 1, 16}, d1 = {"\0\u0017\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\u0016\u00a8\u0006\u0006"}, d2 = {"com/tencent/tme/platform/push/impl/CycloneWnsPushInitiator$init$2", "Lcom/lordaren/cyclone/adapter/kwns/KWnsAdapter;", "enable", "", "args", "Lcom/tencent/qqmusicplayerprocess/network/RequestArgs;", "push_release"})
public final class DisabledCgiWnsAdapter extends com.lordaren.cyclone.adapter.kwns.KWnsAdapter {

    DisabledCgiWnsAdapter() {}

    @java.lang.Override()
    public boolean enable(com.tencent.qqmusicplayerprocess.network.NetworkRequest2 args) {
        return false;
    }
}
