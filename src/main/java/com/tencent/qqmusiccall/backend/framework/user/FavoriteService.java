package com.tencent.qqmusiccall.backend.framework.user;

import com.tencent.qqmusiccall.frontend.usecase.video.gson.VideoRingItemData;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail;
import com.tencent.qqmusiccall.frontend.usecase.songlist.entity.SongListInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.annotations.SerializedName;
import com.tencent.blackkey.backend.frameworks.login.LoginManager;
import com.tencent.blackkey.backend.frameworks.network.RequestSingleKt;
import com.tencent.qqmusiccommon.cgi.request.MusicRequests;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.utils.GsonHelper;
import com.tencent.component.song.SongHandle;
import com.tencent.qqmusiccall.backend.ringbusiness.RingCollectHolder;
import com.tencent.qqmusiccall.backend.user.IUserPreviewGetter;
import com.tencent.qqmusiccall.frontend.list.IPageResp;
import com.tencent.qqmusiccall.backend.user.UserPreview;
import com.tencent.qqmusiccommon.cgi.request.JsonRequest;
import com.tencent.qqmusiccommon.cgi.response.ModuleResponse;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The user's favourites, kept per user by the app's server (module call.user.UserSvr): listed by
 * page, added and removed; every change is announced to the screens that show them.
 * Written from its callers (the favourites view models and use cases).
 */
public final class FavoriteService implements IManager, IUserPreviewGetter {
    private static final String MODULE = "call.user.UserSvr";

    public enum MediaType { AUDIO, VIDEO, SONGLIST }

    public enum FavoriteAction { ADD, DEL }

    public enum FavorAction { ADD, DEL }

    /** A page of the user's favourites as the server sends it. */
    public static final class UserFavorResp implements IPageResp {
        @SerializedName("list")
        private List<RingCollectHolder> ringList;
        @SerializedName("total")
        private int total;
        @SerializedName("hasMore")
        private boolean hasMore;
        @SerializedName("videoList")
        private List<VideoRingItemData> items;
        @SerializedName("songLists")
        private List<SongListInfo> songLists;

        public List<SongListInfo> getSongLists() {
            return songLists;
        }

        public List<VideoRingItemData> getItems() {
            return items;
        }

        public List<RingCollectHolder> getRingList() {
            return ringList;
        }

        public int getTotal() {
            return total;
        }

        public boolean getHasMore() {
            return hasMore;
        }

        @Override
        public int getTotalCount() {
            return total;
        }
    }

    /** A song list favourited or unfavourited. */
    public static final class FavoriteEvent {
        private final SongListInfo songList;
        private final FavoriteAction action;

        public FavoriteEvent(SongListInfo songList, FavoriteAction action) {
            this.songList = songList;
            this.action = action;
        }

        public SongListInfo getSongList() {
            return songList;
        }

        public FavoriteAction getAction() {
            return action;
        }
    }

    /** An audio favourite added or removed. */
    public static final class FavorAudioUpdateEvent {
        private final FavorAction action;
        private final long id;

        public FavorAudioUpdateEvent(FavorAction action, long id) {
            this.action = action;
            this.id = id;
        }

        public FavorAction getAction() {
            return action;
        }

        public long getId() {
            return id;
        }
    }

    /** A video favourite added or removed. */
    public static final class FavoriteChangedEvent {
        private final RingDetail ringDetail;
        private final FavoriteAction action;

        public FavoriteChangedEvent(RingDetail ringDetail, FavoriteAction action) {
            this.ringDetail = ringDetail;
            this.action = action;
        }

        public RingDetail getRingDetail() {
            return ringDetail;
        }

        public FavoriteAction getAction() {
            return action;
        }
    }

    private IModularContext context;
    private final Subject<FavoriteChangedEvent> changes = PublishSubject.create();
    private final Map<Long, Boolean> videoFavorites = new ConcurrentHashMap<>();
    private final Map<Long, Boolean> songListFavorites = new ConcurrentHashMap<>();
    private final Subject<FavorAudioUpdateEvent> favorAudioUpdates = PublishSubject.create();
    private final Subject<FavoriteEvent> favorEvents = PublishSubject.create();

    @Override
    public void onCreate(IModularContext context) {
        this.context = context;
    }

    @Override
    public void onDestroy(IModularContext context) {
    }

    public Single<UserFavorResp> fetchFavor(MediaType type, int page, int pageSize) {
        JsonRequest param = user().addString("type", type.name()).putInt("page", page).putInt("num", pageSize);
        return request("GetFavorList", param).map(data -> GsonHelper.fromJson(data, UserFavorResp.class));
    }

