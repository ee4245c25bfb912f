package com.tencent.blackkey.noti;

import f.f.b.j;
import f.f.b.k;
import f.f.b.r;
import f.s;

/**
 * Tree visitor that stores each node whose id equals the target, so a later match overwrites an
 * earlier one.
 */
final class FindByIdVisitor extends k implements f.f.a.b_2 {
    final r.d_2 $result;
    final String $targetId;

    @Override
    public final Object aH(Object obj) {
        matchId((NodeId) obj);
        return s.doy;
    }

    public final void matchId(NodeId nodeId) {
        j.k(nodeId, "it");
        if (j.B(nodeId.getId(), this.$targetId)) {
            this.$result.element = nodeId;
        }
    }

    FindByIdVisitor(r.d_2 result, String str) {
        super(1);
        this.$result = result;
        this.$targetId = str;
    }
}
