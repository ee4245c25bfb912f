package com.tencent.qqmusiccall.backend.framework.fetchsonginfo;

import android.net.Uri;

import io.reactivex.Single;

import com.tencent.blackkey.backend.frameworks.media.uri.MediaRegistry;
import com.tencent.blackkey.backend.frameworks.songinfo.SongInfoRepository;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.frontend.utils.SingerFormatter;
import com.tencent.blackkey.frontend.usecases.media.notification.PlaySongInfo;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.SongId;
import com.tencent.component.song.definition.SongType;
import com.tencent.qqmusiccall.backend.entities.ringbusiness.RingCollectInfo;
import com.tencent.qqmusiccall.backend.framework.user.UserWorkshopManager;
import com.tencent.qqmusiccall.frontend.usecase.profile.usecase.FetchRingInfo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001:\u0002\b\tB\u0005\u00a2\u0006\u0002\u0010\u0004J\u0016\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00030\u00062\u0006\u0010\u0007\u001a\u00020\u0002H\u0014\u00a8\u0006\n", d2 = {"Lcom/tencent/qqmusiccall/backend/framework/media/audio/usecase/FetchPlaySongInfo;", "Lcom/tencent/blackkey/common/frameworks/usecase/SingleUseCase;", "Lcom/tencent/qqmusiccall/backend/framework/media/audio/usecase/FetchPlaySongInfo$Request;", "Lcom/tencent/qqmusiccall/backend/framework/media/audio/usecase/FetchPlaySongInfo$Response;", "()V", "execute", "Lio/reactivex/Single;", "request", "Request", "Response", "app_release"})
public final class FetchPlaySongInfo extends SingleUseCase<FetchPlaySongInfo.Request, FetchPlaySongInfo.Response> {
    @Override
    protected Single<Response> execute(Request request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        final SongId songId = MediaRegistry.Companion.getSongId(request.getUri());
        long songKey = MediaRegistry.Companion.getSongKey(request.getUri());
        Single<Response> single = AppContext.companion.getInstance().getManager(SongInfoRepository.class).getSong(songKey).flatMap((SongHandle songInfo) -> {
            Intrinsics.checkParameterIsNotNull(songInfo, "songInfo");
            if(songInfo.getType() == SongType.RING) {
                return this.getUseCaseHandler().run(new FetchRingInfo(), new FetchRingInfo.Request(CollectionsKt.listOf(songId.getId()))).map(RingInfoMapper.INSTANCE).map((RingCollectInfo it) -> {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    String extraInfo = it.getRing().getExtraInfo();
                    return new Response(new PlaySongInfo(songId, songInfo.name(), songInfo.albumName(), SingerFormatter.formatSongSingers(songInfo), songInfo.getSongId(), it.getRing().getPlayUrl(), it.getStatus().isActive(), extraInfo == null ? "" : extraInfo));
                }).onErrorReturnItem(new Response(new PlaySongInfo(songId, "未知", "", "", 0L, "", false, "")));
            }
            // Local songs with a file path are resolved through the trimmed audio of the workshop
            return songInfo.getType() == SongType.LOCAL && songInfo.filePath().length() > 0 ? AppContext.companion.getInstance().getManager(UserWorkshopManager.class).loadTrimmedAudio(songInfo.filePath()).map((UserWorkshopManager.LocalTrimmedAudio it) -> {
                Intrinsics.checkParameterIsNotNull(it, "it");
                Intrinsics.checkExpressionValueIsNotNull(songInfo, "songInfo");
                return new Response(new PlaySongInfo(new SongId(songInfo), songInfo.name(), songInfo.albumDisplayName(), SingerFormatter.formatSongSingers(songInfo), songInfo.getSongId(), it.getFilePath(), false, songInfo.getLanguageTag()));
            }).onErrorReturn((Throwable it) -> {
                Intrinsics.checkParameterIsNotNull(it, "it");
                PlaySongInfo.Companion companion = PlaySongInfo.Companion;
                Intrinsics.checkExpressionValueIsNotNull(songInfo, "songInfo");
                return new Response(companion.from(songInfo, false));
            }) : Single.just(new Response(PlaySongInfo.Companion.from(songInfo, false)));
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "manager<SongInfoReposito…)\n            }\n        }");
        return single;
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007", d2 = {"Lcom/tencent/qqmusiccall/backend/framework/media/audio/usecase/FetchPlaySongInfo$Request;", "Lcom/tencent/blackkey/common/frameworks/usecase/RequestValue;", "uri", "Landroid/net/Uri;", "(Landroid/net/Uri;)V", "getUri", "()Landroid/net/Uri;", "app_release"})
    public static final class Request implements RequestValue {
        private final Uri uri;

        public Request(Uri uri) {
            Intrinsics.checkParameterIsNotNull(uri, "uri");
            this.uri = uri;
        }

        public final Uri getUri() {
            return this.uri;
        }
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007", d2 = {"Lcom/tencent/qqmusiccall/backend/framework/media/audio/usecase/FetchPlaySongInfo$Response;", "Lcom/tencent/blackkey/common/frameworks/usecase/ResponseValue;", "playSongInfo", "Lcom/tencent/blackkey/frontend/usecases/media/notification/PlaySongInfo;", "(Lcom/tencent/blackkey/frontend/usecases/media/notification/PlaySongInfo;)V", "getPlaySongInfo", "()Lcom/tencent/blackkey/frontend/usecases/media/notification/PlaySongInfo;", "app_release"})
    public static final class Response implements ResponseValue {
        private final PlaySongInfo playSongInfo;

        public Response(PlaySongInfo playSongInfo) {
            Intrinsics.checkParameterIsNotNull(playSongInfo, "playSongInfo");
            this.playSongInfo = playSongInfo;
        }

        public final PlaySongInfo getPlaySongInfo() {
            return this.playSongInfo;
        }
    }

}
