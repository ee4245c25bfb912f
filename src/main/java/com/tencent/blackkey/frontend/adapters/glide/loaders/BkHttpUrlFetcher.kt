/*
 * Loads a GlideUrl over HttpURLConnection for Glide. loadData calls loadWithTracking, which
 * reports the start, the available length or any error to GlideUrlFetcherMonitor around
 * fetchWithRedirects. fetchWithRedirects opens a connection with the request headers, turns off
 * caching and automatic redirects, and handles 3xx answers by calling itself on the Location URL.
 * Successful responses pass through streamFrom, which rejects some page content types before
 * wrapping the body. The current connection and stream live in fields so that cleanup can release
 * them, while cancel only sets a flag that is checked once, after connecting.
 */
package com.tencent.blackkey.frontend.adapters.glide.loaders

import android.text.TextUtils
import android.util.Log
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.util.ContentLengthInputStream
import com.bumptech.glide.util.LogTime
import com.tencent.blackkey.frontend.adapters.glide.statistics.GlideUrlFetcherMonitor
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URISyntaxException
import java.net.URL

/**
 * Fetches an [InputStream] using a urlConnections.
 */
class BkHttpUrlFetcher(private val glideUrl: GlideUrl, private val timeoutMillis: Int,
                       private val connectionFactory: HttpUrlConnectionFactory) : DataFetcher<InputStream> {
    /**
     * Holds the latest stream taken from the connection; it is replaced by the wrapped body stream
     * on success and closed by cleanup.
     */
    private var inputStream: InputStream? = null
    private var connection: HttpURLConnection? = null

    /**
     * Volatile so that a cancel made on another thread is seen by the thread running
     * fetchWithRedirects.
     */
    @Volatile
    private var isCancelled: Boolean = false

    constructor(glideUrl: GlideUrl, timeoutMillis: Int)
            : this(glideUrl, timeoutMillis, DEFAULT_CONNECTION_FACTORY)

    /**
     * A cancelled load passes null to onDataReady. IOExceptions, HttpException among them, go to
     * onLoadFailed, while other throwables propagate to the caller.
     */
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        val startTime = LogTime.getLogTime()
        try {
            val url = glideUrl.toURL()
            val headers = glideUrl.headers
            callback.onDataReady(loadWithTracking(url, 0 /*redirects*/, null /*lastUrl*/, headers))
        } catch (e: IOException) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Failed to load data for url", e)
            }
            callback.onLoadFailed(e)
        } finally {
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "Finished http url fetcher fetch in " + LogTime.getElapsedMillis(startTime))
            }
        }
    }

    @Throws(IOException::class)
    private fun loadWithTracking(url: URL, redirectCount: Int, lastUrl: URL?,
                                 headers: Map<String, String>): InputStream? {
        val urlStr = url.toString()
        GlideUrlFetcherMonitor.INSTANCE.startReport(urlStr)
        try {
            val inputStream: InputStream? = fetchWithRedirects(url, redirectCount, lastUrl, headers)
            // available() counts only the bytes readable without blocking, so this can be smaller
            // than the body; it is 0 when the fetch was cancelled.
            GlideUrlFetcherMonitor.INSTANCE.setSourceLength(urlStr, inputStream?.available() ?: 0)
            return inputStream
        } catch (e: Throwable) {
            GlideUrlFetcherMonitor.INSTANCE.reportError(urlStr, e)
            throw e
        }
    }

    @Throws(IOException::class)
    private fun fetchWithRedirects(url: URL, redirectCount: Int, lastUrl: URL?,
                                   headers: Map<String, String>): InputStream? {
        // Counts start at 0 for the first request and grow by one per redirect. The call that
        // would follow the fifth redirect throws, so at most four redirects are followed.
        if (redirectCount >= MAX_REDIRECTS) {
            throw HttpException("Too many (> $MAX_REDIRECTS) redirects!")
        } else {
            // Compare as URIs to detect a redirect loop.
            try {
                // Only the immediately previous URL is compared, so an A→B→A loop is stopped by
                // the redirect count instead.
                if (lastUrl != null && url.toURI() == lastUrl.toURI()) {
                    throw HttpException("In re-direct loop")
                }
            } catch (e: URISyntaxException) {
                // Do nothing, this is best effort.
            }

        }
        // Each hop overwrites the field; the previous connection was already released by the
        // cleanup before the recursive call.
        connection = connectionFactory.build(url)
        for ((key, value) in headers) {
            connection!!.addRequestProperty(key, value)
        }
        connection!!.connectTimeout = timeoutMillis
        connection!!.readTimeout = timeoutMillis
        connection!!.useCaches = false
        connection!!.doInput = true

        // Stop the urlConnection instance of HttpUrlConnection from following redirects so that
        // redirects will be handled by recursive calls to this method, fetchWithRedirects.
        connection!!.instanceFollowRedirects = false

        connection!!.connect()
        // Cancellation is checked only here; the connection stays open until Glide calls cleanup.
        if (isCancelled) {
            return null
        }
        val statusCode = connection!!.responseCode
        try {
            // For error statuses HttpURLConnection throws from getInputStream, which turns into an
            // HttpException carrying the status code.
            inputStream = connection!!.inputStream
        } catch (e: IOException) {
            throw HttpException(statusCode)
        }

        if (isSuccessCode(statusCode)) {
            return streamFrom(connection!!)
        } else if (isRedirectCode(statusCode)) {
            val redirectUrlString = connection!!.getHeaderField("Location")
            if (TextUtils.isEmpty(redirectUrlString)) {
                throw HttpException("Received empty or null redirect url")
            }
            val redirectUrl = URL(url, redirectUrlString)
            // Release the current stream and connection before following the redirect.
            cleanup()
            return fetchWithRedirects(redirectUrl, redirectCount + 1, url, headers)
        } else if (statusCode == UNSET_RESPONSE_CODE) {
            throw HttpException(statusCode)
        } else {
            throw HttpException(connection!!.responseMessage, statusCode)
        }
    }

    @Throws(IOException::class)
    private fun streamFrom(conn: HttpURLConnection): InputStream? {
        // A missing content type becomes "", which is not in the rejected set, so such bodies
        // pass.
        val contentType = conn.contentType ?: ""
        if (contentType in INVALID_CONTENT_TYPES) {
            throw InvalidContentTypeException(contentType)
        }

        // With a content encoding, the declared length describes the encoded bytes, so only
        // unencoded bodies are tied to contentLength.
        val stream = if (TextUtils.isEmpty(conn.contentEncoding)) {
            val contentLength = conn.contentLength
            ContentLengthInputStream.obtain(conn.inputStream, contentLength.toLong())
        } else {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Got non empty content encoding: " + conn.contentEncoding)
            }
            conn.inputStream
        }
        // Storing the wrapper in the field makes cleanup close the outermost stream.
        inputStream = stream?.let { WrappedInputStream(it) }
        return inputStream
    }

    override fun cleanup() {
        try {
            inputStream?.close()
        } catch (e: IOException) {
            // Ignored
        }

        if (connection != null) {
            connection!!.disconnect()
        }
        connection = null
    }

    /**
     * Does not interrupt a connect or read that is already running.
     */
    override fun cancel() {
        isCancelled = true
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    /**
     * The two-argument constructor uses DefaultConnectionFactory, which opens the URL and casts
     * the result to HttpURLConnection.
     */
    interface HttpUrlConnectionFactory {
        @Throws(IOException::class)
        fun build(url: URL): HttpURLConnection
    }

    private class DefaultConnectionFactory : HttpUrlConnectionFactory {
        @Throws(IOException::class)
        override fun build(url: URL): HttpURLConnection {
            return url.openConnection() as HttpURLConnection
        }
    }

    companion object {
        private val TAG = "HttpUrlFetcher"

        private val MAX_REDIRECTS = 5

        private val DEFAULT_CONNECTION_FACTORY: HttpUrlConnectionFactory = DefaultConnectionFactory()

        private val UNSET_RESPONSE_CODE = -1
        /**
         * Bodies of these page types are rejected even with a 2xx status.
         */
        private val INVALID_CONTENT_TYPES = setOf("text/html", "text/vnd.wap.wml", "application/vnd.wap.wmlc")

        private fun isSuccessCode(code: Int): Boolean {
            // Integer division keeps the hundreds digit, so 204 gives 2 and the unset code -1
            // gives 0.
            return code / 100 == 2
        }

        private fun isRedirectCode(code: Int): Boolean {
            return code / 100 == 3
        }
    }
}
