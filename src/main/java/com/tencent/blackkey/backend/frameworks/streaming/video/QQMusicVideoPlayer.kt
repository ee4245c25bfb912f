/*
 * Wraps an ijk media player behind IMediaPlayer2, turning a URI into a prepared player and passing
 * its events on to registered listeners. play rebuilds the player through initPlayer, then prepare
 * picks a path by scheme: content, file and resource URIs go straight to the player, while http,
 * https and the schema's own URIs try a local file, then a remote URI list, or go directly through
 * the VideoManager proxy. The inner listener turns native callbacks into state changes and
 * onMessage codes, while playStartTime and playbackTime add up real play time. On release, stats
 * are written into a Bundle and sent to listeners as extras.
 */
package com.tencent.blackkey.backend.frameworks.streaming.video

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.Surface
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import com.tencent.blackkey.backend.frameworks.media.uri.MediaRegistry
import com.tencent.blackkey.backend.frameworks.media.video.MvId
import com.tencent.blackkey.backend.frameworks.media.video.QQVideoStreamingExtraArgs
import com.tencent.blackkey.backend.frameworks.media.video.VideoUriLoader
import com.tencent.blackkey.backend.frameworks.streaming.audio.LocalFileManager
import com.tencent.blackkey.backend.frameworks.playback.error.PlayerException as CommonPlayerException
import com.tencent.blackkey.backend.frameworks.statistics2.BundleStatSink
import com.tencent.blackkey.backend.frameworks.streaming.audio.statistics.ReportCodeMapper
import com.tencent.blackkey.backend.frameworks.statistics2.PlayStatConstants
import com.tencent.blackkey.backend.frameworks.statistics2.StatBundleWriter
import com.tencent.blackkey.backend.frameworks.statistics2.StatCollectible
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt
import com.tencent.blackkey.common.json.Event
import com.tencent.blackkey.common.json.NetworkProber
import com.tencent.blackkey.media.player.ErrorUploadCollector
import com.tencent.blackkey.media.file.FileOperation
import com.tencent.blackkey.media.player.PlayerInfoCollector
import com.tencent.blackkey.media.error.DataSourceException
import com.tencent.blackkey.apn.NetworkUtil
import com.tencent.blackkey.apn.restrict.AccessType
import com.tencent.blackkey.apn.restrict.INetworkRestrict
import com.tencent.blackkey.apn.restrict.exception.NoNetworkException
import com.tencent.blackkey.platform.AppContext
import com.tencent.qqmusic.mediaplayer.upstream.UpstreamException
import com.tencent.qqmusiccommon.util.NetworkConnectTestCache
import com.tencent.qqmusic.proxy.VideoManager
import dordara.wave.IMediaPlayer2
import dordara.wave.MediaPlayerListener
import dordara.wave.PlaybackException
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import kotlin.math.max

