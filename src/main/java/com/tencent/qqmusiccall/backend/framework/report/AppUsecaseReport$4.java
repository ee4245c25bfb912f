package com.tencent.qqmusiccall.backend.framework.report;

import com.tencent.blackkey.backend.frameworks.statistics.EventIdListKt;
import com.tencent.blackkey.backend.usecases.statistics.events.EventId;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.qqmusiccall.backend.search.FetchSearchUseCase;
import com.tencent.qqmusiccall.backend.statistics.events.AppEventId;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class AppUsecaseReport$4 extends Lambda implements Function3 {
    public static final AppUsecaseReport$4 INSTANCE = new AppUsecaseReport$4();

    @Override
    public Object invoke(Object req, Object resp, Object error) {
        return buildEventIds((RequestValue) req, (ResponseValue) resp, (Throwable) error);
    }

    /**
     * Unlike the other builders, this one checks neither the error nor the response, so failed
     * searches are reported too. The list is returned as List<EventId> without a cast.
     */
    public final List<EventId> buildEventIds(RequestValue req, ResponseValue resp, Throwable error) {
        // The request must be FetchSearchArgs, otherwise the cast throws ClassCastException.
        FetchSearchUseCase.FetchSearchArgs r = (FetchSearchUseCase.FetchSearchArgs) (req);
        return EventIdListKt.toList((EventId) new AppEventId.Search(r.getSession()));
    }

    AppUsecaseReport$4() {
        // Arity 3 matches the three arguments of invoke.
        super(3);
    }
}
