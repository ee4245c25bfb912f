/*
 * Resolves song stream URLs by file key, caching them per user and letting concurrent callers for
 * one file share a single network request. A fetch call checks the cache and registers a
 * CountDownLatch under the file key. It starts a request unless one for that key began within the
 * last 120 seconds, then blocks until its latch is released or times out, and reads the cache
 * again. The request pipeline marks its keys as in flight on subscribe and stores usable entries
 * only if the user id has not changed since the request began. When the pipeline ends, it releases
 * every latch for its keys and clears the in-flight marks.
 */
package com.tencent.blackkey.backend.frameworks.streaming.common

import android.text.TextUtils
import com.tencent.blackkey.backend.frameworks.audio.QQMusicStreamingExtraArgs
import com.tencent.blackkey.backend.frameworks.streaming.audio.url.FetchException
import com.tencent.blackkey.backend.frameworks.streaming.audio.url.FetchExtraParam
import com.tencent.blackkey.backend.frameworks.streaming.audio.url.ISongUrlInfo
import com.tencent.blackkey.log.AppLogger
import com.tencent.blackkey.common.frameworks.runtime.IModularContext
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Subclasses supply the protocol that performs play and download requests, the current uin and
 * udid, and the error tracker that is told about requests, responses, errors and fetch outcomes.
 */
abstract class BaseSongUrlManager : SongUrlManager {

    abstract val protocol: ISongUrlProtocol

    abstract fun getUinInternal(): String

    abstract val udid: String?

    abstract val errorTracker: IUrlErrorTracker

    /**
     * Groups latches by file key, one latch per waiting fetch call. Every change happens inside
     * synchronized(fetchWaitLatches), so getOrPut plus the list add, and the removal of a whole
     * list, are atomic together.
     */
    private val fetchWaitLatches = ConcurrentHashMap<String, MutableList<CountDownLatch>>()

    /**
     * One monitor covers both cacheMap and getUinInternal. A cache entry and the current uin are
     * therefore read as a consistent pair, and a response is stored only if the uin still matches
     * at store time.
     */
    private val cacheAndUserLock = Any()

    /**
     * Holds the keys of requests in flight. Each FetchInfo's fetchStartTime decides staleness.
     * Every access is synchronized on the map itself.
     */
    private val fetchingFileNameMap = HashMap<String, FetchInfo>()

    /**
     * Accessed only while holding cacheAndUserLock. Once the map exceeds 1000 entries, the oldest
     * inserted entry is dropped.
     */
    private val cacheMap: MutableMap<String, SongUrlInfo> = MaxSizeHashMap(1000)

    override fun onCreate(context: IModularContext) {
    }

    override fun onDestroy(context: IModularContext) {
    }

