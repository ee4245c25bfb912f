package com.tencent.qqmusiccall.frontend.usecase.home.usecase;

import io.reactivex.functions.BiFunction;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 15}, d1 = {"\0\u0019\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004*\u0001\0\b\n\u0018\u00002\u0014\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00040\u0001J\u0018\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020\u00022\u0006\u0010\u0007\u001a\u00020\u0003H\u0016\u00a8\u0006\b"}, d2 = {"com/tencent/qqmusiccall/frontend/usecase/home/usecase/FetchHomeMerged$execute$2",
        "Lio/reactivex/functions/BiFunction;",
        "Lcom/tencent/qqmusiccall/frontend/usecase/home/usecase/FetchHomeRingList$Response;",
        "Lcom/tencent/qqmusiccall/frontend/usecase/home/usecase/FetchHomePGCSongListEntrance$Response;",
        "Lcom/tencent/qqmusiccall/frontend/usecase/home/usecase/FetchHomeMerged$Response;", "apply", "t1", "t2",
        "app_release"})
public final class ResponseZipper implements BiFunction<FetchHomeRingList.Response, FetchHomePGCSongListEntrance.Response, FetchHomeMerged.Response> {
    final FetchHomeRingList.Request request;

    ResponseZipper(FetchHomeRingList.Request request) {
        this.request = request;
    }

    public final FetchHomeMerged.Response apply(FetchHomeRingList.Response t1, FetchHomePGCSongListEntrance.Response t2) {
        Intrinsics.checkParameterIsNotNull(t1, "t1");
        Intrinsics.checkParameterIsNotNull(t2, "t2");
        if (t2.getCategory() == this.request.getCategory()) {
            String title = t2.getTitle();
            if (title != null) {
                if (title.length() > 0) {
                    return new FetchHomeMerged.Response(t1, t2);
                }
            }
        }
        return new FetchHomeMerged.Response(t1, null, 2, null);
    }
}
