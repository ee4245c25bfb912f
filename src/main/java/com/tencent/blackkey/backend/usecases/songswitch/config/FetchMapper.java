/*
 * Turns the config loaded from file into a network request that carries the file's hash, sent
 * through the app's use-case handler. The response goes to NetworkResultConsumer, and a failure
 * falls to FetchErrorMapper.
 */
package com.tencent.blackkey.backend.usecases.songswitch.config;

import com.tencent.blackkey.platform.AppContext;

import io.reactivex.Single;
import io.reactivex.functions.Function;

final class FetchMapper<T, R> implements Function<AlertResp, Single<FetchAlertConfig.Response>> {
    final AppContext appContext;

    FetchMapper(final AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public final Single<FetchAlertConfig.Response> apply(final AlertResp alertResp) {
        return this.appContext.getUseCaseHandler2().execute(new FetchAlertConfig(), new FetchAlertConfig.RequestValues(alertResp.getHash()));
    }
}
