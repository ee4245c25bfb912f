package com.tencent.component.song.persistence;

import dordara.paradox.data.store.dao.CRUD;

public abstract class PlaySongTimesBaseDao implements CRUD<PlaySongTimes> {

    public PlaySongTimes savePlayTimes(PlaySongTimes times) {
        return CRUD.DefaultImpls.upsert(this, times);
    }

    public abstract PlaySongTimes getPlayTimes(long key);
}
