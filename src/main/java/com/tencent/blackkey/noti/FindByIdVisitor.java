/*
 * A tree-walk callback that writes any visited NodeId whose id string equals the target into a
 * shared reference cell, so the caller reads the match after the walk ends.
 */
package com.tencent.blackkey.noti;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;

final class FindByIdVisitor extends Lambda implements kotlin.jvm.functions.Function1 {
    final Ref.ObjectRef result;
    final String targetId;

    @Override
    public final Object invoke(Object obj) {
        matchId((NodeId) obj);
        return Unit.INSTANCE;
    }

    public final void matchId(NodeId nodeId) {
        Intrinsics.checkParameterIsNotNull(nodeId, "it");
        // Each later match overwrites the cell, so it holds the last matching node visited.
        if (Intrinsics.areEqual(nodeId.getId(), this.targetId)) {
            this.result.element = nodeId;
        }
    }

    FindByIdVisitor(Ref.ObjectRef result, String targetId) {
        // Declares arity 1, matching the single NodeId argument.
        super(1);
        this.result = result;
        this.targetId = targetId;
    }
}