class QQMusicVideoPlayer(
    private val context: Context,
    private val displayCreator: DisplayCreator,
    private val schema: IVideoSchema
) : StatCollectible, IMediaPlayer2 {

    companion object {
        /**
         * Process-wide flag shared by every player instance; it is set before VideoManager.init
         * runs, so an init that throws is not retried by later calls.
         */
        private var sdkInitiated = false

        /**
         * Synchronized on the companion object, so the check and set of sdkInitiated cannot
         * interleave between two threads.
         */
        @Synchronized
        private fun initSdkIfNeeded(context: Context) {
            if (sdkInitiated) return
            sdkInitiated = true

            VideoManager.init(context)
            VideoManager.getInstance().setLogger(PlayerLogger())
        }

        /**
         * Maps a null String to "".
         */
        fun String?.get(): String = this ?: ""
    }

    /**
     * create is called for every new player in initPlayer and again for message 8 while prepared,
     * so each call should return the Surface to draw on at that moment.
     */
    interface DisplayCreator {
        fun create(): Surface
    }

    // seek requested before the player is prepared, applied in onPrepared
    private var pendingSeek = 0L

    /**
     * Set in onError and cleared only in initPlayer; while non-null it keeps onCompletion from
     * marking the completed state and makes accept report error codes.
     */
    private var playError: CommonPlayerException? = null

    /**
     * Replaced in initPlayer after release has sent the previous play's stats, so each play
     * reports its own values.
     */
    private var report = PlayerStatVars()

    inner class InnerMediaPlayerListener :
        IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnVideoSizeChangedListener {

        override fun onVideoSizeChanged(mp: IMediaPlayer?, width: Int, height: Int, sarNum: Int, sarDen: Int) {
            notify { onVideoSizeChanged(width, height) }
        }

        // State 1 is set before the pending seek so any seekTo arriving from now on goes straight
        // to the player; e.g. seekTo(5000) made before preparation stored 5000, which is sent here
        // and then reset to 0.
        override fun onPrepared(mp: IMediaPlayer) {
            setState(1)
            if (pendingSeek != 0L) {
                mp.seekTo(pendingSeek)
                pendingSeek = 0L
            }
            if (playWhenReady) {
                playStartTime = SystemClock.elapsedRealtime()
                mp.start()
            } else {
                mp.pause()
            }

            report.setPrepareEndTime(System.currentTimeMillis())
        }

        override fun onBufferingUpdate(mp: IMediaPlayer, percent: Int) {
            notify { onBufferingUpdate(percent) }
        }

        // Closes the open play interval; state 2 then keeps stop and release from adding the same
        // interval again.
        override fun onCompletion(mp: IMediaPlayer) {
            if (playWhenReady) {
                // A zero start time means no interval was opened, so the added gap comes out as
                // zero instead of the whole uptime.
                if (playStartTime == 0L) playStartTime = SystemClock.elapsedRealtime()
                playbackTime += SystemClock.elapsedRealtime() - playStartTime
            }
            if (playError == null) {
                setState(2)
            }
        }

        // The interval is closed and immediately reopened because stop() below adds the time since
        // playStartTime again; reopening keeps that second addition near zero.
        override fun onError(mp: IMediaPlayer, what: Int, extra: Int): Boolean {
            if (playWhenReady) {
                if (playStartTime == 0L) playStartTime = SystemClock.elapsedRealtime()
                playbackTime += SystemClock.elapsedRealtime() - playStartTime
                playStartTime = SystemClock.elapsedRealtime()
            }

            playError = CommonPlayerException(what, extra, 0)
            try {
                stop()
            } catch (e: IllegalStateException) {
                setState(0)
            }
            notify {
                // An HTTP read error recorded by the proxy listener in prepareResource is reported
                // in preference to the bare what/extra code.
                val exception = sourceReadException
                if (exception != null) {
                    onError(PlaybackException("source read error", exception))
                } else {
                    onError(PlaybackException(
                        "ijk player error",
                        VideoPlaybackException(sourceUri?.toString(), "player error: $what - $extra", lastUriList)
                    ))
                }
            }
            return false
        }

        override fun onInfo(mp: IMediaPlayer, what: Int, data1: Int): Boolean {
            // Native info codes are mapped onto onMessage codes: 701 to 1 (buffering start,
            // passing what and data1 on for the second-buffer count), 702 to 2, 3 to 9, 10002 to
            // 11 and 6 to 12, which sets the seek protection that onSeekComplete clears; other
            // codes are ignored.
            when (what) {
                701 -> onMessage(1, what, data1, null)
                702 -> onMessage(2, 0, 0, null)

                3 -> onMessage(9, 0, 0, null)
                10002 -> onMessage(11, 0, 0, null)

                6 -> onMessage(12, 0, 0, null)
            }
            return false
        }

        override fun onSeekComplete(mp: IMediaPlayer) {
            report.setProtecting(false)
            notify { onSeekComplete() }
        }
    }

    /**
     * Listeners registered through addListener; notify fires a block on them.
     */
    private val listeners: Event<MediaPlayerListener> = Event()

    private val mediaPlayerListener = InnerMediaPlayerListener()

    private var player: IjkMediaPlayer? = null

    /**
     * Handle of the URI resolution started in prepareBkSchema; initPlayer disposes it before
     * building a new player, so a resolution still running for an earlier play is cancelled.
     */
    private var uriLoading: Disposable? = null

    /**
     * The URI passed to play and returned by currentUri, unlike sourceUri, which is the resolved
     * stream address.
     */
    private var uri: Uri? = null

    private var loop = false

    // 0: idle, 1: prepared, 2: completed
    private var state: Int = 0

    /**
     * Wall-clock time stamped by setState and the playWhenReady setter.
     */
    private var _playTime: Long = 0

    /** 起播以来真实的播放时间统计
     */
    private var playStartTime = 0L
    /**
     * playStartTime holds elapsedRealtime at the start of the open play interval, 0 meaning none;
     * playbackTime is the sum of closed intervals, e.g. playing 0–4 s, pausing, then 10–13 s gives
     * 7000 ms.
     */
    private var playbackTime = 0L

    /**
     * 获取到播放链接列表后赋值
     */
    private var lastUriList: UriList? = null

    /**
     * 数据源交给播放器后就赋值
     */
    private var sourceUri: Uri? = null

    /**
     * Filled by the HTTP error listener registered in prepareResource; cleared in prepare and
     * release.
     */
    private var sourceReadException: Exception? = null

    /**
     * 是否开启网络限制
     */
    private var enableNetworkRestrict: Boolean = false

    /**
     * Leaving the prepared state while playing stamps _playTime; every change is announced with
     * the current playWhenReady.
     */
    private fun setState(state: Int) {
        if (this.state == 1 && playWhenReady && state != 1) {
            _playTime = System.currentTimeMillis()
        }
        this.state = state
        notify { onPlayerStateChanged(playWhenReady, state) }
    }

    /**
     * Order matters: the pending resolution is disposed and release sends the old play's stats
     * using the old report and sourceUri, and only afterwards are the error, report and timers
     * reset.
     */
    override fun initPlayer() {
        initSdkIfNeeded(context)

        // 释放播放器
        uriLoading?.dispose()
        release()
        playError = null
        report = PlayerStatVars()
        playbackTime = 0L
        playStartTime = 0L

        // release just above clears loop whenever a previous player existed, so looping for a new
        // play takes effect only through a setLoop call made after play.
        player = IjkMediaPlayer().apply {
            setOnVideoSizeChangedListener(mediaPlayerListener)
            setOnPreparedListener(mediaPlayerListener)
            setOnBufferingUpdateListener(mediaPlayerListener)
            setOnCompletionListener(mediaPlayerListener)
            setOnErrorListener(mediaPlayerListener)
            setOnSeekCompleteListener(mediaPlayerListener)
            setOnInfoListener(mediaPlayerListener)
            setSurface(displayCreator.create())
            setVideoDecodeMode(1)
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1)
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1) // 开启精确seek
            isLooping = loop
        }
    }

    /**
     * The prepare start time is set after initPlayer because initPlayer replaces report;
     * playWhenReady is set before prepare so onPrepared starts playback, while state is still idle
     * so the setter itself does not start the player.
     */
    override fun play(uri: Uri) {
        this.uri = uri
        initPlayer()
        report.setPrepareStartTime(System.currentTimeMillis())
        playWhenReady = true
        prepare(uri)
    }

    override fun stop() {
        // A completed play (state 2) was already counted by onCompletion.
        if (playWhenReady && state != 2) {
            if (playStartTime == 0L) playStartTime = SystemClock.elapsedRealtime()
            playbackTime += SystemClock.elapsedRealtime() - playStartTime
        }

        pendingSeek = 0
        player?.stop()
        setState(0)
        playWhenReady = false
    }

    override fun release() {
        // Without a player there is nothing to release, so no stats are sent for an empty or
        // already released player.
        if (player == null) return

        if (playWhenReady && state != 2) {
            if (playStartTime == 0L) playStartTime = SystemClock.elapsedRealtime()
            playbackTime += SystemClock.elapsedRealtime() - playStartTime
        }

        pendingSeek = 0

        // Stats are sent before sourceUri is cleared, because accept reads the CDN host and vkey
        // from it.
        sendStat(this)
        sourceUri?.let { VideoManager.getInstance().removeHttpErrorListener(it.toString()) }

        player?.release()
        loop = false
        player = null
        sourceUri = null
        sourceReadException = null

        setState(0)
        playWhenReady = false
    }

    /**
     * Only in idle state is the position held for onPrepared; in prepared or completed state it
     * goes to the player at once and any held value is dropped.
     */
    override fun seekTo(positionMs: Long) {
        var pending = positionMs
        if (state != 0) {
            player?.seekTo(positionMs)
            pending = 0L
        }

        pendingSeek = pending
    }

    override fun setLoop(loop: Boolean) {
        this.loop = loop
        player?.isLooping = loop
    }

    /**
     * While the player reports playing, the open interval is added to the closed total, clamped at
     * zero; otherwise only the closed total counts.
     */
    override val playTime: Long
        get() = if (player?.isPlaying == true) {
            max(0, playbackTime + SystemClock.elapsedRealtime() - playStartTime)
        } else {
            playbackTime
        }

    override val currentPosition: Long
        get() = player?.currentPosition ?: 0L

    override val playDuration: Long
        get() = player?.duration ?: 0L

    override val playbackState: Int
        get() = state

    /**
     * Setting the same value does nothing; the native player is paused or resumed only when
     * prepared, otherwise the value is kept for onPrepared to act on.
     */
    override var playWhenReady: Boolean = false
        set(value) {
            val lastPlayWhenReady = field
            if (lastPlayWhenReady == value) return
            if (!lastPlayWhenReady && state == 1) {
                // Adding now minus _playTime leaves _playTime equal to the current time.
                _playTime += System.currentTimeMillis() - _playTime
            }
            field = value
            if (playbackState == 1) {
                if (value) {
                    internalResume()
                } else {
                    internalPause()
                }
            }
            notify { onPlayerStateChanged(value, playbackState) }
        }

    private fun internalPause() {
        // calculate pause time
        if (playStartTime == 0L) playStartTime = SystemClock.elapsedRealtime()
        playbackTime += SystemClock.elapsedRealtime() - playStartTime

        player?.pause()
    }

    private fun internalResume() {
        // Opens a new interval that internalPause, stop, release, onCompletion or onError will
        // close.
        playStartTime = SystemClock.elapsedRealtime()

        player?.start()
    }

    override fun addListener(listener: MediaPlayerListener) {
        listeners.register(listener)
    }

    override fun removeListener(listener: MediaPlayerListener) {
        listeners.unregister(listener)
    }

    override val currentUri: Uri?
        get() = uri

    override val audioSessionId: Int
        get() = player?.audioSessionId ?: 0

    /**
     * Receives the codes produced by onInfo as well as calls from outside the class.
     */
    override fun onMessage(what: Int, arg1: Int, arg2: Int, args: Any?) {
        when (what) {

            // buffering start
            1 -> {
                // Only buffering after playback has moved past position 0 while playing counts as
                // a second buffer, so the initial load is left out.
                if (playWhenReady && currentPosition > 0) {
                    report.recordSecondBufferCount(arg1, arg2)
                }
                notify { onBufferingStart() }
            }

            // buffering end
            2 -> {
                report.setSurfaceSeekingProtect(false)
                notify { onBufferingEnd() }
            }
            6 -> {
                notify { onPlayerEvent(args) }
            }
            7 -> {
                notify { onStopped() }
            }
            // surface changed
            8 -> {
                // The surface is replaced only for a prepared player; in other states the next
                // initPlayer asks displayCreator for one anyway.
                if (state == 1) {
                    player!!.setSurface(displayCreator.create())
                }
            }
            // video rendering start
            9 -> {
                report.setVideoRendered(true)
                notify { onVideoRenderStart() }
            }
            10 -> {
                notify { onAudioRenderStart() }
            }

            // audio rendering start
            11 -> {
                report.setAudioRendered(true)
            }
            12 -> {
                report.setProtecting(true)
            }

            // network restriction switch
            13 -> {
                // Read by prepareResource, which checks network restriction only when this is on
                // and the URI is not cached.
                enableNetworkRestrict = (arg1 == 1)
            }

            else -> {
            }
        }
    }

    override fun accept(errorUploadCollector: ErrorUploadCollector) {
    }

    /**
     * The player error codes are written first and overwritten with the mapped codes of
     * sourceReadException when both exist; then the report's values and the CDN host, resolved IP
     * and vkey of sourceUri are added.
     */
    override fun accept(collector: PlayerInfoCollector) {
        playError?.let {
            collector.putInt(PlayStatConstants.INSTANCE.error, it.what)
            collector.putLong(PlayStatConstants.INSTANCE.errorCode, it.error.toLong())
        }
        playError?.let {
            sourceReadException?.let {
                ReportCodeMapper.INSTANCE.toReportCode(it).let {
                    collector.putInt(PlayStatConstants.INSTANCE.error, it.error)
                    collector.putLong(PlayStatConstants.INSTANCE.errorCode, it.errorCode)
                }
            }
        }
        report.report(collector)
        sourceUri?.let {
            collector.putString(PlayStatConstants.INSTANCE.cdn, it.host)
            collector.putString(PlayStatConstants.INSTANCE.cdnip, NetworkProber.getIpWithLocalCache(it.toString()))
            collector.putString(PlayStatConstants.INSTANCE.host, it.host)
            collector.putString(PlayStatConstants.INSTANCE.vkey, it.getQueryParameter("vkey"))
        }
    }

    override fun sendStat(bundle: Bundle) {
        notify {
            onStat(bundle)
        }
    }

    /**
     * 检查是否有缓存
     */
    override fun isCached(uri: Uri): Boolean {
        // The SDK must be set up before VideoManager is queried; URIs the schema turns into
        // streaming args always count as not cached.
        initSdkIfNeeded(context)

        return when (schema.createVideoStreamingArgs(context.modularContext(), uri)) {
            null -> VideoManager.getInstance().isCached(uri.toString())
            else -> false
        }
    }

    /**
     * Two writers fill the same Bundle from the collectible, which then sends it; for this player
     * sendStat delivers it to listeners as extras.
     */
    private fun sendStat(collectible: StatCollectible) {
        val bundle = Bundle()

        val keys = mutableSetOf<FileOperation>()
        collectible.accept(StatBundleWriter(bundle))
        collectible.accept(BundleStatSink(bundle, keys))

        collectible.sendStat(bundle)
    }

    /**
     * 处理播放链接
     */
    private fun prepare(uri: Uri) {
        // The last read error is cleared so an old one is not reported for the new source; a URI
        // with any other scheme is not prepared, leaving the state idle.
        sourceReadException = null
        val scheme = uri.scheme
        when {
            scheme == "http" || scheme == "https" || scheme == schema.getSchema() -> prepareBkSchema(uri)
            scheme == ContentResolver.SCHEME_ANDROID_RESOURCE ||
                scheme == ContentResolver.SCHEME_CONTENT ||
                scheme == ContentResolver.SCHEME_FILE -> prepareRawUri(uri)
        }
    }

    private fun prepareRawUri(uri: Uri) {
        player!!.setDataSource(context, uri)
        player!!.prepareAsync()
    }

    /**
     * Without streaming args the URI goes to the proxy directly; with them the local file is tried
     * first and any error from it falls back to the remote list, and a final error reaches
     * listeners as onError without changing the state.
     */
    private fun prepareBkSchema(uri: Uri) {
        val safeReceiver = schema.createVideoStreamingArgs(context.modularContext(), uri)
        uriLoading = when (safeReceiver) {
            null -> {
                Completable.fromAction {
                    prepareResource(uri)
                }
            }
            else -> {
                tryLocalFile(uri, safeReceiver).onErrorResumeNext {
                    tryRemoteUri(uri, safeReceiver)
                }
            }
        }.subscribe(Action { }, Consumer {
            notify { onError(PlaybackException("failed to play: $safeReceiver", it)) }
        })
    }

    /**
     * Throwing on a missing file or on lower quality than requested (compare < 0) is what triggers
     * the remote fallback in prepareBkSchema.
     */
    private fun tryLocalFile(uri: Uri, streamingSafeReceiver: QQVideoStreamingExtraArgs): Completable {
        return Completable.fromAction {
            val localFileInfo = AppContext.get().getManager(LocalFileManager::class.java).getLocalFile(uri)
            localFileInfo ?: throw RuntimeException("can't play from local file: ${localFileInfo}")
            if (VideoQuality.Companion.compare(localFileInfo.quality, streamingSafeReceiver.quality.value) < 0) {
                throw RuntimeException("can't play from local file: $localFileInfo")
            }

            player?.apply {
                setDataSource(localFileInfo.path, null)
                prepareAsync()
            } ?: throw NullPointerException()
        }
    }

    /**
     * Because this runs inside onErrorResumeNext, the exception for quality NULL becomes the
     * stream's error and reaches the subscriber's error consumer.
     */
    private fun tryRemoteUri(uri: Uri, streamingSafeReceiver: QQVideoStreamingExtraArgs): Completable {
        if (streamingSafeReceiver.quality == VideoQuality.NULL) {
            throw DataSourceException("QQMusicSource", "没有播放权限", uri.toString())
        }
        // load uri
        return createUriLoader(MediaRegistry.mvIdOf(uri), streamingSafeReceiver).doOnSuccess {
            notify { onUriListLoaded(it) }
        }.map { uriList ->
            lastUriList = uriList
            val resultUri = uriList.findUri(streamingSafeReceiver.format, streamingSafeReceiver.quality, true)?.uri
            if (resultUri == null) {
                throw DataSourceException(
                    "QQMusicSource", "数据源错误", uri.toString(), QualityUnavailableException(
                        "没有对应品质的播放链接(${streamingSafeReceiver.format}, ${streamingSafeReceiver.quality})", uriList
                    )
                )
            }
            prepareResource(resultUri)
        }.toCompletable()
    }

    /**
     * sourceUri is set first so the HTTP error listener and the stats can see it; a restriction
     * failure becomes an UpstreamException that travels to the subscriber's error consumer.
     */
    private fun prepareResource(uri: Uri) {
        sourceUri = uri
        val uriString = uri.toString()
        val videoManager = VideoManager.getInstance()
        if (enableNetworkRestrict && !videoManager.isCached(uriString)) {
            try {
                AppContext.get().getManager(INetworkRestrict::class.java).ensureNoRestrict(AccessType.MediaPlay)
            } catch (e: Exception) {
                throw UpstreamException(-1, "流量受阻", e)
            }
        }
        val response = videoManager.getUrl(uriString)
        // The cache rate becomes a rounded percentage, e.g. 0.374 gives 37.
        report.setCachePercentage(Math.round(videoManager.getCachedSizeRate(uriString) * 100).toInt())
        // Registered under the URI string; release removes it using the same string taken from
        // sourceUri.
        videoManager.addHttpErrorListener(uriString) { _, url, errorType, errorCode, _, _, _, retCode, retSubCode ->
            sourceReadException = when (NetworkUtil.isConnected()) {
                true -> VideoHttpReadException(sourceUri?.toString(), lastUriList, "failed to load uri. retCode: $retCode, retSubCode: $retSubCode", url, errorCode, retCode.toInt())
                false -> NoNetworkException("没有网络")
            }

            if (0L != retCode && 90 == errorType && !(16 == errorCode || 17 == errorCode)) {
                NetworkConnectTestCache.fetchDefault()
            }
        }
        // The player reads from the address VideoManager returns for the URI instead of from the
        // URI itself.
        player!!.setDataSource(context, Uri.parse(response))
        player!!.prepareAsync()
    }

    private fun createUriLoader(streamingExtraArgs: QQVideoStreamingExtraArgs): Single<UriList> {
        return AppContext.get().getManager(VideoUriLoader::class.java)
            .load(streamingExtraArgs)
    }

    /**
     * Only the mediaId is passed to the loader; format and quality are picked afterwards by
     * findUri in tryRemoteUri.
     */
    private fun createUriLoader(id: MvId, streamingSafeReceiver: QQVideoStreamingExtraArgs): Single<UriList> {
        return createUriLoader(QQVideoStreamingExtraArgs(streamingSafeReceiver.mediaId))
    }

    /**
     * Runs the block against each listener registered in listeners.
     */
    private fun notify(block: MediaPlayerListener.() -> Unit) {
        listeners.fire(block)
    }

    /** What the video view calls: setDataSource plays the uri; getState is the playback state. */
    fun setDataSource(uri: Uri) = play(uri)

    /**
     * Raw state value: 0 idle, 1 prepared, 2 completed.
     */
    fun getState(): Int = state

    private fun Context.modularContext() = ModularContextKt.getModularContext(this)

    // The player's events, told to a video listener under its own names.
    private fun MediaPlayerListener.onVideoSizeChanged(width: Int, height: Int) {
        (this as? VideoPlayerListener)?.onVideoSizeChanged2(width, height)
    }

    private fun MediaPlayerListener.onBufferingUpdate(percent: Int) {}

    /**
     * Reports the player's position at the moment the seek completes.
     */
    private fun MediaPlayerListener.onSeekComplete() = onSeekCompleted(currentPosition)

    /**
     * Buffering start and end both go to onBufferingChanged, with true and false.
     */
    private fun MediaPlayerListener.onBufferingStart() = onBufferingChanged(true)

    private fun MediaPlayerListener.onBufferingEnd() = onBufferingChanged(false)

    private fun MediaPlayerListener.onPlayerEvent(args: Any?) {}

    private fun MediaPlayerListener.onStopped() {}

    /**
     * Listeners that are not VideoPlayerListener instances receive nothing for the first frame.
     */
    private fun MediaPlayerListener.onVideoRenderStart() {
        (this as? VideoPlayerListener)?.onFirstFrame(true)
    }

    private fun MediaPlayerListener.onAudioRenderStart() {}

    /**
     * Stats bundles built in sendStat are delivered as onExtras.
     */
    private fun MediaPlayerListener.onStat(bundle: Bundle) = onExtras(bundle)

    private fun MediaPlayerListener.onUriListLoaded(uriList: UriList) {
        (this as? VideoPlayerListener)?.onPlaylistChanged(uriList)
    }
}