    /** The favourites' count and the covers of the first three, for the user page. */
    @Override
    public Single<UserPreview> getPreview() {
        return fetchFavor(MediaType.AUDIO, 0, 3).map(resp -> {
            List<String> pics = new java.util.ArrayList<>();
            if (resp.getRingList() != null) {
                for (RingCollectHolder holder : resp.getRingList()) {
                    pics.add(holder.getRing().getCoverImage() == null ? "" : holder.getRing().getCoverImage());
                }
            }
            return new UserPreview(resp.getTotal(), pics);
        });
    }

    public Completable addSong(SongHandle song) {
        return update("AddFavor", song.getId2(), FavorAction.ADD);
    }

    public Completable removeSong(SongHandle song) {
        return update("DelFavor", song.getId2(), FavorAction.DEL);
    }

    public Observable<FavorAudioUpdateEvent> getFavorAudioUpdates() {
        return favorAudioUpdates;
    }

    public Observable<FavorAudioUpdateEvent> getAddEvents() {
        return favorAudioUpdates.filter(it -> it.getAction() == FavorAction.ADD);
    }

    public Observable<FavorAudioUpdateEvent> getRemoveEvents() {
        return favorAudioUpdates.filter(it -> it.getAction() == FavorAction.DEL);
    }

    public Observable<FavorAudioUpdateEvent> getUpdateEvents() {
        return Observable.never();
    }

    public Completable addVideoRing(RingDetail ring) {
        return updateVideo("AddFavor", ring, FavoriteAction.ADD);
    }

    public Completable removeVideoRing(RingDetail ring) {
        return updateVideo("DelFavor", ring, FavoriteAction.DEL);
    }

    public Completable addSongList(SongListInfo songList) {
        return request("AddFavor", songList(songList))
                .doOnSuccess(data -> songListFavorites.put(songList.getSongListId(), true))
                .doOnSuccess(data -> favorEvents.onNext(new FavoriteEvent(songList, FavoriteAction.ADD))).ignoreElement();
    }

    public Completable removeSongList(SongListInfo songList) {
        return request("DelFavor", songList(songList))
                .doOnSuccess(data -> songListFavorites.put(songList.getSongListId(), false))
                .doOnSuccess(data -> favorEvents.onNext(new FavoriteEvent(songList, FavoriteAction.DEL))).ignoreElement();
    }

    private JsonRequest songList(SongListInfo songList) {
        return user().addString("type", MediaType.SONGLIST.name()).addString("id", String.valueOf(songList.getSongListId()));
    }

    public Observable<FavoriteEvent> observeFavorEvents() {
        return favorEvents;
    }

    public Observable<FavoriteChangedEvent> observeChanges() {
        return changes;
    }

    /** Whether a video or song list was favourited or unfavourited here since start; null when not known. */
    public Boolean isFavorite(long id, MediaType type) {
        return type == MediaType.VIDEO ? videoFavorites.get(id) : type == MediaType.SONGLIST ? songListFavorites.get(id) : null;
    }

    private Completable updateVideo(String method, RingDetail ring, FavoriteAction action) {
        return request(method, user().addString("type", MediaType.VIDEO.name()).addString("id", String.valueOf(ring.getId())))
                .doOnSuccess(data -> {
                    videoFavorites.put(ring.getId(), action == FavoriteAction.ADD);
                    changes.onNext(new FavoriteChangedEvent(ring, action));
                })
                .ignoreElement();
    }

    private Completable update(String method, long id, FavorAction action) {
        return request(method, user().addString("id", String.valueOf(id)))
                .doOnSuccess(data -> favorAudioUpdates.onNext(new FavorAudioUpdateEvent(action, id)))
                .ignoreElement();
    }

    private JsonRequest user() {
        return new JsonRequest().addString("uid", context.getManager(LoginManager.class).uin());
    }

    private static Single<com.google.gson.JsonObject> request(String method, JsonRequest param) {
        return RequestSingleKt.requestSingle(MusicRequests.create(MODULE, method, param).buildRequest()).map(response -> {
            ModuleResponse.ModuleItem item = response.getItem(MODULE, method);
            if (item == null || item.code != 0 || item.data == null) {
                throw new IllegalStateException(method + " failed: " + (item == null ? -1 : item.code));
            }
            return item.data;
        });
    }
}
