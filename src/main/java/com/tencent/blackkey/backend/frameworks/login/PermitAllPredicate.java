/*
 * One-argument predicate that accepts every User after a non-null check. whenLoggedIn passes its
 * shared instance to runIfPermitted, so any present user takes the passed branch.
 */
package com.tencent.blackkey.backend.frameworks.login;

import com.tencent.blackkey.backend.frameworks.login.persistence.User;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class PermitAllPredicate extends Lambda<Boolean> implements Function1<User, Boolean> {
    public static final PermitAllPredicate instance = new PermitAllPredicate();

    PermitAllPredicate() {
        super(1);
    }

    @Override
    public Boolean invoke(User it) {
        return isPermitted(it);
    }

    public final boolean isPermitted(@NotNull User it) {
        // A null argument throws here rather than returning true.
        Intrinsics.checkParameterIsNotNull(it, "it");
        return true;
    }
}
