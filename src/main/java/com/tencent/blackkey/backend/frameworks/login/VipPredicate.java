/*
 * Predicate that returns the given User's own isVip() result after rejecting null. whenVip hands
 * its shared instance to runIfPermitted, so VIP users take the first branch and all other users
 * take the second.
 */
package com.tencent.blackkey.backend.frameworks.login;

import com.tencent.blackkey.backend.frameworks.login.persistence.User;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class VipPredicate extends Lambda<Boolean> implements Function1<User, Boolean> {
    public static final VipPredicate instance = new VipPredicate();

    public final boolean isVip(@NotNull User it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.isVip();
    }

    VipPredicate() {
        super(1);
    }

    @Override
    public Boolean invoke(User it) {
        return isVip(it);
    }
}