    /**
     * Blocks the calling thread for up to the caller's timeout. It throws FetchException with code
     * 20 for an empty file key, or with the tracker's code when no usable entry exists after the
     * wait.
     */
    @Throws(FetchException::class)
    override fun fetch(songInfo: QQMusicStreamingExtraArgs, fetchExtraParam: FetchExtraParam, download: Boolean): ISongUrlInfo {
        AppLogger.i("SongUrlManager", "[fetch] enter. song: $songInfo")

        val requestStartTime = System.currentTimeMillis()

        FetchInfo(songInfo).apply {
            val fileName = fileKey
            if (TextUtils.isEmpty(fileName)) {
                AppLogger.e("SongUrlManager", "[fetch] can't get fileName. return null!")
                throw FetchException(20, "can't get fileName")
            }

            getFromCache(this)?.let {
                AppLogger.i("SongUrlManager", "[fetch] hit cache. song: %s, cache: %s", songInfo, it)

                if (fetchExtraParam.needReportStat()) {
                    sendStatistics(1)
                }

                return it
            } ?: run {
                if (fetchExtraParam.needReportStat()) {
                    sendStatistics(3)
                }
            }

            // The latch is registered before the in-flight check. If it were added afterwards, a
            // request finishing in between would clear the latches first, and this caller would
            // wait out the full timeout.
            val countDownLatch = addLatch(fileName)
            val requestDataIsSent: Boolean

            synchronized(fetchingFileNameMap) {
                requestDataIsSent = isFetchingLocked(fileName)
            }

            // Request errors are swallowed here, so a failure surfaces only as a cache miss after
            // the wait. If the Maybe completes synchronously, the latch is already released and
            // await returns at once.
            if (!requestDataIsSent) {
                request(listOf(this), fetchExtraParam.getDownloadFrom(), download)
                        .onErrorResumeNext(Maybe.empty())
                        .subscribe()
            } else {
                AppLogger.i("SongUrlManager", "[fetch] under fetching already. do not request.")
            }

            try {
                AppLogger.i("SongUrlManager", "[fetch] awaiting... filename: %s, song: %s", fileName, songInfo)
                // 此处等待，等到请求结果返回或者超时
                countDownLatch.await(fetchExtraParam.getTimeout().toLong(), fetchExtraParam.getTimeUnit())
            } catch (e: InterruptedException) {
                AppLogger.e("SongUrlManager", "[fetch] interrupted!", e)
            } finally {
                // Removes only this caller's latch. Other callers waiting on the same file keep
                // waiting for the request to finish.
                synchronized(fetchWaitLatches) {
                    fetchWaitLatches[fileName]?.remove(countDownLatch)
                }
            }

            // 再次（换个角度）尝试从缓存获取
            return (getFromCache(this).also {
                // Tells the tracker whether the wait produced a usable entry.
                errorTracker.onFetchContinue(fileName, it != null)
            } ?: run {
                val retCode = errorTracker.getErrorCode(this, 1)
                AppLogger.e("SongUrlManager", "[fetch] still no result! song: $songInfo")
                throw FetchException(retCode, "获取链接返回失败")
            }).also {
                AppLogger.i("SongUrlManager", "[fetch] got result! song: $songInfo, time: ${System.currentTimeMillis() - requestStartTime}")
            }
        }
    }

    /**
     * A count of 1 means a single countDown from clearLatch releases this waiter.
     */
    private fun addLatch(fileName: String): CountDownLatch {
        AppLogger.i("SongUrlManager", "[addLatch] $fileName")

        val countDownLatch = CountDownLatch(1)

        synchronized(fetchWaitLatches) {
            fetchWaitLatches.getOrPut(fileName) {
                mutableListOf()
            }.also {
                it.add(countDownLatch)
            }
        }

        return countDownLatch
    }

    /**
     * Takes the whole list under the monitor but counts down outside it. A null or unknown key
     * removes nothing, so clearing the same key twice (per response item, then in doFinally) is
     * harmless.
     */
    private fun clearLatch(fileName: String?) {
        AppLogger.i("SongUrlManager", "[clearLatch] $fileName")

        synchronized(fetchWaitLatches) {
            fetchWaitLatches.remove(fileName)
        }?.run {
            forEach {
                it.countDown()
            }
        }
    }

    /**
     * Must be called with fetchingFileNameMap's monitor held. A mark older than 120 000 ms counts
     * as not in flight; a request started 121 000 ms ago returns false and a new request is sent.
     */
    private fun isFetchingLocked(filename: String): Boolean {
        return fetchingFileNameMap[filename]?.run {
            System.currentTimeMillis() - fetchStartTime <= 120 * 1000
        } == true
    }

