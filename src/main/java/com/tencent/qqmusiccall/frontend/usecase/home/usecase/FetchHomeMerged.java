package com.tencent.qqmusiccall.frontend.usecase.home.usecase;

import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.frontend.list.IPageResp;

import io.reactivex.Single;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 15}, d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001:\u0001\bB\u0005\u00a2\u0006\u0002\u0010\u0004J\u0016\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00030\u00062\u0006\u0010\u0007\u001a\u00020\u0002H\u0014\u00a8\u0006\t"}, d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/home/usecase/FetchHomeMerged;",
        "Lcom/tencent/blackkey/common/frameworks/usecase/SingleUseCase;",
        "Lcom/tencent/qqmusiccall/frontend/usecase/home/usecase/FetchHomeRingList$Request;",
        "Lcom/tencent/qqmusiccall/frontend/usecase/home/usecase/FetchHomeMerged$Response;", "()V", "execute",
        "Lio/reactivex/Single;", "request", "Response", "app_release"})
public final class FetchHomeMerged extends SingleUseCase<FetchHomeRingList.Request, FetchHomeMerged.Response> {
    @Metadata(mv = {1, 1, 15}, d1 = {"\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0007\n\u0002\u0010\b\n\u0002\b\u0003\u0018\u00002\u00020\u00012\u00020\u0002B\u0019\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\n\b\u0002\u0010\u0005\u001a\u0004\u0018\u00010\u0006\u00a2\u0006\u0002\u0010\u0007R\u0014\u0010\b\u001a\u00020\t8VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\n\u0010\u000bR\u0013\u0010\u0005\u001a\u0004\u0018\u00010\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\rR\u0011\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\u000fR\u0014\u0010\u0010\u001a\u00020\u00118VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0012\u0010\u0013\u00a8\u0006\u0014"}, d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/home/usecase/FetchHomeMerged$Response;",
            "Lcom/tencent/blackkey/common/frameworks/usecase/ResponseValue;",
            "Lcom/tencent/qqmusiccall/frontend/frameworks/base/IPageResp;", "ringListResponse",
            "Lcom/tencent/qqmusiccall/frontend/usecase/home/usecase/FetchHomeRingList$Response;",
            "pgcSongListEntranceResponse",
            "Lcom/tencent/qqmusiccall/frontend/usecase/home/usecase/FetchHomePGCSongListEntrance$Response;",
            "(Lcom/tencent/qqmusiccall/frontend/usecase/home/usecase/FetchHomeRingList$Response;Lcom/tencent/qqmusiccall/frontend/usecase/home/usecase/FetchHomePGCSongListEntrance$Response;)V",
            "hasMore", "", "getHasMore", "()Z", "getPgcSongListEntranceResponse",
            "()Lcom/tencent/qqmusiccall/frontend/usecase/home/usecase/FetchHomePGCSongListEntrance$Response;",
            "getRingListResponse",
            "()Lcom/tencent/qqmusiccall/frontend/usecase/home/usecase/FetchHomeRingList$Response;", "totalCount", "",
            "getTotalCount", "()I", "app_release"})
    public static final class Response implements ResponseValue, IPageResp {
        private final FetchHomePGCSongListEntrance.Response pgcSongListEntranceResponse;
        private final FetchHomeRingList.Response ringListResponse;

        public Response(FetchHomeRingList.Response ringListResponse, FetchHomePGCSongListEntrance.Response pgcSongListEntranceResponse) {
            Intrinsics.checkParameterIsNotNull(ringListResponse, "ringListResponse");
            this.ringListResponse = ringListResponse;
            this.pgcSongListEntranceResponse = pgcSongListEntranceResponse;
        }

        public final FetchHomeRingList.Response getRingListResponse() {
            return this.ringListResponse;
        }

        public Response(FetchHomeRingList.Response response, FetchHomePGCSongListEntrance.Response response2, int i, DefaultConstructorMarker defaultConstructorMarker) {
            this(response, (i & 2) != 0 ? null : response2);
        }

        public final FetchHomePGCSongListEntrance.Response getPgcSongListEntranceResponse() {
            return this.pgcSongListEntranceResponse;
        }

        @Override // com.tencent.qqmusiccall.frontend.frameworks.base.IPageResp
        public boolean getHasMore() {
            return this.ringListResponse.getHasMore();
        }

        @Override // com.tencent.qqmusiccall.frontend.frameworks.base.IPageResp
        public int getTotalCount() {
            return this.ringListResponse.getTotalCount();
        }
    }

    @Override
    protected Single<Response> execute(FetchHomeRingList.Request request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        AppContext instance = AppContext.Companion.getInstance();
        if (request.getMergeMode() == 0) {
            Single zip = Single.zip(instance.getUseCaseHandler2().execute(new FetchHomeRingList(), request), instance.getUseCaseHandler2().execute(new FetchHomePGCSongListEntrance(), new FetchHomePGCSongListEntrance.Request()).onErrorReturn(ErrorToEmpty.INSTANCE), new ResponseZipper(request));
            Intrinsics.checkExpressionValueIsNotNull(zip, "Single.zip(\n            …          }\n            )");
            return zip;
        }
        Single map = instance.getUseCaseHandler2().execute(new FetchHomeRingList(), request).map(RingListMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(map, "context.useCaseHandler.e…esponse(it)\n            }");
        return map;
    }
}
