package com.tencent.blackkey.common.frameworks.usecase

import com.tencent.blackkey.common.frameworks.usecase.intercept.UseCaseInterceptor
import io.reactivex.Flowable
import io.reactivex.functions.Function

// Maps each error of a retried interceptor to the interceptor's fallback, or passes the error on.
class ErrorFallbackMapper(private val interceptor: UseCaseInterceptor) : Function<Flowable<Throwable>, Flowable<Any>> {
    override fun apply(t: Flowable<Throwable>): Flowable<Any> {
        return mapErrors(t)
    }

    private fun mapErrors(t: Flowable<Throwable>): Flowable<Any> {
        // Under retryWhen, an item from the fallback resubscribes the interceptor. A null fallback
        // ends it with the original error.
        return t.flatMap { e: Throwable ->
            interceptor.onIntercepted(e) ?: Flowable.error<Any>(e)
        }
    }
}
