/*
 * A use case that emits at most one result: run passes the stored request values to execute.
 */
package com.tencent.blackkey.common.frameworks.usecase;

import io.reactivex.Maybe;

public abstract class MaybeUseCase<IN extends RequestValue, OUT> extends UseCase<IN, Maybe<OUT>> {
    public Maybe<OUT> run() {
        return execute(getRequestValues());
    }

    protected abstract Maybe<OUT> execute(IN requestValues);
}
