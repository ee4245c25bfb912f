package com.tencent.qqmusiccall.backend.framework.ring.persistence.dao;

import app.cache.dao.ItemDao;
import com.tencent.qqmusiccall.backend.framework.ring.persistence.entity.RingtoneEntity;

public abstract class BaseRingDao implements ItemDao<RingtoneEntity> {

    public abstract RingtoneEntity findById(long ringId);

    /**
     * Delegates to the ItemDao default upsert with this DAO. RingDaoImpl wraps the call in a
     * transaction.
     */
    @Override
    public RingtoneEntity validate(RingtoneEntity value) {
        return ItemDao.DefaultImpls.upsert(this, value);
    }
}
