package com.tencent.qqmusiccall.frontend.usecase.profile.action;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import com.tencent.blackkey.backend.frameworks.login.adapter.usecase.IRequireUserLoginState;
import com.tencent.blackkey.backend.frameworks.songinfo.SongInfoRepository;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongHandle;
import com.tencent.qqmusiccall.backend.framework.user.FavoriteService;

import kotlin.Metadata;
import kotlin.NoWhenBranchMatchedException;

@Metadata(mv = {1, 1, 15}, d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u00012\u00020\u0004:\u0003\u000f\u0010\u0011B\u0005\u00a2\u0006\u0002\u0010\u0005J\u0016\u0010\f\u001a\b\u0012\u0004\u0012\u00020\u00030\r2\u0006\u0010\u000e\u001a\u00020\u0002H\u0014R\u0014\u0010\u0006\u001a\u00020\u00078VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\b\u0010\tR\u0014\u0010\n\u001a\u00020\u00078VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u000b\u0010\t\u00a8\u0006\u0012", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/UserFavorOps;", "Lcom/tencent/blackkey/common/frameworks/usecase/SingleUseCase;", "Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/UserFavorOps$Request;", "Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/UserFavorOps$Response;", "Lcom/tencent/blackkey/backend/frameworks/login/adapter/usecase/IRequireUserLoginState;", "()V", "requireLogin", "", "getRequireLogin", "()Z", "requireVip", "getRequireVip", "execute", "Lio/reactivex/Single;", "request", "Op", "Request", "Response", "app_release"})
public final class UserFavorOps extends SingleUseCase<com.tencent.qqmusiccall.frontend.usecase.profile.action.UserFavorOps.Request, com.tencent.qqmusiccall.frontend.usecase.profile.action.UserFavorOps.Response> implements IRequireUserLoginState {
    
    @java.lang.Override
    public boolean getRequireVip() {
        return true;
    }
    
    @java.lang.Override
    public boolean getRequireLogin() {
        return false;
    }
    
