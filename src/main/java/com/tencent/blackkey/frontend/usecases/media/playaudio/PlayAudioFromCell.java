/*
 * Starts audio playback from a tapped playable cell, either alone or together with the sibling
 * cells of its parent container. execute checks song ids, builds the song list and a PlayExtraInfo
 * from the cell's portal source, then chains two use cases. SongSwitch picks the play index and
 * song list, and PlaybackSessionControl starts the session with those results. Early exits show a
 * toast and emit a Response holding null instead of an error.
 */
package com.tencent.blackkey.frontend.usecases.media.playaudio;

import android.content.Context;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import com.tencent.blackkey.backend.frameworks.media.MediaPlayResponse;
import com.tencent.blackkey.backend.frameworks.media.extra.MainExtraInfo;
import com.tencent.blackkey.backend.frameworks.statistics.path.PlayExtraInfo;
import com.tencent.blackkey.backend.frameworks.statistics.path.PortalSource;
import com.tencent.blackkey.backend.usecases.media.audio.PlaybackSessionControl;
import com.tencent.blackkey.backend.usecases.songswitch.SongSwitch;
import com.tencent.blackkey.backend.usecases.songswitch.SongSwitchAction;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.common.json.BooleanPickKt;
import com.tencent.blackkey.frontend.frameworks.cell.ICellContainer;
import com.tencent.blackkey.frontend.frameworks.cell.PlayableAudioCell;
import com.tencent.blackkey.frontend.helpers.cell.CellCollectorKt;
import com.tencent.blackkey.frontend.widget.BKToast;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongHandle;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class PlayAudioFromCell extends SingleUseCase<PlayAudioFromCell.Request, PlayAudioFromCell.Response> {
    private final String TAG = "PlayAudioFromCell";

    @Override
    protected Single<Response> execute(Request request) {
        PlayableAudioCell cell = request.getCell();
        // An id2 of 0 marks a song that cannot be played. The tapped song is checked before any
        // siblings are gathered, so nothing is queued around an invalid start song.
        if (cell.getSong().getId2() == 0L) {
            BKToast.show("\u6b4c\u66f2id\u65e0\u6548", false, 2, null);
            return Single.just(new Response(null));
        }
        List list;
        // With siblings, every PlayableAudioCell under the parent is collected, exclusive cells
        // are removed, and then cells whose id2 is 0 are removed. Example: siblings with ids 5, 0
        // and 7, none exclusive, give a toast and the list [5, 7].
        if (request.isIncludeSibling()) {
            ICellContainer container = cell.getParent();
            // Gathering siblings needs a parent container; a cell without one makes this path
            // throw NullPointerException.
            if (container == null) {
                throw new NullPointerException();
            }
            Iterable iterable = (Iterable) CellCollectorKt.collectCells(container, PlayableAudioCell.class);
            Collection visible = new ArrayList<>();
            for (Object item : iterable) {
                if (!((PlayableAudioCell) item).getExclusive()) {
                    visible.add(item);
                }
            }
            Iterable filtered = (List) visible;
            // Tell the user when some sibling songs have no valid id and will be dropped.
            boolean hasInvalid = false;
            // The scan is skipped for an empty list, and it stops at the first id2 of 0 because
            // one is enough to show the toast.
            if (!(filtered instanceof Collection) || !((Collection) filtered).isEmpty()) {
                for (Object item : filtered) {
                    if (((PlayableAudioCell) item).getSong().getId2() == 0L) {
                        hasInvalid = true;
                        break;
                    }
                }
            }
            if (hasInvalid) {
                BKToast.show("\u8fc7\u6ee4\u6389\u4e86\u4e00\u4e9bid\u65e0\u6548\u7684\u6b4c\u66f2", false, 2, null);
            }
            Collection valid = new ArrayList<>();
            for (Object item : filtered) {
                if (((PlayableAudioCell) item).getSong().getId2() != 0L) {
                    valid.add(item);
                }
            }
            list = (List) valid;
        } else {
            // Without siblings the list holds only the tapped cell, whose id is already known to
            // be non-zero.
            list = CollectionsKt.listOf(request.getCell());
        }
        // A missing source and a source that fromPortalSource cannot convert both fall back to a
        // PlayExtraInfo built from defaults only, since the 255 mask flags all eight arguments as
        // defaulted.
        PortalSource source = request.getCell().source(request.getContext());
        PlayExtraInfo info;
        if (source == null) {
            info = new PlayExtraInfo(null, null, null, 0, 0L, 0, 0L, null, 255, null);
        } else {
            info = PortalSource.Companion.fromPortalSource(source);
            if (info == null) {
                info = new PlayExtraInfo(null, null, null, 0, 0L, 0, 0L, null, 255, null);
            }
        }
        AppLogger.INSTANCE.i(this.TAG, "[execute] source=" + source);
        // The list can be empty only on the sibling path, for example when every sibling is
        // exclusive or has id 0.
        if (list.isEmpty()) {
            BKToast.show("\u6ca1\u6709\u6b4c\u66f2\u53ef\u4ee5\u64ad\u653e", false, 2, null);
            return Single.just(new Response(null));
        }
        // songs keeps the same order as list, so positions in list are valid indices into songs.
        Collection songCollection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (PlayableAudioCell item : (Iterable<PlayableAudioCell>) list) {
            songCollection.add((SongHandle) item.getSong());
        }
        List songs = (List) songCollection;
        // continueIfCantPlay selects between a fixed -1 and the tapped cell's position in list.
        // indexOf also gives -1 when the tapped cell was removed as exclusive. With list [5, 7]
        // and the tapped cell 7, the position is 1.
        int startIndex = ((Number) BooleanPickKt.pick(request.getContinueIfCantPlay(), Integer.valueOf(-1), Integer.valueOf(list.indexOf(cell)))).intValue();
        PlayExtraInfo extraInfo = info;
        // The session request uses the play index and song list from the SongSwitch response, not
        // startIndex and songs, so whatever SongSwitch chooses is what gets played.
        // overrideExtraInfo receives that same list.
        Single<Response> result = getUseCaseHandler()
                .execute((SingleUseCase) new SongSwitch(),
                        (RequestValue) new SongSwitch.Request(startIndex, songs, SongSwitchAction.PLAY))
                .flatMap(new Function<SongSwitch.Response, Single<Response>>() {
                    @Override
                    public Single<Response> apply(SongSwitch.Response it) {
                        PlaybackSessionControl.BaseRequestInfo options = new PlaybackSessionControl.BaseRequestInfo(
                                AppContext.Companion.from(request.getContext()), request.getRepeatMode(),
                                request.getShiftMode(), request.getAppendMode(), true, it.getPlayIndex(),
                                new MainExtraInfo(source), extraInfo,
                                PlaybackSessionControl.AudioRequest.companion.overrideExtraInfo(extraInfo, it.getSongList()));
                        // Mask 4 marks the third AudioRequest argument as defaulted. The session
                        // result is then mapped to this use case's Response.
                        return PlayAudioFromCell.this.getUseCaseHandler()
                                .execute((SingleUseCase) new PlaybackSessionControl(),
                                        (RequestValue) new PlaybackSessionControl.AudioRequest(it.getSongList(), options,
                                                false, request.getUriParams(), 4, null))
                                .map(ResponseMapper.INSTANCE);
                    }
                });
        return result;
    }

    /**
     * Carries the caller's options into execute. cell and includeSibling decide which songs are
     * queued, the three mode values pass through to PlaybackSessionControl, and uriParams goes
     * into the AudioRequest.
     */
    public static final class Request implements RequestValue {
        private final int appendMode;
        private final PlayableAudioCell cell;
        private final Context context;
        private final boolean continueIfCantPlay;
        private final boolean includeSibling;
        private final int repeatMode;
        private final int shiftMode;
        private final Map<Long, Map<String, String>> uriParams;

        public Request(Context context, PlayableAudioCell cell, boolean includeSibling, int appendMode, int shiftMode,
                int repeatMode, boolean continueIfCantPlay, Map<Long, ? extends Map<String, String>> uriParams) {
            this.context = context;
            this.cell = cell;
            this.includeSibling = includeSibling;
            this.appendMode = appendMode;
            this.shiftMode = shiftMode;
            this.repeatMode = repeatMode;
            this.continueIfCantPlay = continueIfCantPlay;
            // The wildcard map is only cast to the field's exact type, and the same map reference
            // is stored.
            this.uriParams = (Map<Long, Map<String, String>>) (Map) uriParams;
        }

        public final Context getContext() {
            return this.context;
        }

        public final PlayableAudioCell getCell() {
            return this.cell;
        }

        public final boolean isIncludeSibling() {
            return this.includeSibling;
        }

        public final int getAppendMode() {
            return this.appendMode;
        }

        public final int getShiftMode() {
            return this.shiftMode;
        }

        public final int getRepeatMode() {
            return this.repeatMode;
        }

        public final boolean getContinueIfCantPlay() {
            return this.continueIfCantPlay;
        }

        // Bit 7 of the mask means uriParams was left at its default (null).
        public Request(Context context, PlayableAudioCell cell, boolean includeSibling, int appendMode, int shiftMode,
                int repeatMode, boolean continueIfCantPlay, Map uriParams, int mask, DefaultConstructorMarker marker) {
            this(context, cell, includeSibling, appendMode, shiftMode, repeatMode, continueIfCantPlay,
                    (mask & 128) != 0 ? (Map) null : uriParams);
        }

        public final Map<Long, Map<String, String>> getUriParams() {
            return this.uriParams;
        }
    }

    /**
     * Wraps the session's MediaPlayResponse. It is null when execute stops early on an invalid
     * tapped song or an empty list.
     */
    public static final class Response implements ResponseValue {
        private final MediaPlayResponse response;

        public Response(MediaPlayResponse mediaPlayResponse) {
            this.response = mediaPlayResponse;
        }
    }
}
