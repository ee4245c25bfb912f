package com.tencent.qqmusiccall.backend.noti;

import com.tencent.blackkey.backend.frameworks.noti.NodeId;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0010\u000e\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0014\u0010\u000b\u001a\u00020\u0004*\u00020\u00042\u0006\u0010\f\u001a\u00020\rH\u0002R\u0011\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006R\u0011\u0010\u0007\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\u0006R\u0011\u0010\t\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\u0006\u00a8\u0006\u000e", d2 = {"Lcom/tencent/qqmusiccall/backend/usecase/noti/NotiIdDefine;",
        "", "()V", "actionSheetRingtoneCard", "Lcom/tencent/blackkey/backend/frameworks/noti/NodeId;",
        "getActionSheetRingtoneCard", "()Lcom/tencent/blackkey/backend/frameworks/noti/NodeId;", "notiRoot",
        "getNotiRoot", "root", "getRoot", "child", "id", "", "app_release"})
public final class NotiIdDefine {
    public static final NotiIdDefine INSTANCE = new NotiIdDefine();
    private static final NodeId root = NotiAdapter.INSTANCE.getRootNode();
    private static final NodeId notiRoot = INSTANCE.child(root, "noti");
    private static final NodeId actionSheetRingtoneCard = INSTANCE.child(notiRoot, "ringtoneCard");

    private final NodeId child(NodeId parent, String id) {
        return NotiAdapter.INSTANCE.getNodePool().createChildId(parent, id);
    }

    public final NodeId getRoot() {
        return root;
    }

    public final NodeId getActionSheetRingtoneCard() {
        return actionSheetRingtoneCard;
    }

    private NotiIdDefine() {
    }

    // Runs once all node ids above have been registered in the pool
    static {
        NotiAdapter.INSTANCE.getNodePool().finishInit();
    }
}
