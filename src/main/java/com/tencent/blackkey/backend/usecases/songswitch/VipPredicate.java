/*
 * Turns a two-argument user/VIP check into a one-argument predicate on a non-null user, always
 * passing true as the VIP flag.
 */
package com.tencent.blackkey.backend.usecases.songswitch;

import com.tencent.blackkey.backend.frameworks.login.persistence.User;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class VipPredicate extends Lambda implements Function1 {
    final /* synthetic */ Function2 $check;

    VipPredicate(Function2 check) {
        super(1);
        this.$check = check;
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object obj) {
        return Boolean.valueOf(checkVip((User) obj));
    }

    public final boolean checkVip(User vip) {
        // A null user throws here, so the wrapped check is never called without a user.
        Intrinsics.checkParameterIsNotNull(vip, "vip");
        return ((Boolean) this.$check.invoke(vip, true)).booleanValue();
    }
}
