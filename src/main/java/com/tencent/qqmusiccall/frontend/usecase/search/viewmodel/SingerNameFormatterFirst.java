/*
 * Singer label function for song rows: returns the singer's title, falling back to its name as
 * NullableTextKt.or decides.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import com.tencent.blackkey.common.json.NullableTextKt;
import com.tencent.component.song.model.Singer2;

final class SingerNameFormatterFirst extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function1<Singer2, String> {
    public static final SingerNameFormatterFirst instance = new SingerNameFormatterFirst();
    
    SingerNameFormatterFirst() {
        super(1);
    }
    
    @Override
    public final String invoke(Singer2 it) {
        // Both fields are read directly from the singer, so it must be non-null.
        return NullableTextKt.or(it.title, it.name);
    }
}
