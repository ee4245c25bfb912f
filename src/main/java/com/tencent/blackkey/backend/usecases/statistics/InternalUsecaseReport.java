package com.tencent.blackkey.backend.usecases.statistics;

import com.tencent.blackkey.backend.frameworks.statistics.UsecaseHookReport;
import com.tencent.blackkey.platform.AppContext;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003"}, d2 = {"Lcom/tencent/blackkey/backend/usecases/statistics/InternalUsecaseReport;", "Lcom/tencent/blackkey/backend/frameworks/statistics/UsecaseHookReport;", "()V", "platform_release"})
public final class InternalUsecaseReport extends UsecaseHookReport {
    public InternalUsecaseReport() {
        super(AppContext.Companion.getAppContext(), CollectionsKt.emptyList());
    }
}
