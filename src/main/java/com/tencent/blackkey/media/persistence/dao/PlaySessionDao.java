package com.tencent.blackkey.media.persistence.dao;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import dordara.paradox.data.store.dao.CRUD;
import dordara.paradox.data.store.model.PlaySession;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\t\n\u0002\b\u0002\b'\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0010\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H'J\u0012\u0010\b\u001a\u0004\u0018\u00010\u00022\u0006\u0010\u0006\u001a\u00020\u0007H'\u00a8\u0006\t", d2 = {"Lcom/tencent/blackkey/media/persistence/dao/PlaySessionDao;",
        "Lornithopter/paradox/data/store/dao/CRUD;", "Lornithopter/paradox/data/store/model/PlaySession;", "()V",
        "delete", "", "sessionId", "", "query", "player_release"})
public abstract class PlaySessionDao implements CRUD<PlaySession> {
    public PlaySession save(PlaySession playSession) {
        Intrinsics.checkParameterIsNotNull(playSession, "value");
        return CRUD.DefaultImpls.upsert(this, playSession);
    }

    public abstract void delete(long sessionId);

    public abstract PlaySession getBySessionId(long sessionId);
}
