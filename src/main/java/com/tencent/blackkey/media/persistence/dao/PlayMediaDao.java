package com.tencent.blackkey.media.persistence.dao;

import dordara.paradox.data.store.dao.CRUD;
import dordara.paradox.data.store.model.PlayMedia;

public abstract class PlayMediaDao implements CRUD<PlayMedia> {
    public abstract PlayMedia getByUri(String uri);
}
