package com.tencent.blackkey.common.frameworks.usecase;

import io.reactivex.Maybe;

/**
 * 基于此类实现的业务，其 {@code execute} 方法返回包装了 OUT 的类型
 * @param <IN> 参数类型
 * @param <OUT> 返回类型
 */
public abstract class ObservableUseCase<IN extends RequestValue, OUT> extends UseCase<IN, Maybe<OUT>> {
    /**
     * Reads the request values at call time, so they must be set before the call; null is passed
     * through unchanged.
     */
    public Maybe<OUT> execute() {
        IN requestValues = getRequestValues();
        return buildObservable(requestValues);
    }

    /**
     * 根据请求体构建返回结果
     * @param requestValues 入参
     * @return 包装了 OUT 的结果
     */
    protected abstract Maybe<OUT> buildObservable(IN requestValues);
}
