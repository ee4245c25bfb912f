package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import com.tencent.blackkey.common.json.NullableTextKt;
import com.tencent.component.song.remotesource.entity.SongSingerGson;

/**
 * Singer label for song results: title if it is not empty, otherwise name.
 */
final class SingerNameFormatterFirst extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1<SongSingerGson, String> {
    public static final SingerNameFormatterFirst instance = new SingerNameFormatterFirst();
    
    SingerNameFormatterFirst() {
        super(1);
    }
    
    @Override
    public final String invoke(SongSingerGson it) {
        return NullableTextKt.firstNotEmpty(it.title, it.name);
    }
}
