package com.tencent.qqmusiccall.backend.framework.contacts.persistence;

import app.cache.dao.ItemDao;

import kotlin.jvm.internal.Intrinsics;

public abstract class RingContactDao implements ItemDao<ContactEntity> {
    /**
     * Rejects a null value, then delegates to ItemDao's default upsert.
     */
    public ContactEntity upsert(ContactEntity value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        return ItemDao.DefaultImpls.upsert(this, value);
    }

    public abstract ContactEntity getById(long contactId);
}
