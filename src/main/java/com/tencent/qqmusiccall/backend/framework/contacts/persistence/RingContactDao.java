package com.tencent.qqmusiccall.backend.framework.contacts.persistence;

import dordara.paradox.data.store.dao.CRUD;

import kotlin.jvm.internal.Intrinsics;

public abstract class RingContactDao implements CRUD<RingContact> {
    /**
     * Rejects a null value, then delegates to CRUD's default upsert.
     */
    public RingContact insertOrUpdate(RingContact value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        return CRUD.DefaultImpls.upsert(this, value);
    }

    public abstract RingContact findById(long contactId);
}
