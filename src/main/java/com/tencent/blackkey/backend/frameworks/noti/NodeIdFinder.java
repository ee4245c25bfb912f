package com.tencent.blackkey.backend.frameworks.noti;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function1;

// Stores the visited node whose id equals targetId into result.
@Metadata(mv = {1, 1, 16}, d1 = "\0\u0010\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004\u00a8\u0006\u0005", d2 = {"<anonymous>", "", "it", "Lcom/tencent/blackkey/backend/frameworks/noti/NodeId;", "invoke", "com/tencent/blackkey/backend/frameworks/noti/NotiNodePool$findNode$1$1"})
final class NodeIdFinder extends Lambda implements Function1 {

    final Ref.ObjectRef result;

    final String targetId;

    NodeIdFinder(Ref.ObjectRef result, String targetId) {
        super(1);
        this.result = result;
        this.targetId = targetId;
    }

    @Override
    public final Object invoke(Object obj) {
        NodeId node = (NodeId) obj;
        Intrinsics.checkParameterIsNotNull(node, "it");
        if (Intrinsics.areEqual(node.getId(), this.targetId)) {
            this.result.element = node;
        }
        return Unit.INSTANCE;
    }
}
