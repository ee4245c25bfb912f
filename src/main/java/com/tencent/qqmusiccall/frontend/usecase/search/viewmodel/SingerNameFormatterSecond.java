package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import com.tencent.blackkey.common.json.NullableTextKt;
import com.tencent.component.song.remotesource.entity.SongSingerGson;

/**
 * Singer label for ringtone results; it uses the same title-then-name rule as the song formatter.
 */
final class SingerNameFormatterSecond extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1<SongSingerGson, String> {
    public static final SingerNameFormatterSecond instance = new SingerNameFormatterSecond();
    
    SingerNameFormatterSecond() {
        super(1);
    }
    
    @Override
    public final String invoke(SongSingerGson it) {
        return NullableTextKt.firstNotEmpty(it.title, it.name);
    }
}
