/*
 * Wires the four event builders into UsecaseHookReport, pairing each with the use case class whose
 * calls it turns into tracking events. It also passes the application context from AppContext to
 * the base class. Reporting another use case means adding a UseCaseHooker to this list.
 */
package com.tencent.qqmusiccall.backend.framework.report;

import com.tencent.blackkey.backend.frameworks.statistics.UsecaseHookReport;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.backend.framework.ring.clear.SetRingtone;
import com.tencent.qqmusiccall.backend.search.FetchSearchUseCase;
import com.tencent.qqmusiccall.frontend.usecase.profile.action.UserFavorOps;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.usecase.CutRingtoneUseCase;

import kotlin.collections.CollectionsKt;

public final class AppUsecaseReport extends UsecaseHookReport {
    /**
     * 默认构造函数
     */
    public AppUsecaseReport() {
        // Each builder casts the request to its own use case's request type, so the class given
        // here must match the builder beside it. Swapping pairs would make those casts throw.
        super(AppContext.Companion.getContext(), CollectionsKt.listOf(
                new UseCaseHooker(
                        UserFavorOps.class,
                        false,
                        AppUsecaseReport$1.INSTANCE
                ),
                new UseCaseHooker(
                        SetRingtone.class,
                        false,
                        AppUsecaseReport$2.INSTANCE
                ),
                new UseCaseHooker(
                        CutRingtoneUseCase.class,
                        false,
                        AppUsecaseReport$3.INSTANCE
                ),
                new UseCaseHooker(
                        FetchSearchUseCase.class,
                        false,
                        AppUsecaseReport$4.INSTANCE
                )
        ));
    }
}
