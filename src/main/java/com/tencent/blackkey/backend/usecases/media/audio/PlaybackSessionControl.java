/*
 * Turns a play request, either a list of songs or a list of uris, into a StartPlayRequest for the
 * audio play manager, and then records main extra info for the media ids the manager returns. For
 * a song request, the songs are first saved to the song info repository. Each song then becomes a
 * uri, with optional per-song query parameters, plus local file info, and the two are wrapped as
 * PlayMediaInfo; the whole chain is subscribed on the media-control scheduler. Both branches route
 * failures through the play error dispatcher in retryWhen. On success they reach saveMainExtraInfo
 * through the static saveExtraFor bridge. BaseRequestInfo carries the settings shared by both
 * request kinds.
 */
package com.tencent.blackkey.backend.usecases.media.audio;

import android.net.Uri;
import android.util.LongSparseArray;
import android.util.SparseArray;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.tencent.blackkey.backend.frameworks.local.LocalSongManager;
import com.tencent.blackkey.backend.frameworks.media.MediaPlayResponse;
import com.tencent.blackkey.backend.frameworks.media.StartPlayRequest;
import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.backend.frameworks.media.extra.MainExtraInfo;
import com.tencent.blackkey.backend.frameworks.media.extra.MainExtraInfoManager;
import com.tencent.blackkey.backend.frameworks.media.uri.MediaRegistry;
import com.tencent.blackkey.backend.frameworks.songinfo.SongInfoRepository;
import com.tencent.blackkey.backend.frameworks.statistics.path.PlayExtraInfo;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.frontend.usecases.media.notification.error.PlayErrorDispatcher;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.platform.MediaSchedulers;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.component.song.SongHandle;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import dordara.paradox.data.entity.PlayMediaInfo;
import dordara.paradox.data.store.model.LocalFileInfo;

/**
 * Builds a start-play request from a song list or an uri list and hands it to the audio play manager,
 * then stores the main extra info for the media ids it returns.
 */
public final class PlaybackSessionControl extends SingleUseCase<PlaybackSessionControl.BaseRequest, PlaybackSessionControl.Response> {
    /**
     * Shared companion that the song branch uses to build each song's uri and local file info.
     */
    public static final PlaybackSessionCompanion companion = new PlaybackSessionCompanion(null);

    /**
     * Static bridge that only forwards, so the anonymous success callbacks in execute can reach
     * the private saveMainExtraInfo.
     */
    public static final void saveExtraFor(PlaybackSessionControl playback, BaseRequest request, Response response) {
        playback.saveMainExtraInfo(request, response);
    }

