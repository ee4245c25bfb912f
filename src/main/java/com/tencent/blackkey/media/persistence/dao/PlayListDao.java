/*
 * Play list persistence: save goes through the shared CRUD upsert, while subclasses supply the
 * query that updates a list's play index.
 */
package com.tencent.blackkey.media.persistence.dao;

import dordara.paradox.data.store.dao.CRUD;
import dordara.paradox.data.store.model.PlayList;

public abstract class PlayListDao implements CRUD<PlayList> {
    public PlayList save(PlayList playList) {
        return CRUD.DefaultImpls.upsert(this, playList);
    }

    public abstract int updatePlayIndex(long id, int playIndex);
}
