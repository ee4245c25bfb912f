package com.tencent.blackkey.frontend.utils;

import com.tencent.component.song.SongHandle;
import com.tencent.component.song.definition.Singer;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;

import java.util.List;

@Metadata(mv = {1, 1, 16}, d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\0\n\u0002\u0018\u0002\n\u0002\u0010\r\n\u0002\u0018\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u0007J2\u0010\u0003\u001a\u00020\u0004\"\u0004\b\0\u0010\u00072\u000e\u0010\b\u001a\n\u0012\u0004\u0012\u0002H\u0007\u0018\u00010\t2\u0012\u0010\n\u001a\u000e\u0012\u0004\u0012\u0002H\u0007\u0012\u0004\u0012\u00020\f0\u000bH\u0007J\u0018\u0010\u0003\u001a\u00020\u00042\u000e\u0010\b\u001a\n\u0012\u0004\u0012\u00020\r\u0018\u00010\tH\u0007\u00a8\u0006\u000e", d2 = {"Lcom/tencent/blackkey/frontend/utils/SongInfoPrinter;", "", "()V", "printSinger", "", "songInfo", "Lcom/tencent/component/song/SongInfo;", "T", "singers", "", "name", "Lkotlin/Function1;", "", "Lcom/tencent/component/song/definition/Singer;", "platform_release"})
public final class SingerFormatter {
    public static final SingerFormatter INSTANCE = new SingerFormatter();

    private SingerFormatter() {
    }

    public static final String formatSongSingers(SongHandle format) {
        if (format == null) {
            return "";
        }
        return joinSingerNames(format.getSingers());
    }

    public static final String joinSingerNames(List<Singer> singers) {
        if (singers == null) {
            return "";
        }
        // mask 30: prefix, postfix, limit and truncated keep their defaults
        return CollectionsKt.joinToString(singers, (CharSequence) "/", (CharSequence) "", (CharSequence) "", -1, (CharSequence) "...", SingerNameMapper.INSTANCE);
    }
}