    /**
     * The uin is captured once here and compared again when the response arrives. The tracker is
     * notified even for an empty list.
     */
    private fun request(fetchInfoList: Collection<FetchInfo>, downloadFrom: Int, download: Boolean): Maybe<SongUrlResponse> {
        val uin = getUin()

        val retPack = errorTracker.onRequest(fetchInfoList, downloadFrom, uin)

        AppLogger.i("SongUrlManager", "[request] enter. fetchInfoList: ${getSongName(fetchInfoList)}")

        if (fetchInfoList.isEmpty()) {
            AppLogger.i("SongUrlManager", "[request] empty request. return empty.")
            return Maybe.empty()
        }

        val reqGson = MidUrlRequest(ArrayList(fetchInfoList), uin, udid, downloadFrom, 1)

        val requestObservable = if (download) {
            protocol.requestDownload(reqGson)
        } else {
            protocol.requestPlay(reqGson)
        }

        return requestObservable
                .doOnSubscribe(Consumer {
                    synchronized(fetchingFileNameMap) {
                        for (fetchInfo in fetchInfoList) {
                            val fileName = fetchInfo.fileKey
                            if (!TextUtils.isEmpty(fileName)) {
                                fetchingFileNameMap[fileName] = fetchInfo
                            }
                        }
                    }
                })
                .retryWhen(RetryWithDelay(1, 500))
                .doOnSuccess(Consumer { respGson ->
                    synchronized(cacheAndUserLock) {
                        // If the user changed during the request, throwing turns this success into
                        // an error, so the response is never cached under a stale uin and the
                        // tracker's onError sees it.
                        val currentUin = getUin()
                        if (uin == currentUin) {
                            errorTracker.onResponse(retPack, respGson)

                            addToCache(respGson, uin)
                            return@Consumer
                        }

                        throw RuntimeException("uin not match! abandon this response! currentUin: $currentUin, now: $uin")
                    }
                })
                .doOnError(Consumer { error ->
                    AppLogger.e("SongUrlManager", "[request] failed! pack: $retPack", error)
                    errorTracker.onError(retPack, error)
                })
                .doFinally(Action {
                    AppLogger.i("SongUrlManager", "[request] clearAwaiting")
                    val fileNames = fetchInfoList.map {
                        it.fileKey
                    }
                    for (fileName in fileNames) {
                        clearLatch(fileName)
                    }
                    synchronized(fetchingFileNameMap) {
                        for (fileName in fileNames) {
                            fetchingFileNameMap.remove(fileName)
                        }
                    }
                })
                .toMaybe()
    }

    /**
     * Returns null if the entry is absent, not isValid, or belongs to another uin. The uin is read
     * in the same lock as the entry.
     */
    private fun getFromCache(fetchInfo: FetchInfo): SongUrlInfo? {
        val info = synchronized(cacheAndUserLock) {
            cacheMap[fetchInfo.fileKey] to getUin()
        }

        // cache
        if (info.first == null) {
            return null
        }

        // valid
        if (info.first?.isValid != true) {
            return null
        }

        // user
        if (info.first?.uin != info.second) {
            return null
        }

        return info.first
    }

    /**
     * Runs only inside doOnSuccess while cacheAndUserLock is held. Each item's latch is cleared
     * right after it is handled, even when the entry was rejected.
     */
    private fun addToCache(respGson: SongUrlResponse, uin: String) {
        val list = respGson.midUrlInfos

        AppLogger.i("SongUrlManager", "[request] got response. adding to cache. size: ${list.size}, uin: $uin")

        for (item in list) {
            AppLogger.i("SongUrlManager", "[request] handling entry: $item")
            addToCache(item, respGson, uin).also {
                clearLatch(item.fileName)
            }
        }

        AppLogger.i("SongUrlManager", "[request] done adding to cache.")
    }

    /**
     * An entry is kept only if fileName, wifiUrl and flowUrl are all non-empty. Lookups use
     * FetchInfo.fileKey, so the response's fileName must equal it to be found. Expiration comes
     * from the response as a whole, not from the item.
     */
    private fun addToCache(item: MidUrlInfo, respGson: SongUrlResponse, uin: String): Boolean {
        val fileName = item.fileName
        if (TextUtils.isEmpty(fileName)) {
            AppLogger.w("SongUrlManager", "[request] empty filename in response! mid: ${item.songMid}")
            return false
        }
        if (TextUtils.isEmpty(item.wifiUrl)) {
            AppLogger.w("SongUrlManager", "[request] empty wifi url in response! filename: ${item.fileName}")
            return false
        }
        if (TextUtils.isEmpty(item.flowUrl)) {
            AppLogger.w("SongUrlManager", "[request] empty flow url in response! filename: ${item.fileName}")
            return false
        }

        SongUrlInfo(uin, fileName, item, respGson.expiration).apply {
            AppLogger.i("SongUrlManager", "[request] add to cache: $this")
            cacheMap[fileName] = this
            return true
        }
    }

