package com.tencent.qqmusicplayerprocess.network.dns.source;

import com.tencent.qqmusic.module.common.url.BracketUtils;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\0\u000e\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u000e\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004"}, d2 = {"<anonymous>", "", "str", "", "invoke"}, k = 3, mv = {1, 1, 13})
final class LocalAddressFilter extends Lambda implements Function1 {
    public static final LocalAddressFilter instance = new LocalAddressFilter();

    @Override
    public Object invoke(Object o) {
        return isLocalAddress((String) o);
    }

    LocalAddressFilter() {
        super(1);
    }

    public final boolean isLocalAddress(String str) {
        Intrinsics.checkParameterIsNotNull(str, "str");
        return BracketUtils.isCachedPlain(str);
    }
}
