/*
 * Saves one song through SongInfoRepository as a one-element list with false as the second flag,
 * while SongTrimmer passes true.
 */
package com.tencent.qqmusiccall.backend.framework.user;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import com.tencent.blackkey.backend.frameworks.songinfo.SongInfoRepository;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongHandle;

import kotlin.collections.CollectionsKt;

import java.util.List;

final class SongListFetcher<T, R> implements Function<SongHandle, Single<List<SongHandle>>> {
    public static final SongListFetcher INSTANCE = new SongListFetcher();

    @Override
    public final Single<List<SongHandle>> apply(SongHandle it) {
        // The resulting Single emits the saved list, which SaveResultFactory then reduces to its
        // first song.
        return AppContext.Companion.getInstance().getManager2(SongInfoRepository.class).save(CollectionsKt.listOf(it), false);
    }
}
