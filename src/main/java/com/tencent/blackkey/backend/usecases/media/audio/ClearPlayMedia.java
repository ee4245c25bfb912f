package com.tencent.blackkey.backend.usecases.media.audio;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import com.tencent.blackkey.backend.frameworks.media.DeletePlayMediaRequest;
import com.tencent.blackkey.backend.frameworks.media.MediaPlayResponse;
import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.platform.AppContext;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

import dordara.paradox.data.entity.PlayMediaInfo;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001:\u0002\b\tB\u0005\u00a2\u0006\u0002\u0010\u0004J\u0016\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00030\u00062\u0006\u0010\u0007\u001a\u00020\u0002H\u0014\u00a8\u0006\n", d2 = {"Lcom/tencent/blackkey/backend/usecases/media/audio/ClearPlayMedia;", "Lcom/tencent/blackkey/common/frameworks/usecase/SingleUseCase;", "Lcom/tencent/blackkey/backend/usecases/media/audio/ClearPlayMedia$Request;", "Lcom/tencent/blackkey/backend/usecases/media/audio/ClearPlayMedia$Response;", "()V", "execute", "Lio/reactivex/Single;", "request", "Request", "Response", "platform_release"})
public final class ClearPlayMedia extends SingleUseCase<ClearPlayMedia.Request, ClearPlayMedia.Response> {

    @Metadata(mv = {1, 1, 16}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003", d2 = {"Lcom/tencent/blackkey/backend/usecases/media/audio/ClearPlayMedia$Request;", "Lcom/tencent/blackkey/common/frameworks/usecase/RequestValue;", "()V", "platform_release"})
    public static final class Request implements RequestValue {
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007", d2 = {"Lcom/tencent/blackkey/backend/usecases/media/audio/ClearPlayMedia$Response;", "Lcom/tencent/blackkey/common/frameworks/usecase/ResponseValue;", "mediaPlayResponse", "Lcom/tencent/blackkey/backend/frameworks/media/MediaPlayResponse;", "(Lcom/tencent/blackkey/backend/frameworks/media/MediaPlayResponse;)V", "getMediaPlayResponse", "()Lcom/tencent/blackkey/backend/frameworks/media/MediaPlayResponse;", "platform_release"})
    public static final class Response implements ResponseValue {

        private final MediaPlayResponse mediaPlayResponse;

        public Response(MediaPlayResponse mediaPlayResponse) {
            Intrinsics.checkParameterIsNotNull(mediaPlayResponse, "mediaPlayResponse");
            this.mediaPlayResponse = mediaPlayResponse;
        }
    }



    @Override
    protected Single<Response> execute(Request request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return AppContext.Companion.getContext().getRemoteManager(IAudioMediaPlayManager.class)
            .map(ClearPlayMediaMapper.INSTANCE);
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>", "Lcom/tencent/blackkey/backend/usecases/media/audio/ClearPlayMedia$Response;", "it", "Lcom/tencent/blackkey/backend/frameworks/media/audio/IAudioMediaPlayManager;", "apply"})
    static final class ClearPlayMediaMapper implements Function<IAudioMediaPlayManager, Response> {

        public static final ClearPlayMediaMapper INSTANCE = new ClearPlayMediaMapper();

        @Override
        public Response apply(IAudioMediaPlayManager it) {
            return clearPlayList(it);
        }

        // Deletes every media item currently in the play list.
        public final Response clearPlayList(IAudioMediaPlayManager it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            Iterable<PlayMediaInfo> playList = it.getPlayList();
            Collection<Long> idList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(playList, 10));
            for (PlayMediaInfo info : playList) {
                idList.add(info.getId());
            }
            long[] ids = CollectionsKt.toLongArray(idList);
            return new Response(it.mediaRequest(new DeletePlayMediaRequest(ids)));
        }
    }
}