    /**
     * Picks a branch by the request's runtime type, testing AudioRequest first and UriRequest
     * second. Any other BaseRequest yields an errored Single without fetching the play manager.
     */
    @Override
    protected Single<Response> execute(BaseRequest request) {
        // Resolved once, before branching, and captured by the retry handlers of both branches.
        final PlayErrorDispatcher dispatcher = request.getBaseInfo().getContext().getManager(PlayErrorDispatcher.class);

        Single single;
        if (request instanceof AudioRequest) {
            // Saves the songs to the repository (second argument false) and converts the list it
            // emits into song/media pairs. The work from here down is subscribed on the scheduler
            // named by the media-control id.
            single = request.getBaseInfo().getContext().getManager(SongInfoRepository.class).save(((AudioRequest) request).getSongList(), false).map((Function) (new Function() {
                @Override
                public Object apply(Object o) {
                    return this.toPlayMediaPairs((List) o);
                }

                public final List<Pair<SongHandle, PlayMediaInfo>> toPlayMediaPairs(List<? extends SongHandle> list) {
                    Iterable<? extends SongHandle> songs = list;
                    // Presizes to the song count when the iterable is a Collection, otherwise to
                    // 10.
                    Collection<Pair<SongHandle, PlayMediaInfo>> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(songs, 10));

                    for (SongHandle song : songs) {
                        Uri uri = PlaybackSessionCompanion.createUriFromStatic(companion, song);
                        // Parameters are appended only when the request has a params map and it
                        // holds an entry for this song's id. For example, id 42 mapped to
                        // {"q":"1"} adds q=1 to that song's uri, while a song with no entry keeps
                        // its bare uri.
                        if (((AudioRequest) request).getUriParams() != null) {
                            Uri.Builder builder = uri.buildUpon();
                            Map<String, String> params = ((AudioRequest) request).getUriParams().get(song.getId());
                            if (params != null) {
                                for (Map.Entry<String, String> param : params.entrySet()) {
                                    builder.appendQueryParameter(param.getKey(), param.getValue());
                                }
                            }

                            uri = builder.build();
                        }

                        PlayMediaInfo.Companion mediaInfoCompanion = PlayMediaInfo.Companion;
                        // The local file info passed here can be null when neither the song nor
                        // the local song list supplies one.
                        PlayMediaInfo info = mediaInfoCompanion.fromUri(uri, PlaybackSessionCompanion.createLocalFileInfoStatic(companion, song));
                        // Every media item in this request gets the same add-to-next flag.
                        info.setNextPlay(((AudioRequest) request).getAddToNext());
                        // The pair keeps the song next to its media info; the next stage uses only
                        // the second half.
                        destination.add(TuplesKt.to(song, info));
                    }

                    return (List) destination;
                }
            })).flatMap((Function) (new Function() {
                @Override
                public Object apply(Object o) {
                    return this.mapToPlayMedia((List) o);
                }

                // Strips the pairs down to PlayMediaInfo in song order, builds the
                // StartPlayRequest from the base info, then waits for the play manager
                // asynchronously.
                public final Single mapToPlayMedia(List list) {
                    Iterable pairs = (Iterable) list;
                    Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(pairs, 10));
                    for (Pair pair : (Iterable<Pair>) pairs) {
                        destination.add((PlayMediaInfo) pair.getSecond());
                    }

                    List mediaList = (List) destination;
                    int repeatMode = request.getBaseInfo().getRepeatMode();
                    int shiftMode = request.getBaseInfo().getShiftMode();
                    int appendMode = request.getBaseInfo().getAppendMode();
                    boolean startPlay = request.getBaseInfo().getStartPlay();
                    int startPosition = request.getBaseInfo().getStartPosition();
                    PlayExtraInfo info = request.getBaseInfo().getPlayExtra();
                    SparseArray<PlayExtraInfo> extraInfoOverride = request.getBaseInfo().getExtraInfoOverride();
                    // Built once, outside the manager lookup, so a retry resends this same request
                    // object.
                    final StartPlayRequest startPlayRequest = new StartPlayRequest(1L, mediaList, repeatMode, shiftMode, appendMode, startPlay, startPosition, info, extraInfoOverride);
                    return request.getBaseInfo().getContext().getManagerAsync(IAudioMediaPlayManager.class).map((Function) (new Function() {
                        @Override
                        public Object apply(Object o) {
                            return this.playMedia((IAudioMediaPlayManager) o);
                        }

                        // Runs once the play manager has been resolved.
                        public final PlaybackSessionControl.Response playMedia(IAudioMediaPlayManager manager) {
                            List<SongHandle> songList = ((AudioRequest) request).getSongList();
                            // logs at most the first 10 songs of the request
                            AppLogger.companion.i("PlaybackSessionControl", "start request: "
                                    + SequencesKt.joinToString(SequencesKt.take(CollectionsKt.asSequence(songList), 10), ", ", "", "", -1, "...",
                                    song -> song.name() + "-" + song.getSongId() + "-" + song.getSongType()));
                            // mediaRequest is called synchronously inside map; if it throws, the
                            // error goes to retryWhen below.
                            MediaPlayResponse response = manager.mediaRequest(startPlayRequest);
                            return new PlaybackSessionControl.Response(response);
                        }
                    })).retryWhen((Function) (new Function() {
                        @Override
                        public Object apply(Object o) {
                            return this.fallbackOnError((Flowable) o);
                        }

                        // Each upstream error is handed to the dispatcher, and each item its
                        // Flowable emits resubscribes to the chain above retryWhen. That chain is
                        // only the manager lookup and mediaRequest; the repository save is not
                        // repeated. An error from that Flowable ends the Single with that error.
                        public final Flowable<Object> fallbackOnError(Flowable<Throwable> it) {
                            return it.flatMap((Function) (new Function() {
                                @Override
                                public Object apply(Object o) {
                                    return this.toErrorFallback((Throwable) o);
                                }

                                public final Flowable toErrorFallback(Throwable error) {
                                    return dispatcher.handleError(error, null);
                                }
                            }));
                        }
                    })).doOnSuccess((Consumer) new Consumer() {
                        @Override
                        public void accept(Object o) {
                            this.handleResponse((PlaybackSessionControl.Response) o);
                        }

                        // Runs before downstream subscribers receive the response, so extra info
                        // is stored by the time they see it.
                        public final void handleResponse(Response response) {
                            PlaybackSessionControl playback = PlaybackSessionControl.this;
                            PlaybackSessionControl.BaseRequest baseRequest = request;
                            saveExtraFor(playback, baseRequest, response);
                        }
                    });
                }
            })).subscribeOn(request.getBaseInfo().getContext().getSchedulerProvider().getScheduler(MediaSchedulers.Companion.getCompanionMediaControlId()));
        } else if (request instanceof UriRequest) {
            // Each uri is used as given, with no local file info and no add-to-next flag. This
            // branch has no repository save and no subscribeOn, so it runs on the subscribing
            // thread.
            Iterable<Uri> uris = ((UriRequest) request).getUriList();
            Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(uris, 10));
            for (Uri uri : uris) {
                destination.add(PlayMediaInfo.Companion.fromUri(uri, null));
            }

            List mediaList = (List) destination;
            int repeatMode = request.getBaseInfo().getRepeatMode();
            int shiftMode = request.getBaseInfo().getShiftMode();
            int appendMode = request.getBaseInfo().getAppendMode();
            boolean startPlay = request.getBaseInfo().getStartPlay();
            int startPosition = request.getBaseInfo().getStartPosition();
            PlayExtraInfo info = request.getBaseInfo().getPlayExtra();
            SparseArray<PlayExtraInfo> extraInfoOverride = request.getBaseInfo().getExtraInfoOverride();
            // Same fields and fixed first argument as the song branch; only the media list
            // differs.
            final StartPlayRequest request1 = new StartPlayRequest(1L, mediaList, repeatMode, shiftMode, appendMode, startPlay, startPosition, info, extraInfoOverride);
            single = request.getBaseInfo().getContext().getManagerAsync(IAudioMediaPlayManager.class).map((Function) (new Function() {
                @Override
                public Object apply(Object o) {
                    return this.playMedia((IAudioMediaPlayManager) o);
                }

                public final PlaybackSessionControl.Response playMedia(IAudioMediaPlayManager manager) {
                    // Synchronous call whose failure triggers retryWhen below.
                    MediaPlayResponse response = manager.mediaRequest(request1);
                    return new PlaybackSessionControl.Response(response);
                }
            })).retryWhen((Function) (new Function() {
                @Override
                public Object apply(Object o) {
                    return this.fallbackOnError((Flowable) o);
                }

                // Same retry rule as the song branch: each dispatcher emission resubscribes to the
                // manager lookup and mediaRequest.
                public final Flowable<Object> fallbackOnError(Flowable<Throwable> it) {
                    return it.flatMap((Function) (new Function() {
                        @Override
                        public Object apply(Object o) {
                            return this.toErrorFallback((Throwable) o);
                        }

                        public final Flowable toErrorFallback(Throwable error) {
                            return dispatcher.handleError(error, null);
                        }
                    }));
                }
            })).doOnSuccess((Consumer) new Consumer() {
                @Override
                public void accept(Object o) {
                    this.handleResponse((PlaybackSessionControl.Response) o);
                }

                // Stores the main extra info once the uri request succeeds.
                public final void handleResponse(Response response) {
                    PlaybackSessionControl playback = PlaybackSessionControl.this;
                    PlaybackSessionControl.BaseRequest baseRequest = request;
                    saveExtraFor(playback, baseRequest, response);
                }
            });
        } else {
            // Reached only by a BaseRequest that is neither an AudioRequest nor a UriRequest.
            single = Single.error(new IllegalArgumentException("WTF?!"));
        }

        return single;
    }

    /**
     * Maps every returned media id to the request's single MainExtraInfo, stores them, then
     * applies them. For example, ids [7, 9] produce {7: extra, 9: extra}. When the response
     * carries no ids (null), nothing is stored or applied.
     */
    private final void saveMainExtraInfo(BaseRequest request, Response it) {
        AppContext context = request.getBaseInfo().getContext();
        // Repeats the type check from execute, because saveExtraFor can be called directly with
        // any BaseRequest.
        if (!(request instanceof UriRequest) && !(request instanceof AudioRequest)) {
            throw new IllegalArgumentException("unknown request type: " + request);
        } else {
            MainExtraInfoManager extraManager = context.getManager(MainExtraInfoManager.class);
            long[] mediaIds = it.getResp().getMediaIds();
            if (mediaIds != null) {
                // Capacity is set to the number of ids, so the puts below need no resizing.
                LongSparseArray<MainExtraInfo> datas = new LongSparseArray<>(mediaIds.length);

                for (long id : mediaIds) {
                    datas.put(id, request.getBaseInfo().getExtra());
                }

                extraManager.putExtraInfo(datas);
                // The flag is true only when the append mode equals 3.
                extraManager.applyExtraInfo(mediaIds, request.getBaseInfo().getAppendMode() == 3);
            }

        }
    }

    /**
     * Common contract of every request: execute and saveMainExtraInfo read all shared settings
     * through getBaseInfo.
     */
    public interface BaseRequest extends RequestValue {
        BaseRequestInfo getBaseInfo();
    }

    /**
     * Marker with no members of its own, implemented by both concrete request types.
     */
    public interface IAudioRequest extends BaseRequest {
    }

    /**
     * Immutable holder of the play settings shared by both request kinds. Everything except
     * context and extra is copied into the StartPlayRequest; context resolves managers and
     * schedulers, and extra is used only when saving main extra info.
     */
    public static final class BaseRequestInfo {
        private final AppContext context;
        private final int repeatMode;
        private final int shiftMode;
        private final int appendMode;
        private final boolean startPlay;
        private final int startPosition;
        /**
         * The one extra object attached to every media id the play manager returns.
         */
        private final MainExtraInfo extra;
        private final PlayExtraInfo playExtra;
        /**
         * Per-item overrides keyed by list position, as produced by
         * AudioRequestCompanion.overrideExtraInfo.
         */
        private final SparseArray<PlayExtraInfo> extraInfoOverride;

        public BaseRequestInfo(AppContext context, int repeatMode, int shiftMode, int appendMode, boolean startPlay, int startPosition,
                MainExtraInfo extra, PlayExtraInfo playExtra, SparseArray<PlayExtraInfo> extraInfoOverride) {
            this.context = context;
            this.repeatMode = repeatMode;
            this.shiftMode = shiftMode;
            this.appendMode = appendMode;
            this.startPlay = startPlay;
            this.startPosition = startPosition;
            this.extra = extra;
            this.playExtra = playExtra;
            this.extraInfoOverride = extraInfoOverride;
        }

        public final AppContext getContext() {
            return this.context;
        }

        public final int getRepeatMode() {
            return this.repeatMode;
        }

        public final int getShiftMode() {
            return this.shiftMode;
        }

        public final int getAppendMode() {
            return this.appendMode;
        }

        public final boolean getStartPlay() {
            return this.startPlay;
        }

        public final int getStartPosition() {
            return this.startPosition;
        }

        public final MainExtraInfo getExtra() {
            return this.extra;
        }

        public final PlayExtraInfo getPlayExtra() {
            return this.playExtra;
        }

        public final SparseArray<PlayExtraInfo> getExtraInfoOverride() {
            return this.extraInfoOverride;
        }
    }

    /**
     * Request that plays uris directly, without song lookup or per-item parameters.
     */
    public static final class UriRequest implements IAudioRequest {
        private List<Uri> uriList;
        private BaseRequestInfo baseInfo;

        public UriRequest(List<Uri> uriList, BaseRequestInfo baseInfo) {
            this.uriList = uriList;
            this.baseInfo = baseInfo;
        }

        public final List<Uri> getUriList() {
            return this.uriList;
        }

        @Override
        public BaseRequestInfo getBaseInfo() {
            return this.baseInfo;
        }
    }

    /**
     * Song-based request; the song list drives both uri creation and local file lookup in execute.
     */
    public static final class AudioRequest implements IAudioRequest {
        public static final AudioRequestCompanion companion = new AudioRequestCompanion(null);
        private final List<SongHandle> songList;
        private final BaseRequestInfo baseInfo;
        private final boolean addToNext;
        /**
         * Keyed by song id; each value lists query parameters appended to that song's uri.
         */
        private final Map<Long, Map<String, String>> uriParams;

        public AudioRequest(List<? extends SongHandle> songList, BaseRequestInfo baseInfo, boolean addToNext,
                Map<Long, ? extends Map<String, String>> uriParams) {
            // Stores the given list reference under an unchecked cast.
            this.songList = (List<SongHandle>) songList;
            this.baseInfo = baseInfo;
            this.addToNext = addToNext;
            this.uriParams = (Map<Long, Map<String, String>>) (Map) uriParams;
        }

        public final List<SongHandle> getSongList() {
            return this.songList;
        }

        @Override
        public BaseRequestInfo getBaseInfo() {
            return this.baseInfo;
        }

        public final boolean getAddToNext() {
            return this.addToNext;
        }

        /**
         * Default-argument constructor: mask bit 4 forces addToNext to false and bit 8 forces
         * uriParams to null. For example, mask 12 applies both defaults and ignores the passed
         * values.
         */
        public AudioRequest(List list, BaseRequestInfo baseInfo, boolean addToNext, Map map, int mask, DefaultConstructorMarker marker) {
            this(list, baseInfo, (mask & 4) != 0 ? false : addToNext, (mask & 8) != 0 ? null : map);
        }

        public final Map<Long, Map<String, String>> getUriParams() {
            return this.uriParams;
        }

        public static final class AudioRequestCompanion {
            /**
             * Builds per-position PlayExtraInfo overrides for songs whose trace, play path or
             * source type differ from the global info. It returns null for an empty list, or when
             * no song needs an override. For example, with a global source type 2 and songs of
             * types 2 and 5 and matching trace and path, only index 1 gets an entry.
             */
            public final SparseArray<PlayExtraInfo> overrideExtraInfo(PlayExtraInfo global, List<? extends SongHandle> songInfoList) {
                if (songInfoList.isEmpty()) {
                    return null;
                } else {
                    SparseArray<PlayExtraInfo> override = new SparseArray<>();
                    int index = 0;

                    for (SongHandle songInfo : songInfoList) {
                        // Starts from the constructor's default values, so fields that are not
                        // overridden keep those defaults.
                        PlayExtraInfo playExtraInfo = new PlayExtraInfo(null, null, null, 0, 0L, 0, 0L, null, 255, null);
                        boolean needOverride = false;
                        // Null-safe comparison. A song whose trace is null or empty never sets
                        // one, even when it differs from the global trace.
                        if (!Intrinsics.areEqual(songInfo.trace(), global != null ? global.getTrace() : null)) {
                            CharSequence trace = songInfo.trace();
                            if (trace != null && trace.length() != 0) {
                                playExtraInfo.setTrace(songInfo.trace());
                                needOverride = true;
                            }
                        }

                        if (!Intrinsics.areEqual(songInfo.getPlayPath(), global != null ? global.getPlayPath() : null)) {
                            CharSequence playPath = songInfo.getPlayPath();
                            if (playPath != null && playPath.length() != 0) {
                                playExtraInfo.setPlayPath(songInfo.getPlayPath());
                                needOverride = true;
                            }
                        }

                        SongHandle sourceInfo = songInfo;
                        if (sourceInfo != null) {
                            int sourceType = sourceInfo.getSourceType();
                            // Unlike trace and path there is no emptiness check, so with a null
                            // global every song gets an entry carrying its source type.
                            if (global == null || sourceType != global.getSourceType()) {
                                playExtraInfo.setSourceType(sourceInfo.getSourceType());
                                needOverride = true;
                            }
                        }

                        if (needOverride) {
                            override.put(index, playExtraInfo);
                        }
                        // Advances for every song, including ones without an override, so keys are
                        // positions in songInfoList.
                        ++index;
                    }

                    // Returns null rather than an empty array when no song needed an override.
                    return override.size() == 0 ? null : override;
                }
            }

            private AudioRequestCompanion() {
            }

            public AudioRequestCompanion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    /**
     * Wraps the play manager's response; saveMainExtraInfo reads its media ids.
     */
    public static final class Response implements ResponseValue {
        private final MediaPlayResponse resp;

        public final MediaPlayResponse getResp() {
            return this.resp;
        }

        public Response(MediaPlayResponse resp) {
            this.resp = resp;
        }
    }

    /**
     * Helpers that turn a song into the uri and local file info used to build its PlayMediaInfo.
     */
    public static final class PlaybackSessionCompanion {
        private PlaybackSessionCompanion() {
        }

        /**
         * Static forwarder so the anonymous mapping function in execute can call the private
         * helper.
         */
        public static final Uri createUriFromStatic(PlaybackSessionCompanion self, SongHandle song) {
            return self.createUriFrom(song);
        }

        /**
         * Static forwarder to the private local file lookup, used while building each
         * PlayMediaInfo.
         */
        public static final LocalFileInfo createLocalFileInfoStatic(PlaybackSessionCompanion self, SongHandle song) {
            return self.createLocalFileInfo(song);
        }

        /**
         * Delegates uri creation for the song to the media registry singleton.
         */
        private final Uri createUriFrom(SongHandle songInfo) {
            return MediaRegistry.INSTANCE.createUri(songInfo);
        }

        // Falls back to the local song list when the song carries no local file info.
        private final LocalFileInfo createLocalFileInfo(SongHandle songInfo) {
            // The song's own local file info takes priority over the search below.
            LocalFileInfo localFileInfo = songInfo.getLocalFile();
            if (localFileInfo == null) {
                // Searches the local song manager from the global AppContext instance, not from
                // the request's context. The first match wins: the same key, or the same song id
                // together with the same song type.
                Iterator iterator = ((Iterable) AppContext.companion.getInstance().getManager(LocalSongManager.class).songs()).iterator();

                while (iterator.hasNext()) {
                    SongHandle it = (SongHandle) iterator.next();
                    if (it.getKey() == songInfo.getKey()
                            || it.getSongId() == songInfo.getSongId() && it.getSongType() == songInfo.getSongType()) {
                        // Returns the match's local file, which may itself be null; the search
                        // stops at the first match either way.
                        return it.getLocalFile();
                    }
                }

                // No local song matched, so the media info is built without local file info.
                return null;
            } else {
                return localFileInfo;
            }
        }

        public PlaybackSessionCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
