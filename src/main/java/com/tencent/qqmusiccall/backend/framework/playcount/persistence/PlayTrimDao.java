package com.tencent.qqmusiccall.backend.framework.playcount.persistence;

import dordara.paradox.data.store.dao.CRUD;

import java.util.List;

public abstract class PlayTrimDao implements CRUD<PlayTrimTimes> {

    @Override
    public PlayTrimTimes upsert(PlayTrimTimes value) {
        return CRUD.DefaultImpls.upsert(this, value);
    }

    public abstract PlayTrimTimes findByIdAndType(long trimLoRId, int trimType);

    public abstract List<PlayTrimTimes> getAll();
}
