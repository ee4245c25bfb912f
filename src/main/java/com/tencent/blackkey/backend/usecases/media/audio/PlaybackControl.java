package com.tencent.blackkey.backend.usecases.media.audio;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import com.tencent.blackkey.backend.frameworks.media.MediaPlayResponse;
import com.tencent.blackkey.backend.frameworks.media.PlaybackControlRequest;
import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.frontend.usecases.media.notification.error.PlayErrorDispatcher;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.platform.MediaSchedulers;

import kotlin.Metadata;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\b\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001:\u0004\f\r\u000e\u000fB\u0005\u00a2\u0006\u0002\u0010\u0004J$\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00030\u00062\f\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\b0\u00062\u0006\u0010\t\u001a\u00020\u0002H\u0002J\u0016\u0010\n\u001a\b\u0012\u0004\u0012\u00020\u00030\u00062\u0006\u0010\t\u001a\u00020\u0002H\u0014J\u0016\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\b0\u00062\u0006\u0010\t\u001a\u00020\u0002H\u0002\u00a8\u0006\u0010", d2 = {"Lcom/tencent/blackkey/backend/usecases/media/audio/PlaybackControl;", "Lcom/tencent/blackkey/common/frameworks/usecase/SingleUseCase;", "Lcom/tencent/blackkey/backend/usecases/media/audio/PlaybackControl$Request;", "Lcom/tencent/blackkey/backend/usecases/media/audio/PlaybackControl$Response;", "()V", "doExecute", "Lio/reactivex/Single;", "original", "Lcom/tencent/blackkey/backend/frameworks/media/MediaPlayResponse;", "request", "execute", "playbackRequest", "AudioRequest", "Request", "Response", "VideoRequest", "platform_release"})
public final class PlaybackControl extends SingleUseCase<PlaybackControl.Request, PlaybackControl.Response> {

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004\u00a8\u0006\u0005", d2 = {"Lcom/tencent/blackkey/backend/usecases/media/audio/PlaybackControl$VideoRequest;", "Lcom/tencent/blackkey/backend/usecases/media/audio/PlaybackControl$Request;", "request", "Lcom/tencent/blackkey/backend/frameworks/media/PlaybackControlRequest;", "(Lcom/tencent/blackkey/backend/frameworks/media/PlaybackControlRequest;)V", "platform_release"})
    public static final class VideoRequest extends Request {

        public VideoRequest(PlaybackControlRequest request) {
            super(request);
        }
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004\u00a8\u0006\u0005", d2 = {"Lcom/tencent/blackkey/backend/usecases/media/audio/PlaybackControl$AudioRequest;", "Lcom/tencent/blackkey/backend/usecases/media/audio/PlaybackControl$Request;", "request", "Lcom/tencent/blackkey/backend/frameworks/media/PlaybackControlRequest;", "(Lcom/tencent/blackkey/backend/frameworks/media/PlaybackControlRequest;)V", "platform_release"})
    public static final class AudioRequest extends Request {

        public AudioRequest(PlaybackControlRequest request) {
            super(request);
        }
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\b&\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007", d2 = {"Lcom/tencent/blackkey/backend/usecases/media/audio/PlaybackControl$Request;", "Lcom/tencent/blackkey/common/frameworks/usecase/RequestValue;", "request", "Lcom/tencent/blackkey/backend/frameworks/media/PlaybackControlRequest;", "(Lcom/tencent/blackkey/backend/frameworks/media/PlaybackControlRequest;)V", "getRequest", "()Lcom/tencent/blackkey/backend/frameworks/media/PlaybackControlRequest;", "platform_release"})
    public static abstract class Request implements RequestValue {

        private final PlaybackControlRequest request;

        public Request(PlaybackControlRequest request) {
            Intrinsics.checkParameterIsNotNull(request, "request");
            this.request = request;
        }

        public final PlaybackControlRequest getRequest() {
            return request;
        }
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007", d2 = {"Lcom/tencent/blackkey/backend/usecases/media/audio/PlaybackControl$Response;", "Lcom/tencent/blackkey/common/frameworks/usecase/ResponseValue;", "response", "Lcom/tencent/blackkey/backend/frameworks/media/MediaPlayResponse;", "(Lcom/tencent/blackkey/backend/frameworks/media/MediaPlayResponse;)V", "getResponse", "()Lcom/tencent/blackkey/backend/frameworks/media/MediaPlayResponse;", "platform_release"})
    public static final class Response implements ResponseValue {

