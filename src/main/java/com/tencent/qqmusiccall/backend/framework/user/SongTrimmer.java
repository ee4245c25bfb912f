package com.tencent.qqmusiccall.backend.framework.user;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongHandle;
import com.tencent.blackkey.backend.frameworks.songinfo.SongInfoRepository;
import com.tencent.component.song.definition.SongQuality;
import dordara.paradox.data.store.model.LocalFileInfo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.LongRange;

import java.io.File;

/**
 * Passes songs through unchanged unless ready is already set. In that case the reused song is
 * pointed at the new audio file and saved.
 */
final class SongTrimmer<T, R> implements Function<SongHandle, Single<SongHandle>> {
    final File audioFile;
    final LongRange range;
    final Ref.BooleanRef ready;

    @Override
    public final Single<SongHandle> apply(SongHandle songInfo) {
        if (this.ready.element) {
            String absolutePath = this.audioFile.getAbsolutePath();
            songInfo.attachLocalFile(new LocalFileInfo(absolutePath, SongQuality.LOW.getValue()));
            // Duration is getLast() minus getFirst(). For example, 45000 and 15000 give 30000.
            songInfo.setDuration(this.range.getLast() - this.range.getFirst());
            // The song is saved with the second argument true, and FirstSongMapper maps the
            // returned list back to one SongHandle.
            return AppContext.Companion.getInstance().getManager2(SongInfoRepository.class).save(CollectionsKt.listOf(songInfo), true).map(FirstSongMapper.INSTANCE);
        }
        return Single.just(songInfo);
    }

    SongTrimmer(Ref.BooleanRef ready, File audioFile, LongRange range) {
        this.ready = ready;
        this.audioFile = audioFile;
        this.range = range;
    }
}
