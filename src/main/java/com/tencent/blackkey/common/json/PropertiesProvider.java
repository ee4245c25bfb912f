package com.tencent.blackkey.common.json;

import kotlin.Metadata;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Properties;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2 = {"<anonymous>", "Ljava/util/Properties;", "invoke"})
final class PropertiesProvider extends Lambda implements Function0<Properties> {
    public static final PropertiesProvider INSTANCE = new PropertiesProvider();

    public final Properties getProperties() {
        return OemUtil.loadProperties(OemUtil.RomType);
    }

    PropertiesProvider() {
        super(0);
    }

    @Override
    public Properties invoke() {
        return getProperties();
    }
}
