package com.tencent.qqmusiccall.backend.framework.ring.persistence.dao;

import dordara.paradox.data.store.dao.CRUD;
import com.tencent.qqmusiccall.backend.framework.ring.persistence.entity.RingtoneEntity;

public abstract class BaseRingDao implements CRUD<RingtoneEntity> {

    public abstract RingtoneEntity findById(long ringId);

    /**
     * Delegates to the CRUD default upsert with this DAO. RingDaoImpl wraps the call in a
     * transaction.
     */
    @Override
    public RingtoneEntity upsert(RingtoneEntity value) {
        return CRUD.DefaultImpls.upsert(this, value);
    }
}
