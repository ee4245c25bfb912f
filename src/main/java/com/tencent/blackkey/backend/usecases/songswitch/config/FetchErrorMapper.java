/*
 * Recovers the init chain from any earlier error, whether the file load, the merge or the
 * hash-based fetch failed. It does so by requesting the config again with an empty hash through
 * the app's use-case handler.
 */
package com.tencent.blackkey.backend.usecases.songswitch.config;

import com.tencent.blackkey.platform.AppContext;

import io.reactivex.Single;
import io.reactivex.functions.Function;

final class FetchErrorMapper<T, R> implements Function<Throwable, Single<FetchAlertConfig.Response>> {
    final AppContext appContext;

    FetchErrorMapper(final AppContext appContext) {
        this.appContext = appContext;
    }

    // without a cached config the fetch is made with an empty hash
    @Override
    public final Single<FetchAlertConfig.Response> apply(final Throwable error) {
        return this.appContext.getUseCaseHandler2().execute(new FetchAlertConfig(), new FetchAlertConfig.RequestValues(""));
    }
}
