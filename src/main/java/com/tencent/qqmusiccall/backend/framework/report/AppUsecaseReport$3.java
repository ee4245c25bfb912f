package com.tencent.qqmusiccall.backend.framework.report;

import com.tencent.blackkey.backend.frameworks.statistics.EventIdListKt;
import com.tencent.blackkey.backend.frameworks.statistics.ITracker;
import com.tencent.blackkey.backend.usecases.statistics.events.EventId;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.qqmusiccall.backend.statistics.events.AppEventId;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.usecase.CutRingtoneUseCase;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class AppUsecaseReport$3 extends Lambda implements Function3 {
    public static final AppUsecaseReport$3 INSTANCE = new AppUsecaseReport$3();

    @Override
    public Object invoke(Object req, Object resp, Object e) {
        return buildActionSheetEvents((RequestValue) req, (ResponseValue) resp, (Throwable) e);
    }

    public final List<ITracker.Event> buildActionSheetEvents(RequestValue req, ResponseValue resp, Throwable e) {
        // Any error yields an empty list, so only completed cuts are counted.
        if (e != null) return CollectionsKt.emptyList();

        // Relies on registration against CutRingtoneUseCase, so another request type throws
        // ClassCastException here.
        CutRingtoneUseCase.Request r = (CutRingtoneUseCase.Request) (req);
        // The response is not read, because everything the event needs is in the request.
        return (List<ITracker.Event>) (List) EventIdListKt.toList((EventId) new AppEventId.CutRingtone("actionsheet", r.getRingtone()));
    }

    AppUsecaseReport$3() {
        super(3);
    }
}
