package com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.usecase;

import android.content.Context;
import android.os.Parcelable;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.tencent.blackkey.backend.frameworks.songinfo.SongInfoRepository;
import com.tencent.blackkey.backend.usecases.songswitch.SongSwitchAction;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.frontend.widget.BKToast;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.SongId;
import com.tencent.component.song.definition.SongType;
import com.tencent.portal.Portal;
import com.tencent.qqmusiccall.backend.ring.RingSongInfo;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001:\u0002\b\tB\u0005\u00a2\u0006\u0002\u0010\u0004J\u0016\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00030\u00062\u0006\u0010\u0007\u001a\u00020\u0002H\u0014\u00a8\u0006\n", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/ringtone/trim/usecase/CutRingtone;", "Lcom/tencent/blackkey/common/frameworks/usecase/SingleUseCase;", "Lcom/tencent/qqmusiccall/frontend/usecase/ringtone/trim/usecase/CutRingtone$Request;", "Lcom/tencent/qqmusiccall/frontend/usecase/ringtone/trim/usecase/CutRingtone$Response;", "()V", "execute", "Lio/reactivex/Single;", "request", "Request", "Response", "app_release"})
public final class CutRingtoneUseCase extends SingleUseCase<CutRingtoneUseCase.Request, CutRingtoneUseCase.Response> {

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\n\u00a8\u0006\u000b", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/ringtone/trim/usecase/CutRingtone$Request;", "Lcom/tencent/blackkey/common/frameworks/usecase/RequestValue;", "context", "Landroid/content/Context;", "ringtone", "Lcom/tencent/qqmusiccall/backend/entities/ring/RingInfo;", "(Landroid/content/Context;Lcom/tencent/qqmusiccall/backend/entities/ring/RingInfo;)V", "getContext", "()Landroid/content/Context;", "getRingtone", "()Lcom/tencent/qqmusiccall/backend/entities/ring/RingInfo;", "app_release"})
    public static final class Request implements RequestValue {
        private final Context context;
        private final RingSongInfo ringtone;

        public Request(Context context, RingSongInfo ringtone) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(ringtone, "ringtone");
            this.context = context;
            this.ringtone = ringtone;
        }

        public final RingSongInfo getRingtone() {
            return this.ringtone;
        }

        public final Context getContext() {
            return this.context;
        }
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/ringtone/trim/usecase/CutRingtone$Response;", "Lcom/tencent/blackkey/common/frameworks/usecase/ResponseValue;", "cutRing", "Lcom/tencent/component/song/SongInfo;", "(Lcom/tencent/component/song/SongInfo;)V", "getCutRing", "()Lcom/tencent/component/song/SongInfo;", "app_release"})
    public static final class Response implements ResponseValue {
        private final SongHandle cutRing;

        public Response(SongHandle cutRing) {
            Intrinsics.checkParameterIsNotNull(cutRing, "cutRing");
            this.cutRing = cutRing;
        }
    }

    @Override
    protected Single<Response> execute(Request request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Single<Response> single = AppContext.Companion.getInstance().getManager2(SongInfoRepository.class)
                .songOrFetch(request.getRingtone().getQqSongId(), SongType.NORMAL)
                // a ring that names no song it is cut from (a search result's, qqSongId 0) has no song to play: the ring itself
                .onErrorResumeNext(e -> e instanceof SongInfoRepository.SongNotFoundException ? Single.just((SongHandle) request.getRingtone()) : Single.error(e))
                // open the trim page for the fetched song, or for the ringtone itself when the song is not playable
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(it -> SongSwitchAction.PLAY.enable(it)
                        ? Portal.from(request.getContext()).url("portal://call/ringtoneTrim")
                        .param("ARG_SONG_ID", (Parcelable) new SongId(it)).build().launch().firstOrError()
                        : Portal.from(request.getContext()).url("portal://call/ringtoneTrim")
                        .param("ARG_SONG_ID", (Parcelable) new SongId((SongHandle) request.getRingtone())).build().launch().firstOrError())
                .map(it -> new Response((SongHandle) request.getRingtone()))
                .doOnError(e -> BKToast.show("error " + e, false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(single, "manager<SongInfoReposito\u2026ow(\"error $it\")\n        }");
        return single;
    }
}
