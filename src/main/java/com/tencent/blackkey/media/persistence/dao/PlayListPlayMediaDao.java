/*
 * Declares queries over play-list-to-media join rows keyed by play list id: bulk delete, full
 * fetch, and a paged fetch that takes a limit and an offset.
 */
package com.tencent.blackkey.media.persistence.dao;

import dordara.paradox.data.store.dao.CRUD;
import dordara.paradox.data.store.model.join.PlayListPlayMedia;

import java.util.List;

public abstract class PlayListPlayMediaDao implements CRUD<PlayListPlayMedia> {
    public abstract int deleteByPlayListId(long playListId);

    public abstract List<PlayListPlayMedia> getByPlayListId(long playListId);

    public abstract List<PlayListPlayMedia> getPageByPlayListId(long playListId, int limit, int offset);
}
