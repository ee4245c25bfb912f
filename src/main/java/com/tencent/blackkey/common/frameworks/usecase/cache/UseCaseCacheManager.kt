/*
 * Caches use-case responses on disk with Java serialization, keyed by the request's class, hash
 * code and version. getFromCache returns a lazy Single that reads a stored entry, or null when the
 * request opts out or nothing is stored. saveToCache wraps a fetcher so that successful responses
 * are written under the same key. Both act only when the object is Cachable with useCache set.
 */
package com.tencent.blackkey.common.frameworks.usecase.cache

import com.jakewharton.disklrucache.DiskLruCache
import com.tencent.blackkey.log.AppLogger
import com.tencent.blackkey.common.frameworks.usecase.Cachable
import com.tencent.blackkey.common.utils.HashUtils
import com.tencent.blackkey.platform.AppContext
import io.reactivex.Single
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class UseCaseCacheManager(appContext: AppContext,
                          cacheDir: File) {

    private val tag = "UseCaseCacheManager"
    /**
     * The cache holds at most 100 MiB with one value per entry, and passing versionCode as the app
     * version drops entries from other app versions.
     */
    private val cache = DiskLruCache.open(cacheDir, appContext.env.versionCode, 1, (1024 * 1024 * 100).toLong())

    fun <R, T : Any> getFromCache(values: T): Single<R>? {
        if (values is Cachable && values.useCache) {
            val snapshot = cache.get(toKey(values))
            if (snapshot != null) {
                return Single.fromCallable<R> {
                    try {
                        // The snapshot is opened at call time, but it is read only on
                        // subscription, and doFinally closes it after success or error.
                        val response = snapshot.getInputStream(0).use { stream ->
                            ObjectInputStream(stream).use { ois -> ois.readObject() }
                        }
                        if (response !is Cachable || !response.useCache) {
                            throw IllegalArgumentException("response is not cachable")
                        }
                        @Suppress("UNCHECKED_CAST")
                        response as R
                    } catch (e: Throwable) {
                        AppLogger.logger.logError(tag, e, "[getCache] failed to get cache")
                        throw e
                    }
                }.doFinally(CloseAction(snapshot))
            }
        }

        return null
    }

    fun <R, T : Any> saveToCache(fetcher: Single<R>, values: T): Single<R> {
        if (values is Cachable && values.useCache) {
            return fetcher.doOnSuccess { response ->
                if (response is Cachable && response.useCache) {
                    // Another edit of the same entry is in progress.
                    val editor = cache.edit(toKey(values)) ?: return@doOnSuccess
                    try {
                        editor.newOutputStream(0).use { stream ->
                            ObjectOutputStream(stream).use { out ->
                                out.writeObject(response)
                            }
                        }
                        editor.commit()

                    } catch (e: Throwable) {
                        AppLogger.logger.logError(tag, e, "[saveCache] failed to save cache")
                    } finally {
                        // This also runs after commit but aborts only an uncommitted edit, so a
                        // failed write leaves no partial entry.
                        editor.abortUnlessCommitted()
                    }
                }
            }
        } else {
            return fetcher
        }
    }

    private fun toKey(cachable: Cachable): String {
        // Requests share an entry only if their hashCode values are equal, and a new version gives
        // a new key, so version 2 ignores entries written under version 1.
        return HashUtils.toMD5(cachable.javaClass.canonicalName + cachable.hashCode() + "v" + cachable.version)
                .toLowerCase()
    }
}
