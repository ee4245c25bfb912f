package com.tencent.qqmusiccall.frontend.utils.playback;

import android.content.Context;
import android.view.View;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.backend.frameworks.media.event.MediaPlayStateEvent;
import com.tencent.blackkey.backend.usecases.media.audio.ClearPlayMedia;
import com.tencent.blackkey.common.frameworks.usecase.UseCaseHandler;
import com.tencent.blackkey.frontend.frameworks.cell.PlayableAudioCell;
import com.tencent.blackkey.frontend.frameworks.cell.ICellContainer;
import com.tencent.blackkey.frontend.frameworks.cell.PlayableMediaCell;
import com.tencent.blackkey.frontend.helpers.cell.CellCollectorKt;
import com.tencent.blackkey.frontend.usecases.media.common.IPlayMediaItem;
import com.tencent.blackkey.frontend.usecases.media.playaudio.PlayAudioFromCell;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.platform.backend.framework.media.audio.SongPlayEventManager;
import com.tencent.blackkey.utils.Optional;
import com.tencent.component.song.SongHandle;
import com.tencent.qqmusiccall.backend.framework.ring.persistence.entity.RingtoneEntity;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel.ITrimItemCell;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Metadata(mv = {1, 1, 15}, d1 = "\0,\n\0\n\u0002\u0010\u000b\n\u0002\u0018\u0002\n\0\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\u001a\u0016\u0010\0\u001a\u00020\u0001*\u0004\u0018\u00010\u00022\b\u0010\u0003\u001a\u0004\u0018\u00010\u0004\u001a.\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00010\u0006*\u0006\u0012\u0002\b\u00030\u00072\u0006\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u00012\u0006\u0010\u000b\u001a\u00020\fH\u0002\u001a0\u0010\r\u001a\b\u0012\u0004\u0012\u00020\u00010\u0006*\u0006\u0012\u0002\b\u00030\u00072\u0006\u0010\b\u001a\u00020\t2\b\b\u0003\u0010\u000b\u001a\u00020\f2\b\b\u0002\u0010\n\u001a\u00020\u0001\u00a8\u0006\u000e", d2 = {"isSame", "", "Lcom/tencent/component/song/SongHandle;", "other", "", "playInternal", "Lio/reactivex/Single;", "Lcom/tencent/blackkey/frontend/frameworks/cell/PlayableMediaCell;", "view", "Landroid/view/View;", "includeSibling", "repeatMode", "", "togglePlay", "app_release"})
public final class PlaybackUtilsKt {

    // Takes a mask of omitted arguments; bit 2 defaults repeatMode to 2, bit 4 defaults includeSibling to true.
    public static Single<Boolean> togglePlay(PlayableMediaCell<?> cell, View view, int repeatMode, boolean includeSibling, int mask, Object unused) {
        return togglePlay(cell, view, (mask & 2) != 0 ? 2 : repeatMode, (mask & 4) != 0 ? true : includeSibling);
    }

    // Emits true when playback was started, false when the already playing media was stopped.
    public static final Single<Boolean> togglePlay(@org.jetbrains.annotations.NotNull()
    PlayableMediaCell<?> cell, @org.jetbrains.annotations.NotNull()
    View view, int repeatMode, boolean includeSibling) {
        Single<Boolean> playingSameSingle = cell instanceof IPlayMediaItem
                ? AppContext.Companion.get().getManager(SongPlayEventManager.class).getCurrentPlayMedia()
                        .first(MediaPlayStateEvent.Companion.getNULL_MEDIA())
                        .map(info -> info.getId() == ((IPlayMediaItem) cell).getPlayMediaId())
                : AppContext.Companion.get().getManager(SongPlayEventManager.class).getCurrentMedia()
                        .first(Optional.Companion.empty())
                        .map(it -> isSame((SongHandle) it.getValue(), cell.getSong()));
        Single<Boolean> result = playingSameSingle.flatMap(playingSame -> {
            if (!playingSame) {
                return playInternal(cell, view, includeSibling, repeatMode);
            }
            Context context = (Context) AppContext.Companion.get();
            return AppContext.Companion.get().getRemoteManager(IAudioMediaPlayManager.class).flatMap(manager -> {
                if (manager.isPlayingState()) {
                    return AppContext.Companion.get().getUseCaseHandler()
                            .execute(new ClearPlayMedia(), new ClearPlayMedia.Request())
                            .map(ClearMediaFilter.INSTANCE);
                }
                return playInternal(cell, view, includeSibling, repeatMode);
            });
        });
        return result;
    }
    
    private static final io.reactivex.Single<java.lang.Boolean> playInternal(com.tencent.blackkey.frontend.frameworks.cell.PlayableMediaCell<?> mediaCell, android.view.View view, boolean includeSibling, int repeatMode) {
        ICellContainer container = mediaCell.getParent();
        List collected;
        List cells;
        if (container != null && (collected = CellCollectorKt.collectCells(container, PlayableAudioCell.class)) != null) {
            List<Object> enabledCells = new ArrayList<>();
            for (Object cell : collected) {
                if (!((PlayableAudioCell) cell).getExclusive()) {
                    enabledCells.add(cell);
                }
            }
            cells = enabledCells;
        } else {
            cells = CollectionsKt.emptyList();
        }
        List<ITrimItemCell> trimItems = new ArrayList<>();
        for (Object cell : cells) {
            if (cell instanceof ITrimItemCell) {
                trimItems.add((ITrimItemCell) cell);
            }
        }
        // Trim settings of the trim items among the siblings, keyed by song.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(trimItems, 10)), 16);
        Map trimParams = new LinkedHashMap<>(capacity);
        for (ITrimItemCell item : trimItems) {
            Pair pair = TuplesKt.to(((SongHandle) item.getMedia()).getKey(),
                    MapsKt.mapOf(TuplesKt.to("trimLoRId", String.valueOf(item.getTrimLoRId())),
                            TuplesKt.to("trimType", String.valueOf(item.getTrimType()))));
            trimParams.put(pair.getFirst(), pair.getSecond());
        }
        if (!(mediaCell instanceof PlayableAudioCell)) {
            return Single.error(new RuntimeException("\u65e0\u6cd5\u64ad\u653e\u6b64\u9879\u76ee"));
        }
        UseCaseHandler useCaseHandler = AppContext.Companion.get().getUseCaseHandler();
        Context context = view.getContext();
        PlayableAudioCell cell = (PlayableAudioCell) mediaCell;
        return useCaseHandler.execute(new PlayAudioFromCell(),
                new PlayAudioFromCell.Request(context, cell, includeSibling, 3, 1, repeatMode, false, trimParams))
                .map(SuccessFilter.INSTANCE).subscribeOn(Schedulers.io());
    }
    
    public static final boolean isSame(@org.jetbrains.annotations.Nullable()
    com.tencent.component.song.SongHandle song, @org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (song == null && other == null) {
            return true;
        }
        if (other != null && song != null) {
            if (other instanceof SongHandle) {
                SongHandle otherSong = (SongHandle) other;
                return otherSong.getId() == song.getId() && otherSong.getType() == song.getType();
            }
            if (other instanceof RingtoneEntity) {
                return ((RingtoneEntity) other).getId() == song.getId();
            }
            return Intrinsics.areEqual(song, other);
        }
        return false;
    }
}