    override fun invalidateCache(streamUrl: String?) {
        if (TextUtils.isEmpty(streamUrl)) {
            return
        }

        synchronized(cacheAndUserLock) {
            val fileName = getFileName(streamUrl!!)
            cacheMap.remove(fileName).also {
                AppLogger.i("SongUrlManager", "[invalidateCache] cache removed: $it")
            }
        }
    }

    /**
     * Builds a log string of file keys, each followed by " , ". If iteration throws, it appends
     * the list size instead.
     */
    private fun getSongName(fetchInfoList: Collection<FetchInfo>): String {
        val builder = StringBuilder("")
        try {
            for (fetchInfo in fetchInfoList) {
                builder.append(fetchInfo.fileKey)
                        .append(" , ")
            }
        } catch (e: Throwable) {
            try {
                builder.append("error (size: ")
                        .append(fetchInfoList.size)
                        .append(")")
            } catch (e1: Throwable) {
            }

        }

        return builder.toString()
    }

    /**
     * The monitor is reentrant, so this can be called from doOnSuccess while the same lock is
     * already held.
     */
    private fun getUin(): String = synchronized(cacheAndUserLock) {
        getUinInternal()
    }

    private fun sendStatistics(fetchState: Int) {
    }

    /**
     * Each upstream error increments retryCount. While it stays within maxRetries, a timer
     * emission triggers resubscription; otherwise the error ends the sequence.
     */
    private class RetryWithDelay(private val maxRetries: Int, private val retryDelayMillis: Int) : Function<Flowable<out Throwable>, Publisher<*>> {
        private var retryCount: Int = 0

        override fun apply(attempts: Flowable<out Throwable>): Publisher<*> {
            return attempts.flatMap(Function { throwable ->
                if (++retryCount <= maxRetries) {
                    AppLogger.w("SongUrlManager", "get error, it will try after $retryDelayMillis millisecond, retry count $retryCount")
                    Flowable.timer(retryDelayMillis.toLong(), TimeUnit.MILLISECONDS)
                } else {
                    Flowable.error(throwable)
                }
            })
        }
    }

    class FetchInfo(val extraArgs: QQMusicStreamingExtraArgs) {
        val fileKey = extraArgs.fileName
        val songInfo get() = extraArgs
        /**
         * Set when fetch builds the FetchInfo, so the 120-second in-flight window is measured from
         * that moment, not from subscription.
         */
        internal val fetchStartTime = System.currentTimeMillis()

        override fun toString(): String {
            return "FetchInfo{" +
                    "fetchStartTime=" + fetchStartTime +
                    ", extraArgs=" + extraArgs +
                    '}'
        }
    }

    class MaxSizeHashMap<K, V>(private val maxSize: Int) : LinkedHashMap<K, V>() {
        /**
         * LinkedHashMap calls this after each insert and uses insertion order here, so the 1001st
         * new key evicts the first one inserted.
         */
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean {
            return size > maxSize
        }
    }

    companion object {

        /**
         * Example: "a\b\c.mp3?x=/y" becomes "a/b/c.mp3?x=/y". The last slash before "?" is at
         * index 3, so t=4, giving "c.mp3?x=/y", which is cut to "c.mp3". With no slash t is 0 and
         * the whole string minus its query is returned.
         */
        private fun getFileName(playUrl: String): String? {
            val url = playUrl.replace("\\", "/")

            if (TextUtils.isEmpty(url)) {
                return null
            }

            var filename: String?

            val t = url.substringBefore("?").lastIndexOf("/") + 1

            try {
                var fileName = url.substring(t)
                val sign = fileName.indexOf("?")
                if (sign != -1) {
                    fileName = fileName.substring(0, sign)
                }
                filename = fileName
            } catch (sw: Throwable) {
                filename = null
            }

            return filename
        }
    }
}