    @java.lang.Override
    protected Single<com.tencent.qqmusiccall.frontend.usecase.profile.action.UserFavorOps.Response> execute(@org.jetbrains.annotations.NotNull()
    final com.tencent.qqmusiccall.frontend.usecase.profile.action.UserFavorOps.Request request) {
        Single result;
        if (request instanceof Request.SongIdRequest) {
            // Resolve the song first, then run the same operation as a song request
            result = AppContext.Companion.getInstance().getManager(SongInfoRepository.class)
                    .getSongInfo(((Request.SongIdRequest) request).getSongId(), true)
                    .flatMap(new Function<SongHandle, Single<Response>>() {
                        @java.lang.Override
                        public Single<Response> apply(SongHandle it) {
                            return execute(new Request.SongRequest(it, request.getOpType()));
                        }
                    });
        } else if (request instanceof Request.SongRequest) {
            switch (request.getOpType()) {
                case Add:
                    result = AppContext.Companion.getInstance().getManager(FavoriteService.class)
                            .addSong(((Request.SongRequest) request).getSongInfo())
                            .toSingleDefault(true)
                            .map(new ActionFunctionAdapter(AddSongResponseFactory.INSTANCE));
                    break;
                case Remove:
                    result = AppContext.Companion.getInstance().getManager(FavoriteService.class)
                            .removeSong(((Request.SongRequest) request).getSongInfo())
                            .toSingleDefault(false)
                            .map(new ActionFunctionAdapter(RemoveSongResponseFactory.INSTANCE));
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else if (request instanceof Request.VideoRequest) {
            switch (request.getOpType()) {
                case Add:
                    result = AppContext.Companion.getInstance().getManager(FavoriteService.class)
                            .addVideoRing(((Request.VideoRequest) request).getVideoRing())
                            .toSingleDefault(true)
                            .map(new ActionFunctionAdapter(AddVideoResponseFactory.INSTANCE));
                    break;
                case Remove:
                    result = AppContext.Companion.getInstance().getManager(FavoriteService.class)
                            .removeVideoRing(((Request.VideoRequest) request).getVideoRing())
                            .toSingleDefault(false)
                            .map(new ActionFunctionAdapter(RemoveVideoResponseFactory.INSTANCE));
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            if (!(request instanceof Request.SongListRequest)) {
                throw new NoWhenBranchMatchedException();
            }
            switch (request.getOpType()) {
                case Add:
                    result = AppContext.Companion.getInstance().getManager(FavoriteService.class)
                            .addSongList(((Request.SongListRequest) request).getSongList())
                            .toSingleDefault(true)
                            .map(new ActionFunctionAdapter(AddSongListResponseFactory.INSTANCE));
                    break;
                case Remove:
                    result = AppContext.Companion.getInstance().getManager(FavoriteService.class)
                            .removeSongList(((Request.SongListRequest) request).getSongList())
                            .toSingleDefault(false)
                            .map(new ActionFunctionAdapter(RemoveSongListResponseFactory.INSTANCE));
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        return result;
    }
    
    public UserFavorOps() {
        super();
    }
    
    @Metadata(mv = {1, 1, 15}, d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\b6\u0018\u00002\u00020\u0001:\u0004\u0007\b\t\nB\u000f\b\u0002\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u0082\u0001\u0004\u000b\f\r\u000e\u00a8\u0006\u000f", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/UserFavorOps$Request;", "Lcom/tencent/blackkey/common/frameworks/usecase/RequestValue;", "opType", "Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/UserFavorOps$Op;", "(Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/UserFavorOps$Op;)V", "getOpType", "()Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/UserFavorOps$Op;", "SongIdRequest", "SongListRequest", "SongRequest", "VideoRequest", "Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/UserFavorOps$Request$SongIdRequest;", "Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/UserFavorOps$Request$SongRequest;", "Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/UserFavorOps$Request$VideoRequest;", "Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/UserFavorOps$Request$SongListRequest;", "app_release"})
    public static abstract class Request implements com.tencent.blackkey.common.frameworks.usecase.RequestValue {
        @org.jetbrains.annotations.NotNull()
        private final com.tencent.qqmusiccall.frontend.usecase.profile.action.UserFavorOps.Op opType;
        
        private Request(com.tencent.qqmusiccall.frontend.usecase.profile.action.UserFavorOps.Op opType) {
            this.opType = opType;
        }
        
        @org.jetbrains.annotations.NotNull()
        public final com.tencent.qqmusiccall.frontend.usecase.profile.action.UserFavorOps.Op getOpType() {
            return opType;
        }
        
        @Metadata(mv = {1, 1, 15}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\b\u00a8\u0006\t", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/UserFavorOps$Request$VideoRequest;", "Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/UserFavorOps$Request;", "videoRing", "Lcom/tencent/qqmusiccall/frontend/usecase/video/viewmodel/RingDetail;", "opType", "Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/UserFavorOps$Op;", "(Lcom/tencent/qqmusiccall/frontend/usecase/video/viewmodel/RingDetail;Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/UserFavorOps$Op;)V", "getVideoRing", "()Lcom/tencent/qqmusiccall/frontend/usecase/video/viewmodel/RingDetail;", "app_release"})
        public static final class VideoRequest extends com.tencent.qqmusiccall.frontend.usecase.profile.action.UserFavorOps.Request {
            @org.jetbrains.annotations.NotNull()
            private final com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail videoRing;
            
            @org.jetbrains.annotations.NotNull()
            public final com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail getVideoRing() {
                return videoRing;
            }
            
            public VideoRequest(@org.jetbrains.annotations.NotNull()
            com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail videoRing, @org.jetbrains.annotations.NotNull()
            com.tencent.qqmusiccall.frontend.usecase.profile.action.UserFavorOps.Op opType) {
                super(opType);
                this.videoRing = videoRing;
            }
        }
        
        @Metadata(mv = {1, 1, 15}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\b\u00a8\u0006\t", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/UserFavorOps$Request$SongListRequest;", "Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/UserFavorOps$Request;", "songList", "Lcom/tencent/qqmusiccall/frontend/usecase/songlist/entity/SongListInfo;", "opType", "Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/UserFavorOps$Op;", "(Lcom/tencent/qqmusiccall/frontend/usecase/songlist/entity/SongListInfo;Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/UserFavorOps$Op;)V", "getSongList", "()Lcom/tencent/qqmusiccall/frontend/usecase/songlist/entity/SongListInfo;", "app_release"})
        public static final class SongListRequest extends com.tencent.qqmusiccall.frontend.usecase.profile.action.UserFavorOps.Request {
            @org.jetbrains.annotations.NotNull()
            private final com.tencent.qqmusiccall.frontend.usecase.songlist.entity.SongListInfo songList;
            
            @org.jetbrains.annotations.NotNull()
            public final com.tencent.qqmusiccall.frontend.usecase.songlist.entity.SongListInfo getSongList() {
                return songList;
            }
            
            public SongListRequest(@org.jetbrains.annotations.NotNull()
            com.tencent.qqmusiccall.frontend.usecase.songlist.entity.SongListInfo songList, @org.jetbrains.annotations.NotNull()
            com.tencent.qqmusiccall.frontend.usecase.profile.action.UserFavorOps.Op opType) {
                super(opType);
                this.songList = songList;
            }
        }
        
        @Metadata(mv = {1, 1, 15}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\b\u00a8\u0006\t", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/UserFavorOps$Request$SongRequest;", "Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/UserFavorOps$Request;", "songInfo", "Lcom/tencent/component/song/SongInfo;", "opType", "Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/UserFavorOps$Op;", "(Lcom/tencent/component/song/SongInfo;Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/UserFavorOps$Op;)V", "getSongInfo", "()Lcom/tencent/component/song/SongInfo;", "app_release"})
        public static final class SongRequest extends com.tencent.qqmusiccall.frontend.usecase.profile.action.UserFavorOps.Request {
            @org.jetbrains.annotations.NotNull()
            private final com.tencent.component.song.SongHandle songInfo;
            
            @org.jetbrains.annotations.NotNull()
            public final com.tencent.component.song.SongHandle getSongInfo() {
                return songInfo;
            }
            
            public SongRequest(@org.jetbrains.annotations.NotNull()
            com.tencent.component.song.SongHandle songInfo, @org.jetbrains.annotations.NotNull()
            com.tencent.qqmusiccall.frontend.usecase.profile.action.UserFavorOps.Op opType) {
                super(opType);
                this.songInfo = songInfo;
            }
        }
        
        @Metadata(mv = {1, 1, 15}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0006\u0018\u00002\u00020\u0001B\u001f\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007\u00a2\u0006\u0002\u0010\bR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\nR\u0013\u0010\u0006\u001a\u0004\u0018\u00010\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\f\u00a8\u0006\r", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/UserFavorOps$Request$SongIdRequest;", "Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/UserFavorOps$Request;", "songId", "Lcom/tencent/component/song/SongId;", "opType", "Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/UserFavorOps$Op;", "tjreport", "", "(Lcom/tencent/component/song/SongId;Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/UserFavorOps$Op;Ljava/lang/String;)V", "getSongId", "()Lcom/tencent/component/song/SongId;", "getTjreport", "()Ljava/lang/String;", "app_release"})
        public static final class SongIdRequest extends com.tencent.qqmusiccall.frontend.usecase.profile.action.UserFavorOps.Request {
            @org.jetbrains.annotations.NotNull()
            private final com.tencent.component.song.SongId songId;
            @org.jetbrains.annotations.Nullable()
            private final java.lang.String tjreport;
            
            @org.jetbrains.annotations.NotNull()
            public final com.tencent.component.song.SongId getSongId() {
                return songId;
            }
            
            @org.jetbrains.annotations.Nullable()
            public final java.lang.String getTjreport() {
                return tjreport;
            }
            
            public SongIdRequest(@org.jetbrains.annotations.NotNull()
            com.tencent.component.song.SongId songId, @org.jetbrains.annotations.NotNull()
            com.tencent.qqmusiccall.frontend.usecase.profile.action.UserFavorOps.Op opType, @org.jetbrains.annotations.Nullable()
            java.lang.String tjreport) {
                super(opType);
                this.songId = songId;
                this.tjreport = tjreport;
            }
        }
    }
    
    @Metadata(mv = {1, 1, 15}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/UserFavorOps$Response;", "Lcom/tencent/blackkey/common/frameworks/usecase/ResponseValue;", "added", "", "(Z)V", "getAdded", "()Z", "app_release"})
    public static final class Response implements com.tencent.blackkey.common.frameworks.usecase.ResponseValue {
        private final boolean added;
        
        public final boolean getAdded() {
            return added;
        }
        
        public Response(boolean added) {
            super();
            this.added = added;
        }
    }
    
    @Metadata(mv = {1, 1, 15}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\u0002\b\u0004\b\u0086\u0001\u0018\u00002\b\u0012\u0004\u0012\u00020\u00000\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002j\u0002\b\u0003j\u0002\b\u0004\u00a8\u0006\u0005", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/UserFavorOps$Op;", "", "(Ljava/lang/String;I)V", "Add", "Remove", "app_release"})
    public static enum Op {
        Add,
        Remove;
        
        Op() {
        }
    }
}
