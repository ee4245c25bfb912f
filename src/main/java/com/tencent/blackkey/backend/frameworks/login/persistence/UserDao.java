/*
 * Data-access contract for stored Users: upsert rejects null and defers to CRUD's default
 * implementation, while getUser and clear are left abstract.
 */
package com.tencent.blackkey.backend.frameworks.login.persistence;

import dordara.paradox.data.store.dao.CRUD;

import kotlin.jvm.internal.Intrinsics;

public abstract class UserDao implements CRUD<User> {

    @Override
    public User upsert(User value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        return CRUD.DefaultImpls.upsert(this, value);
    }

    public abstract User getUser();

    public abstract void clear();
}
