/*
 * A use case that emits exactly one ResponseValue; run is final and always hands the stored
 * request values to execute.
 */
package com.tencent.blackkey.common.frameworks.usecase;

import io.reactivex.Single;

public abstract class SingleUseCase<IN extends RequestValue, OUT extends ResponseValue> extends UseCase<IN, Single<OUT>> {
    public final Single<OUT> run() {
        return execute(getRequestValues());
    }

    protected abstract Single<OUT> execute(IN requestValues);
}
