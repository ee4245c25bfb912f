package com.tencent.blackkey.backend.frameworks.login.persistence;

import kotlin.jvm.internal.Intrinsics;

/**
 * Room DAO for the stored User, implemented by UserDaoImpl.
 */
public abstract class UserDao implements i.a.a.b.a.a_2<User> {

    /**
     * Casts its argument to User, so any other type throws ClassCastException.
     */
    public Object bf(Object obj) {
        return transform((User) obj);
    }

    /**
     * value must be non-null.
     */
    public User transform(User value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        return i.a.a.b.a.a_2.a_3.a(this, value);
    }

    public abstract User queryUser();

    public abstract void clear();
}