        private final MediaPlayResponse response;

        public Response(MediaPlayResponse response) {
            Intrinsics.checkParameterIsNotNull(response, "response");
            this.response = response;
        }
    }



    @Override
    protected Single<Response> execute(Request request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return applyFallback(requestMediaPlay(request), request);
    }

    private final Single<MediaPlayResponse> requestMediaPlay(Request request) {
        if (request instanceof AudioRequest) {
            return AppContext.Companion.getContext().getRemoteManager(IAudioMediaPlayManager.class)
                .map(new PlaybackRequestMapper(request));
        } else {
            throw new IllegalArgumentException("unsupported request type: " + request.getClass());
        }
    }

    private final Single<Response> applyFallback(final Single<MediaPlayResponse> original, final Request request) {

        final AppContext appContext = AppContext.Companion.getContext();
        final PlayErrorDispatcher dispatcher = appContext.getManager(PlayErrorDispatcher.class);

        boolean needChangeOperation = ArraysKt.contains(new int[]{7, 6}, request.getRequest().getControl());

        // For operations 7 and 6, a failure is answered by sending operation 5 instead.
        return (needChangeOperation
            ? original.onErrorResumeNext(error -> {
                Request fallbackRequest = request instanceof AudioRequest
                    ? new AudioRequest(new PlaybackControlRequest(5))
                    : new VideoRequest(new PlaybackControlRequest(5));
                return requestMediaPlay(fallbackRequest)
                    .retryWhen(flowable -> flowable.flatMap(it -> dispatcher.handleError(it, null)));
            })
            : original.retryWhen(new RetryWithErrorDispatcher(dispatcher)))
            .map(ResponseMapper.INSTANCE)
            .subscribeOn(appContext.getSchedulerProvider().getScheduler(MediaSchedulers.Companion.getCompanionMediaControlId()));
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0014\n\0\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0003\n\0\u0010\0\u001a&\u0012\f\u0012\n \u0003*\u0004\u0018\u00010\u00020\u0002 \u0003*\u0012\u0012\f\u0012\n \u0003*\u0004\u0018\u00010\u00020\u0002\u0018\u00010\u00010\u00012\u0014\u0010\u0004\u001a\u0010\u0012\f\u0012\n \u0003*\u0004\u0018\u00010\u00050\u00050\u0001H\n\u00a2\u0006\u0002\b\u0006", d2 = {"<anonymous>", "Lio/reactivex/Flowable;", "", "kotlin.jvm.PlatformType", "flowable", "", "apply"})
    static final class RetryWithErrorDispatcher implements Function<Flowable<Throwable>, Flowable<Object>> {

        final PlayErrorDispatcher dispatcher;

        RetryWithErrorDispatcher(PlayErrorDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        // Lets the error dispatcher decide whether and when to retry.
        @Override
        public Flowable<Object> apply(Flowable<Throwable> flowable) {
            Intrinsics.checkParameterIsNotNull(flowable, "flowable");
            return flowable.flatMap(it -> dispatcher.handleError(it, null));
        }
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>", "Lcom/tencent/blackkey/backend/usecases/media/audio/PlaybackControl$Response;", "it", "Lcom/tencent/blackkey/backend/frameworks/media/MediaPlayResponse;", "apply"})
    static final class ResponseMapper implements Function<MediaPlayResponse, Response> {

        public static final ResponseMapper INSTANCE = new ResponseMapper();

        @Override
        public Response apply(MediaPlayResponse it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return new Response(it);
        }
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>", "Lcom/tencent/blackkey/backend/frameworks/media/MediaPlayResponse;", "it", "Lcom/tencent/blackkey/backend/frameworks/media/audio/IAudioMediaPlayManager;", "apply"})
    static final class PlaybackRequestMapper implements Function<IAudioMediaPlayManager, MediaPlayResponse> {

        final Request request;

        PlaybackRequestMapper(Request request) {
            this.request = request;
        }

        @Override
        public MediaPlayResponse apply(IAudioMediaPlayManager it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return it.mediaRequest(request.getRequest());
        }
    }
}
