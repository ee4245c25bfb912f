package com.tencent.qqmusiccall.backend.framework.user;

import io.reactivex.functions.Function;

import com.tencent.component.song.SongHandle;
import com.tencent.qqmusiccall.backend.framework.upload.dao.UploadEntity;

import kotlin.Pair;

import java.io.File;

/**
 * Builds a SaveResult from the fixed song and file. Like SaveResultMapper, it takes the entity
 * id, here from the pair's entity; unlike it, it fills the last slot from it.getSecond().
 */
final class PairToSaveResult<T, R> implements Function<Pair<UploadEntity, ? extends Throwable>, UserWorkshopManager.SaveResult> {
    final File audioFile;
    final SongHandle songInfo;

    PairToSaveResult(SongHandle songHandle, File file) {
        this.songInfo = songHandle;
        this.audioFile = file;
    }

    @Override
    public final UserWorkshopManager.SaveResult apply(Pair<UploadEntity, ? extends Throwable> it) {
        return new UserWorkshopManager.SaveResult(this.songInfo, it.getFirst().getId(), this.audioFile, it.getSecond());
    }
}
