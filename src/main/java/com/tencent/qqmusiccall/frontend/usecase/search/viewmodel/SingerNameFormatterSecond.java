/*
 * Singer label function for ringtone rows, using the same title-then-name rule as the song
 * formatter.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import com.tencent.blackkey.common.json.NullableTextKt;
import com.tencent.component.song.model.Singer2;

final class SingerNameFormatterSecond extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function1<Singer2, String> {
    public static final SingerNameFormatterSecond instance = new SingerNameFormatterSecond();
    
    SingerNameFormatterSecond() {
        super(1);
    }
    
    @Override
    public final String invoke(Singer2 it) {
        // A change here affects ringtone rows only; song rows use SingerNameFormatterFirst.
        return NullableTextKt.or(it.title, it.name);
    }
}
