/*
 * Runs use cases through one shared pipeline. Each execute call first hands the use case this
 * handler and its request values, then builds a flow in which the interceptors complete before the
 * use case body runs. Single use cases are served from the cache when one exists, and fall back to
 * the remote flow, whose result is saved, when there is none or reading it fails. Observable use
 * cases skip the cache. Every result flow fires the hook listeners on subscribe, on success and on
 * error.
 */
package com.tencent.blackkey.common.frameworks.usecase

import com.tencent.blackkey.log.AppLogger
import com.tencent.blackkey.common.frameworks.usecase.caching.UseCaseCacheManager
import com.tencent.blackkey.common.frameworks.usecase.intercept.UseCaseInterceptor
import com.tencent.blackkey.common.json.Event
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.io.File

class UseCaseHandler(cacheVersion: Int, cacheDir: File) {
    private val cacheManager = UseCaseCacheManager(cacheVersion, cacheDir)
    companion object {
    }

    /**
     * Listeners told of each use case's subscription, success and error through the consumers at
     * the end of this class.
     */
    val hook = Event<UseCaseHandler.Hook>()
    val interceptors = Event<UseCaseInterceptor>()

    interface Hook {
        fun onSubscribe(usecase: UseCase<*, *>, value: RequestValue)
        fun onSuccess(usecase: UseCase<*, *>, responseValue: ResponseValue)
        fun onError (usecase: UseCase<*, *>, e: Throwable)
    }

    fun <T : RequestValue, R : ResponseValue> execute(usecase: SingleUseCase<T, R>, values: T): Single<R> {
        // Both are set before intercept and run are called, so the use case holds its handler and
        // values when its flow is built.
        usecase.setUseCaseHandler(this)
        usecase.setRequestValues(values)

        val requestValue = values

        // the true body of usecase
        val flow = intercept(usecase).andThen(usecase.run())

        // A local function, so the remote flow and its cache save are only set up on the path that
        // calls it.
        fun prepareRemote(): Single<R> = cacheManager.saveCache(flow, requestValue)
        // Null when there is no cache for these request values.
        val cache = cacheManager.getCache<R, T>(requestValue)

        // fall back to the remote flow when there is no cache or reading it fails
        return (cache?.onErrorResumeNext(Function<Throwable, Single<R>> { prepareRemote() }) ?: prepareRemote())
            .doOnSuccess(onSuccess(usecase))
            .doOnError(onError(usecase))
            .doOnSubscribe(onSubscribe(usecase, requestValue))
    }

    /** A single use case's answer as a Maybe, as its callers chain it. */
    fun <T : RequestValue, R : ResponseValue> executeMaybe(usecase: SingleUseCase<T, R>, values: T): Maybe<R> =
        execute(usecase, values).toMaybe()

    fun <T : RequestValue, R> execute(usecase: ObservableUseCase<T, R>, values: T): Observable<R> {
        usecase.setUseCaseHandler(this)
        usecase.setRequestValues(values)

        val requestValue = values

        // the true body of usecase
        val flow = intercept(usecase).andThen(usecase.execute()).toObservable()

        // Unlike the single form, no cache is read here, and onSuccess runs for each emitted item.
        return flow
            .doOnNext(onSuccess(usecase))
            .doOnError(onError(usecase))
            .doOnSubscribe(onSubscribe(usecase, requestValue))
    }

    private fun <T : UseCase<*, *>> intercept(usecase: T): Completable {
        return interceptors
            .let {
                // Under retryWhen, when the mapper yields the interceptor's fallback, the
                // interceptor is subscribed again; otherwise the error ends the flow.
                it.intercept(this@UseCaseHandler, usecase)?.retryWhen(ErrorFallbackMapper(it))
            }.filterNotNull()
            .run {
                // With no interceptors this is an already complete Completable; otherwise they run
                // one after another, each starting when the one before completes.
                if (isEmpty())
                    Completable.complete()
                else
                    Completable.concatArray(*toTypedArray())
            }
    }

    private fun onError(usecase: UseCase<*, *>): Consumer<Throwable> {
        return Consumer {
            // The error is logged before the hooks are fired.
            AppLogger.e("UseCaseHandler", it, "error detected in executing $usecase")
            hook.fire { h -> h.onError(usecase, it) }
        }
    }

    private fun onSuccess(usecase: UseCase<*, *>): Consumer<Any> {
        return Consumer<Any> {
            // Only ResponseValue items reach the hooks, so observable items of other types are
            // never reported.
            hook.fire { h ->
                if (it is ResponseValue) {
                    h.onSuccess(usecase, it)
                }
            }
        }
    }

    private fun onSubscribe(usecase: UseCase<*, *>, requestValue: RequestValue): Consumer<Disposable> {
        return Consumer<Disposable> { hook.fire { h -> h.onSubscribe(usecase, requestValue) } }
    }
}
