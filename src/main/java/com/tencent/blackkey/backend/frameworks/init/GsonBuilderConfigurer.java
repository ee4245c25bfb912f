package com.tencent.blackkey.backend.frameworks.init;

import com.tencent.blackkey.backend.adapters.gson.BooleanTypeAdapter;
import com.tencent.blackkey.backend.adapters.gson.DateTypeAdapter;
import com.tencent.blackkey.backend.adapters.gson.IntegerTypeAdapter;
import com.tencent.blackkey.backend.adapters.gson.LongTypeAdapter;
import com.tencent.blackkey.backend.adapters.gson.NullSafeListAdapter;

import com.google.gson.GsonBuilder;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Metadata(mv = {1, 1, 16}, d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001*\u00020\u0002H\n\u00a2\u0006\u0002\b\u0003", d2 = {"<anonymous>", "", "Lcom/google/gson/GsonBuilder;", "invoke"})
final class GsonBuilderConfigurer extends Lambda<Unit> implements Function1<GsonBuilder, Unit> {
    public static final GsonBuilderConfigurer INSTANCE = new GsonBuilderConfigurer();

    GsonBuilderConfigurer() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(GsonBuilder gsonBuilder) {
        registerAdapters(gsonBuilder);
        return Unit.INSTANCE;
    }

    public final void registerAdapters(GsonBuilder gsonBuilder) {
        Intrinsics.checkParameterIsNotNull(gsonBuilder, "$receiver");
        gsonBuilder.registerTypeAdapter(Boolean.class, new BooleanTypeAdapter());
        gsonBuilder.registerTypeAdapter(Boolean.TYPE, new BooleanTypeAdapter());
        gsonBuilder.registerTypeAdapter(Long.class, new LongTypeAdapter());
        gsonBuilder.registerTypeAdapter(Long.TYPE, new LongTypeAdapter());
        gsonBuilder.registerTypeAdapter(Integer.class, new IntegerTypeAdapter());
        gsonBuilder.registerTypeAdapter(Integer.TYPE, new IntegerTypeAdapter());
        gsonBuilder.registerTypeAdapter(Date.class, new DateTypeAdapter(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)));
        gsonBuilder.registerTypeAdapterFactory(NullSafeListAdapter.Companion.getFACTORY());
    }
}
