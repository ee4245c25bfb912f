package com.tencent.blackkey.common.json;

import kotlin.Metadata;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\b\n\0\n\u0002\u0010\b\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2 = {"<anonymous>", "", "invoke"})
final class MiuiVersionProvider extends Lambda<Integer> implements Function0<Integer> {
    public static final MiuiVersionProvider INSTANCE = new MiuiVersionProvider();

    public final int miuiVersion() {
        String versionName = SystemPropertyUtil.INSTANCE.getSystemProperty("ro.miui.ui.version.name");
        if (versionName == null) {
            return 0;
        }
        String replace = StringsKt.replace(versionName, "V", "", false);
        if (replace != null) {
            Integer intOrNull = StringsKt.toIntOrNull(replace);
            if (intOrNull != null) {
                return intOrNull;
            }
        }
        return 0;
    }

    MiuiVersionProvider() {
        super(0);
    }

    @Override
    public Integer invoke() {
        return Integer.valueOf(miuiVersion());
    }
}
