package com.tencent.blackkey.common.json;

import kotlin.Metadata;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2 = {"<anonymous>", "Lcom/tencent/blackkey/common/utils/OemUtil$OS;", "invoke"})
final class OsProvider extends Lambda implements Function0<OemUtil.OS> {
    public static final OsProvider INSTANCE = new OsProvider();

    public final OemUtil.OS getOs() {
        return OemUtil.OS.Companion.detect();
    }

    OsProvider() {
        super(0);
    }

    @Override
    public OemUtil.OS invoke() {
        return getOs();
    }
}
