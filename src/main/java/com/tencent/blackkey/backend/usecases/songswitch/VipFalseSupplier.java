/*
 * Turns a two-argument user/VIP check into a no-argument supplier that runs it with no user and
 * false as the VIP flag.
 */
package com.tencent.blackkey.backend.usecases.songswitch;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class VipFalseSupplier extends Lambda implements Function0 {
    final /* synthetic */ Function2 $check;

    VipFalseSupplier(Function2 check) {
        super(0);
        this.$check = check;
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke() {
        return Boolean.valueOf(checkWithoutUser());
    }

    public final boolean checkWithoutUser() {
        // The null user is passed on purpose, so the wrapped check must handle a missing user.
        return ((Boolean) this.$check.invoke(null, false)).booleanValue();
    }
}
