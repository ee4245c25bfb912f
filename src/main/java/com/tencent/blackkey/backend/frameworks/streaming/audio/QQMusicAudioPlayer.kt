/*
 * Adapts a playback engine held in playerInternal to the PlayerControl interface, forwarding
 * engine callbacks through PlayerCallback to registered MediaPlayerListener instances while
 * tracking a small integer state (0 after stop or release, 1 once prepared, 2 after completion).
 * prepare() must be called first: it rebuilds the engine through resetPlayer and installs
 * DataSourceFactory. When the factory builds a data source it picks one Component (local crypto
 * file, cached file or online stream) and stores it in playComponent. Later lifecycle calls such
 * as play, pause, seek, stop and close are mirrored to that component. On release, statistics and
 * error details from the engine and the component are gathered into a Bundle and sent to
 * listeners, and recoverable decode errors are also reported to MediaDecodeErrorManager.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.PowerManager
import android.text.TextUtils
import dordara.wave.PlaybackException
import app.player.PlayerControl
import dordara.wave.MediaPlayerListener
import com.tencent.blackkey.apn.restrict.INetworkRestrict
import com.tencent.blackkey.apn.restrict.RestrictType
import com.tencent.blackkey.apn.restrict.error.RestrictMessageException
import com.tencent.blackkey.backend.frameworks.streaming.audio.cache.CacheSongManager
import com.tencent.blackkey.backend.frameworks.streaming.audio.components.EfePlayComponent
import com.tencent.blackkey.backend.frameworks.streaming.audio.components.LocalPlayComponent
import com.tencent.blackkey.backend.frameworks.streaming.audio.components.OnlinePlayComponent
import com.tencent.blackkey.backend.frameworks.streaming.audio.player.PlayerConfigurer
import com.tencent.blackkey.backend.frameworks.streaming.audio.error.DecodeErrorReport
import com.tencent.blackkey.backend.frameworks.streaming.audio.error.MediaDecodeErrorManager
import com.tencent.blackkey.backend.frameworks.streaming.audio.decode.DecodeException
import com.tencent.blackkey.backend.frameworks.streaming.audio.pathload.PlayPathLoader
import com.tencent.blackkey.backend.frameworks.streaming.audio.providers.SourceProvider
import com.tencent.blackkey.backend.frameworks.streaming.audio.statistics.BundleErrorCollector
import com.tencent.blackkey.backend.frameworks.streaming.audio.statistics.BundleStatCollector
import com.tencent.blackkey.backend.frameworks.streaming.audio.statistics.StatCollectible
import com.tencent.blackkey.backend.frameworks.streaming.audio.statistics.StatKeys
import com.tencent.blackkey.backend.frameworks.streaming.audio.crypto.BkcFileUtil
import com.tencent.blackkey.backend.frameworks.streaming.audio.crypto.CryptoTypeResolver
import com.tencent.blackkey.log.AppLogger
import com.tencent.blackkey.common.frameworks.runtime.IModularContext
import com.tencent.blackkey.common.utils.EventDispatcher
import com.tencent.blackkey.media.player.Collectable
import com.tencent.blackkey.media.player.CryptoMethods
import com.tencent.blackkey.media.player.ErrorUploadCollector
import com.tencent.blackkey.media.player.PlayArgs
import com.tencent.blackkey.media.player.PlayerInfoCollector
import com.tencent.blackkey.media.player.error.HttpReadException
import com.tencent.blackkey.media.player.error.SourceException
import com.tencent.component.song.definition.SongQuality
import com.tencent.component.song.definition.SongType
import com.tencent.qqmusic.mediaplayer.PlayerListenerCallback
import com.tencent.qqmusic.mediaplayer.c_2
import com.tencent.qqmusic.mediaplayer.f_2
import com.tencent.qqmusic.mediaplayer.m
import com.tencent.qqmusic.mediaplayer.seektable.SeekTable
import com.tencent.qqmusic.mediaplayer.upstream.IDataSource
import com.tencent.qqmusic.mediaplayer.upstream.IDataSourceFactory
import com.tencent.qqmusic.mediaplayer.upstream.INativeDataSource
import com.tencent.qqmusic.mediaplayer.upstream.b_2
import java.io.File
import kotlin.math.max

class QQMusicAudioPlayer(
    private val mContext: IModularContext,
    private val schema: IAudioSchema,
    private val localFallbackEnabled: Boolean
) : PlayerControl, StatCollectible {
    /**
     * Per-source helper that builds the engine's data source and receives the lifecycle events the
     * player forwards; only the component most recently stored in playComponent receives them.
     */
    interface Component : IDataSourceFactory, Collectable {
        /**
         * Read by PlayerCallback.onError; a non-null result takes precedence over the decode error
         * when the listener error is built.
         */
        fun getLoadException(): Throwable?

        fun onStop()

        fun onPause()

        fun onPlay()

        fun onResume()

        fun onClose(unload: Boolean)

        /**
         * fromPlayer is true when a pending seek is applied from onPrepared, and false when seekTo
         * applies the seek directly.
         */
        fun onSeek(params: Int, fromPlayer: Boolean)

        fun onPrepare()

        fun onCompleted()

        fun onError(what: Int, extra: Int)

        val playType: StatKeys.PlayLocation
    }

    /**
     * Every notification goes through notifyListeners, so listeners hear nothing between release()
     * and the next resetPlayer().
     */
    private val listeners = EventDispatcher<MediaPlayerListener>()

    private val playerCallback = PlayerCallback()

    init {
        bindListener(this)
    }

    override fun setLooping(looping: Boolean) {
        // ignored
    }

    override fun addListener(listener: MediaPlayerListener) {
        listeners.register(listener)
    }

    override fun removeListener(listener: MediaPlayerListener) {
        listeners.unregister(listener)
    }

    companion object {
        private var TAG = "QQMusicAudioPlayer"
    }

    /**
     * 0 after stop, release or a failed stop on error, 1 once prepared, 2 after completion;
     * setState writes it and notifies listeners of each change.
     */
    private var state: Int = 0

    override val playState: Int
        get() = this.state

    /**
     * Neither this field nor duration2 is written in this class; both are only read when event 7
     * reports progress.
     */
    var position: Long = 0L

    var duration2: Long = 0L

    /**
     * Seek target held while state is 0, applied in onPrepared and cleared by stop and release.
     * Example: seekTo(30000) before preparation stores 30000, then onPrepared seeks the engine to
     * 30000 and resets this to 0. A value of 0 means no pending seek.
     */
    private var pendPos: Long = 0

    override var isPlaying = false
        set(playing) {
            // The early return keeps listeners from hearing a repeated value as a change.
            if (field == playing) {
                return
            }
            field = playing
            // The engine is started or paused only when prepared; in other states the flag just
            // records intent, and onPrepared starts playback if it is still true.
            if (playState == 1) {
                if (playing) {
                    resumePlayback()
                } else {
                    pausePlayback()
                }
            }
            notifyListeners { it.onStateChanged(playing, playState) }
        }

    override var uri: Uri? = null
        private set

    private var playerInternal: f_2? = null
    private var wifiLock: WifiManager.WifiLock? = null
    private var mWakeLock: PowerManager.WakeLock? = null
    private var lastError: DecodeException? = null
    /**
     * Set at the end of release() and cleared in resetPlayer(); while true, notifyListeners drops
     * every event.
     */
    private var released = false

    /**
     * Assigned only inside DataSourceFactory; stop, release and the accept methods check
     * isInitialized before touching it.
     */
    private lateinit var playComponent: Component


    inner class PlayerCallback : PlayerListenerCallback {
        override fun onStateChanged(p0: c_2, p1: Int) {
        }

        override fun onBufferingUpdate(p0: c_2, percent: Int) {
        }

        override fun onSeekComplete(p0: c_2, duration: Int) {
            AppLogger.i(TAG, withUriPrefix("[onSeekComplete] $duration"))
            notifyListeners { it.onSeekCompleted(duration.toLong()) }
        }

        override fun onPrepared(p: c_2) {
            AppLogger.i(TAG, withUriPrefix("[onPrepared]"))
            // Recorded before the state check, so the time2 statistic uses it even when the event
            // is ignored.
            preparedTime = System.currentTimeMillis()
            // Once playback has completed (state 2), a later prepared event changes nothing and
            // does not restart playback.
            if (state == 2) {
                return
            }

            setState(1)
            // The pending seek is applied before start so that playback begins at the requested
            // position.
            if (pendPos != 0L) {
                p.seekTo(pendPos.toInt())
                playComponent.onSeek(pendPos.toInt(), true)
                pendPos = 0
            }
            if (isPlaying) {
                p.start()
            }
        }

        override fun onStarted(p0: c_2) {
            AppLogger.i(TAG, withUriPrefix("[onStarted]"))
            playComponent.onPlay()
        }

        override fun onCompletion(p: c_2) {
            AppLogger.i(TAG, withUriPrefix("[onCompletion] play time: ${p.Zc()}. pos: ${p.currentPosition}"))
            // The component is told first, then state 2 makes later onPrepared calls return early.
            playComponent.onCompleted()
            setState(2)
        }

        override fun onError(p: c_2, type: Int, ext: Int, errorCode: Int) {
            AppLogger.i(TAG, withUriPrefix("[onError] pos: ${p.currentPosition}. $type-$ext-$errorCode"))
            lastError = DecodeException(type, ext, errorCode)

            playComponent.onError(type, errorCode)

            // A component load failure wins over the decode error; with no load failure, lastError
            // is reported.
            val exception = toNoNetworkError(playComponent.getLoadException()) ?: lastError

            // If stopping throws IllegalStateException, state is still forced to 0 so listeners
            // see the player idle before they get the error.
            try {
                stop()
            } catch (e: IllegalStateException) {
                AppLogger.e(TAG, e, "[onError] failed to stop player")
                setState(0)
            }

            notifyListeners { it.onError(PlaybackException("player error", exception)) }
        }
    }

    val bufferedPosition: Long
        get() {
            // Reports 0 when no engine exists.
            return playerInternal?.Zf()?.toLong() ?: 0L
        }

    /**
     * Exceptions from the engine are logged and read as 0, as is a missing engine.
     */
    override val currentPosition: Long
        get() = try {
            playerInternal?.currentPosition?.toLong() ?: 0L
        } catch (e: Exception) {
            AppLogger.e(TAG, e, "try failed. msg: currentPosition")
            0L
        }

    override val duration: Long
        get() = try {
            playerInternal?.duration?.toLong() ?: 0L
        } catch (e: Exception) {
            AppLogger.e(TAG, e, "try failed. msg: playDuration")
            0L
        }

    override val playTime: Long
        get() = playerInternal?.Zc()?.toLong() ?: 0L

    /**
     * uri must be set before the engine asks DataSourceFactory for a source, because
     * createDataSource reads it.
     */
    override fun prepare(uri: Uri) {
        this.uri = uri

        AppLogger.i(TAG, withUriPrefix("[play]"))

        // Releases any previous engine, which also reports its statistics, before a new one is
        // built.
        resetPlayer()
        // At this point state is 0 after the reset, so this only records intent and notifies
        // listeners; onPrepared starts the engine.
        isPlaying = true
        this.playRequestTime = System.currentTimeMillis()

        // resetPlayer has just assigned the engine, so the non-null assertion holds here.
        playerInternal!!.run {
            a(DataSourceFactory())
            prepare()
        }

        playComponent.onPrepare()
    }

    /**
     * Runs PlayerConfigurer.init on every call, releases the old engine, clears lastError so
     * isRecoverableError and the statistics refer only to the new session, and re-enables
     * notifications.
     */
    fun resetPlayer() {
        PlayerConfigurer.init(mContext.rootContext)

        release()
        lastError = null
        playerInternal = f_2(playerCallback)
        released = false
    }

    override fun stop() {
        AppLogger.i(TAG, withUriPrefix("[stop]"))

        // Pending seeks are dropped so that a later prepare does not jump to an old position.
        pendPos = 0
        playerInternal?.stop()
        if (::playComponent.isInitialized) {
            playComponent.onStop()
        }
        // State becomes 0 before isPlaying is cleared, so the isPlaying setter sees state 0 and
        // does not pause the engine a second time.
        setState(0)
        isPlaying = false
    }

    override fun release() {
        // Returning early when no engine exists means a second release reports no second set of
        // statistics.
        if (playerInternal == null) {
            return
        }

        AppLogger.i(TAG, withUriPrefix("[release]"))

        pendPos = 0

        // Statistics are gathered before the engine is released and cleared, so accept still sees
        // playerInternal; sendStat reaches listeners because released is still false.
        reportStats(this)

        playerInternal?.apply {
            release()
        }
        if (::playComponent.isInitialized) {
            playComponent.onClose(true)
        }

        playerInternal?.let {
            // The engine is handed to the debugger watcher before the reference is dropped.
            mContext.debugger.watchRef(it)
        }

        playerInternal = null

        setState(0)
        isPlaying = false
        // Set last so that the state and isPlaying notifications above still reach listeners.
        released = true
    }

    override fun seekTo(pos: Long) {
        var pendingPosition = pos

        AppLogger.i(TAG, withUriPrefix("[seekTo] $pendingPosition"))
        // When prepared or completed the seek is applied at once and nothing is left pending;
        // while state is 0 the position is kept for onPrepared.
        if (state != 0) {
            playerInternal?.seekTo(pendingPosition.toInt())
            playComponent.onSeek(pendingPosition.toInt(), false)
            pendingPosition = 0L
        }

        pendPos = pendingPosition
    }

    private fun resumePlayback() {
        AppLogger.i(TAG, withUriPrefix("[resume]"))

        playerInternal?.apply {
            start()
        }
        playComponent.onPlay()
    }

    private fun pausePlayback() {
        AppLogger.i(TAG, withUriPrefix("[pause]"))

        playerInternal?.apply {
            pause()
        }
        playComponent.onPause()
    }

    private fun setState(state: Int) {
        this.state = state
        notifyListeners { it.onStateChanged(isPlaying, state) }
    }

    private fun notifyListeners(action: (MediaPlayerListener) -> Unit) {
        if (released) {
            return
        }
        listeners.forEachListener(action)
    }

    override val audioSessionId: Int
        get() = playerInternal?.sessionId ?: 0

    /**
     * Maps engine event ids to listener callbacks; unlisted ids are ignored. Event 6 casts obj to
     * Throwable and runs it through toNoNetworkError.
     */
    fun onPlayerEvent(eventId: Int, param1: Int, param2: Int, obj: Any?) {
        when (eventId) {
            1 -> notifyListeners { it.onLoopingChanged(true) }
            2 -> notifyListeners { it.onLoopingChanged(false) }
            3 -> notifyListeners { it.onLoadingChanged(true) }
            4 -> notifyListeners { it.onLoadingChanged(false) }
            6 -> notifyListeners { it.onError(PlaybackException("load error", toNoNetworkError(obj as Throwable))) }
            7 -> notifyListeners { it.onProgress(position, duration2) }
            14 -> notifyListeners { it.onSessionReady() }
            else -> {
            }
        }
    }


    /**
     * Fills the collector for a session: error source and code when a decode error happened, file
     * type, time from request to prepared, and the component's own data plus its play location.
     */
    override fun accept(collector: PlayerInfoCollector) {
        lastError?.let {
            collector.putInt(StatKeys.error, StatKeys.StatSource.QQMUSIC_PLAYER.statValue)
            // Packs both codes into one number: what 2 with error 15 becomes 2 * 1000 + 15 = 2015.
            collector.putLong(StatKeys.errorCode, (it.what * 1000 + it.error).toLong())
        }
        playerInternal?.run {
            Zg()?.let {
                collector.putInt(StatKeys.fileType, it.audioType.value)
            }
        }
        // Clamped at 0 because preparedTime is never reset; before the new session is prepared, it
        // still holds the older time, which would make the difference negative.
        collector.putLong(StatKeys.time2, max(0L, preparedTime - playRequestTime))
        if (::playComponent.isInitialized) {
            playComponent.accept(collector)

            collector.putInt(StatKeys.playType, playComponent.playType.statValue)
        }
    }

    override fun accept(errorUploadCollector: ErrorUploadCollector) {
        if (::playComponent.isInitialized) {
            playComponent.accept(errorUploadCollector)
        }
    }

    override fun sendStat(bundle: Bundle) {
        notifyListeners { it.onExtras(bundle) }
    }

    override fun isCached(uri: Uri): Boolean {
        // Returns true only when the play args carry StreamingExtraArgs and the cache manager
        // reports a quality other than SongQuality.NULL.
        val extraArgs = schema.createPlayArgs(mContext.rootContext, uri).getExtra(StreamingExtraArgs::class.java)
        return extraArgs?.let { streamingExtraArgs ->
            mContext.getManager(CacheSongManager::class.java)
                .getCachedQuality(streamingExtraArgs) != SongQuality.NULL
        } ?: false
    }

    private var preparedTime = 0L
    private var playRequestTime = 0L

    fun acquireWifiLock() {
        // Acquires only when not already held, so repeated calls do not stack acquisitions; this
        // does nothing while the lock is null.
        wifiLock?.let {
            if (!it.isHeld) {
                it.acquire()
            }
        }
    }

    @SuppressLint("WakelockTimeout")
    fun acquireWakeLock() {
        mWakeLock?.let {
            if (!it.isHeld) {
                it.acquire()
            }
        }
    }

    fun releaseWifiLock() {
        wifiLock?.release()
    }

    fun releaseWakeLock() {
        mWakeLock?.release()
    }

    fun isRecoverableError(): Boolean {
        // false when no decode error was recorded; otherwise the result depends on the recorded
        // error code.
        return lastError?.let {
            m.jO(it.error)
        } ?: false
    }

    fun createSeekTable2(): SeekTable {
        // Throws IllegalStateException when no engine exists, that is, before prepare or after
        // release.
        val player = playerInternal ?: throw IllegalStateException("player no initialized!")
        return player.NV()
    }

    private fun toNoNetworkError(e: Throwable?): Throwable? {
        // Only an HttpReadException whose resultState is -12 is replaced with
        // RestrictMessageException; any other throwable, including null, is returned unchanged.
        return if (e is HttpReadException && e.resultState == -12) {
            RestrictMessageException("没有网络")
        } else {
            e
        }
    }

    private fun withUriPrefix(msg: String) = "[${uri?.path}] $msg"

    private fun reportStats(stat: StatCollectible) {
        // Both collectors write into the same bundle; the error collector also fills devices,
        // which goes with the decode report.
        val bundle = Bundle()
        val devices: MutableSet<String> = mutableSetOf()

        stat.accept(BundleStatCollector(bundle))
        stat.accept(BundleErrorCollector(bundle, devices))

        stat.sendStat(bundle)

        // report media decode error
        if (isRecoverableError()) {
            mContext.getManager(MediaDecodeErrorManager::class.java)
                .reportDecodeError(DecodeErrorReport(bundle, devices, DecodeEngine.QQMusic))
        }
    }

    private fun bindListener(control: PlayerControl) {
        control.toString()
    }

    inner class DataSourceFactory : IDataSourceFactory {

        @Throws(b_2::class)
        override fun createDataSource(): IDataSource {
            // Picks a source by URI scheme. Example: a bare path with no scheme uses the crypto
            // type resolved from the path, content and android.resource URIs always use method 0,
            // the app schema goes through createQQMusicSource, and http or https get a plain HTTP
            // source without any component.
            val uri = this@QQMusicAudioPlayer.uri ?: throw b_2(-5, "no uri to play!", null)
            val scheme = uri.scheme
            return when {
                TextUtils.isEmpty(scheme) -> createCryptoSource(
                    uri,
                    CryptoTypeResolver.getFileType(uri.path)
                )
                scheme == ContentResolver.SCHEME_CONTENT || scheme == ContentResolver.SCHEME_ANDROID_RESOURCE -> createCryptoSource(
                    uri,
                    0
                )
                scheme == ContentResolver.SCHEME_FILE -> createCryptoSource(
                    uri,
                    CryptoTypeResolver.getFileType(uri.path)
                )
                scheme == schema.schema -> createQQMusicSource(uri)
                scheme == "http" || scheme == "https" -> createHttpSource(uri)
                else -> throw b_2(-1, "Unsupported schema: $scheme", null)
            }
        }


        // 判断是否创建本地、缓存、网络源
        private fun createQQMusicSource(uri: Uri): IDataSource {
            // Tries sources in this order: the recorded local file, then a cache file, then the
            // remote stream.
            val playArgs = schema.createPlayArgs(mContext.rootContext, uri)
            val streamingExtraArgs = playArgs
                .getExtra(StreamingExtraArgs::class.java)
                ?: throw b_2(-1, "没有设置流媒体参数", null)

            val decodeErrorManager = mContext.getManager(MediaDecodeErrorManager::class.java)
            val localPathRepo = mContext.getManager(IPlayMediaLocalPathRepo::class.java)

            val localFileInfo = localPathRepo[uri]
            if (localFileInfo != null) {
                // run local file checks
                val localFileExpired = BkcFileUtil.needsDecryption(localFileInfo.localPath, streamingExtraArgs.canDownload())
                if (localFileExpired) {
                    AppLogger.w(TAG, "local file is expired")
                } else {
                    // A path with a decode error record for this engine is skipped rather than
                    // played again.
                    val hasError = decodeErrorManager.getRecord(localFileInfo.localPath, DecodeEngine.QQMusic) != null

                    if (hasError) {
                        AppLogger.w(TAG, withUriPrefix("local file has error record: $localFileInfo"))
                    } else {
                        try {
                            return createCryptoSource(Uri.fromFile(File(localFileInfo.localPath)), CryptoTypeResolver.getFileType(localFileInfo.localPath))
                        } catch (e: b_2) {
                            AppLogger.e(TAG, e, withUriPrefix("[createDataSourceForQQMusic] failed to create createLocalDataSource for local file info: $localFileInfo. finding another source."))
                        }
                    }
                }

                // Only an expired file forces the remote attempt here. When that attempt fails,
                // its error is attached as suppressed to a new exception. Other local failures
                // fall through to the fallback rules below.
                if (localFileExpired) {
                    try {
                        return createRemoteSource(playArgs)
                    } catch (e: Exception) {
                        val expiredException = b_2(
                            -1,
                            "本地文件过期，",
                            SourceException("QQMusicSource", "本地文件过期", uri.toString())
                        )
                        expiredException.addSuppressed(e)
                        throw expiredException
                    }
                }
            }

            // With fallback disabled, or for a song of type LOCAL, neither cache nor remote is
            // tried.
            if (!localFallbackEnabled || streamingExtraArgs.songType == SongType.LOCAL) {
                throw b_2(-1, "文件可能损坏，或者不支持此编码格式", null)
            }

            // The quality from the URI query is only compared with the arguments' quality and
            // logged when they differ.
            val desiredQuality = SongQuality.of(Integer.parseInt(uri.getQueryParameter("quality")))
            val qualityToPlay = streamingExtraArgs.quality

            if (qualityToPlay != desiredQuality) {
                AppLogger.i(TAG, withUriPrefix("[createDataSourceForQQMusic] play quality changed to $qualityToPlay because $desiredQuality is un-accessible"))
            }

            playArgs.putExtra(streamingExtraArgs)

            // Only the source built from the args' provider is searched for a cache file.
            val cacheFile = PlayPathLoader.findCacheFile2(
                listOf(SourceProvider.createSource(playArgs.provider)),
                playArgs,
                false
            )
            if (cacheFile != null && cacheFile.isValid) {
                val hasError = decodeErrorManager.getRecord(cacheFile.file.absolutePath, DecodeEngine.QQMusic) != null
                if (!hasError) {
                    try {
                        // Priority 1 files use EfePlayComponent. Any other priority is passed on
                        // as the crypto method, which accepts only 0, 2 or 3. For example,
                        // priority 4 throws, the catch below logs it, and playback falls back to
                        // the remote source.
                        return if (cacheFile.priority == 1) {
                            createLocalFileSource(playArgs, cacheFile.file)
                        } else {
                            createCryptoSource(
                                Uri.fromFile(cacheFile.file),
                                cacheFile.priority
                            )
                        }
                    } catch (e: b_2) {
                        AppLogger.e(TAG, e, withUriPrefix("[createDataSourceForQQMusic] failed to create createLocalDataSource for cache file: $cacheFile. fail back to remote data source."))
                    }
                }
            }

            return createRemoteSource(playArgs)
        }

        private fun createLocalFileSource(playArgs: PlayArgs, file: File): IDataSource {
            // Replaces playComponent, so later lifecycle events go to this component.
            playComponent = EfePlayComponent(mContext.rootContext, this@QQMusicAudioPlayer, playArgs, file)
            return playComponent.createDataSource()
        }

        private fun createCryptoSource(uri: Uri, @CryptoMethods cryptoMethod: Int): IDataSource {
            AppLogger.i(TAG, "[createLocalDataSource] crypto method for uri [%s] is [%d]", uri, cryptoMethod)
            // Method 1 is refused here because those files go through createLocalFileSource;
            // unknown methods throw as well.
            return when (cryptoMethod) {
                0, 2, 3 -> {
                    playComponent = LocalPlayComponent(this@QQMusicAudioPlayer, uri, mContext.rootContext, cryptoMethod)
                    playComponent.createDataSource()
                }
                1 -> throw b_2(-1, "use createEfeDataSource instead!", null)
                else -> throw b_2(-1, "unknown encrypt method: $cryptoMethod", null)
            }
        }

        private fun createHttpSource(uri: Uri): IDataSource {
            // No component is created for plain HTTP URIs, so playComponent keeps whatever value
            // it had before.
            return com.tencent.qqmusic.mediaplayer.upstream.f_2(
                uri,
                null,
                com.tencent.qqmusic.mediaplayer.network.b_2()
            )
        }

        override fun createNativeDataSource(): INativeDataSource? {
            return null
        }

        /**
         * The component is assigned before the restriction and permission checks, so even when
         * they throw, onError and getLoadException use this OnlinePlayComponent.
         */
        private fun createRemoteSource(playArgs: PlayArgs): IDataSource {
            playComponent = OnlinePlayComponent(mContext.rootContext, this@QQMusicAudioPlayer, playArgs)
            try {
                mContext
                    .getManager(INetworkRestrict::class.java)
                    .ensureNoRestrict(RestrictType.MediaPlay)
            } catch (e: Exception) {
                // Any restriction failure is wrapped with the original exception as its cause.
                throw b_2(-1, "网络受阻", e)
            }

            // The assertion relies on callers that have already confirmed the args carry
            // StreamingExtraArgs.
            val streamingArgs = playArgs.getExtra(StreamingExtraArgs::class.java)!!
            // A NULL quality means the song cannot be played, so the source fails with a
            // SourceException cause instead of building a stream.
            if (streamingArgs.quality === SongQuality.NULL) {
                throw b_2(-1, "权限受阻", SourceException(playArgs.provider, "没有播放权限", playArgs.uri.toString()))
            }
            return playComponent.createDataSource()
        }
    }
}
