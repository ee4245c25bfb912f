/*
 * For an upload entity, loads its song, saves it back through SongListFetcher and wraps the first
 * saved song into a SaveResult with the entity id and save file.
 */
package com.tencent.qqmusiccall.backend.framework.user;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import com.tencent.blackkey.backend.frameworks.songinfo.SongInfoRepository;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongHandle;
import com.tencent.qqmusiccall.backend.framework.upload.dao.UploadEntity;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.List;

final class SaveResultFactory<T, R> implements Function<UploadEntity, Single<UserWorkshopManager.SaveResult>> {
    final File $saveFile;

    @Override
    public final Single<UserWorkshopManager.SaveResult> apply(final UploadEntity entity) {
        // Any failure of the lookup or of the save reaches the returned Single as an error, and no
        // SaveResult is built.
        return AppContext.Companion.getInstance().getManager2(SongInfoRepository.class).song2(entity.getSongId()).flatMap(SongListFetcher.INSTANCE).map(new Function() {
            @Override
            public Object apply(Object o) {
                return toResult((List) o);
            }

            public final UserWorkshopManager.SaveResult toResult(List<SongHandle> it) {
                // An empty saved list makes CollectionsKt.first throw and fails the Single. The
                // last slot is null here, while PairToSaveResult fills it from the pair's
                // throwable.
                return new UserWorkshopManager.SaveResult((SongHandle) CollectionsKt.first(it), entity.getId(), SaveResultFactory.this.$saveFile, null);
            }
        });
    }

    SaveResultFactory(File file) {
        this.$saveFile = file;
    }
}
