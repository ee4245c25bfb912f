/*
 * Turns a playback failure into a user-facing dialog or toast. The entry point logs the error,
 * lets the shared exception handler consume it if it can, and works out the media URI and the root
 * cause. For song URIs it loads the song before building a message; for other URIs it goes
 * straight to a general path on the UI thread. When no started activity is available, each path
 * shows a toast instead of a dialog. In debug environments the song dialog can open a detail
 * dialog whose text can be copied to the clipboard.
 */
package com.tencent.blackkey.frontend.widget

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import com.afollestad.materialdialogs.MaterialDialog
import com.tencent.blackkey.backend.frameworks.media.error.MediaUriException
import com.tencent.blackkey.backend.frameworks.media.uri.MediaExtraKey
import com.tencent.blackkey.backend.frameworks.media.uri.MediaRegistry
import com.tencent.blackkey.backend.frameworks.network.isNetworkNotAvailable
import com.tencent.blackkey.backend.frameworks.songinfo.SongInfoRepository
import com.tencent.blackkey.backend.frameworks.statistics.navigation.CurrentActivityPlugin
import com.tencent.blackkey.backend.frameworks.playback.error.PlayerException
import com.tencent.blackkey.backend.frameworks.streaming.audio.url.FetchException
import com.tencent.blackkey.backend.usecases.songswitch.SongAction
import com.tencent.blackkey.backend.usecases.songswitch.block.SwitchBlockException
import com.tencent.blackkey.backend.usecases.songswitch.config.SongBlockMessageManager
import com.tencent.blackkey.common.exception.ExceptionHandleKt
import com.tencent.blackkey.common.json.ThrowableUtils
import com.tencent.blackkey.log.AppLogger
import com.tencent.blackkey.frontend.utils.ThrowableExplanationKt
import com.tencent.blackkey.frontend.utils.localized
import com.tencent.blackkey.frontend.utils.ThreadSchedulingKt
import com.tencent.blackkey.media.error.DataSourceException
import com.tencent.blackkey.media.error.HttpReadException
import com.tencent.blackkey.platform.AppContext
import com.tencent.blackkey.platform.R
import com.tencent.component.song.SongHandle
import com.tencent.component.song.definition.SongQuality
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Date
import dordara.paradox.data.entity.PlayMediaInfo

object PlayErrorDialog {
    /**
     * Callable with a null info; the URI is then taken from the exception when it is one of the
     * two URI-carrying types.
     */
    fun show(info: PlayMediaInfo?, throwable: Throwable) {
        AppLogger.instance.error("PlayErrorDialog", throwable, "play error happened. $info")

        // When the shared handler reports that it handled the throwable, nothing is shown, so the
        // error never reaches the user twice.
        if (ExceptionHandleKt.handle(throwable)) {
            return
        }

        // The URI from info wins over the exception; any other exception with a null info leaves
        // uri null, which sends control to showDefault.
        val uri = info?.getUri() ?: when (throwable) {
            is MediaUriException -> Uri.parse(throwable.getUriString())
            is DataSourceException -> Uri.parse(throwable.getUriString())
            else -> null
        }

        // Messages and dialog choices below use the root cause, while ErrorDialog and the debug
        // detail receive the original throwable.
        val e = ThrowableUtils.getRootCause(throwable)

        // A null uri compares unequal to the song host, so it takes the else branch.
        if (uri?.host == MediaRegistry.songHost) {
            AppContext.getBaseContext().getManager(SongInfoRepository::class.java).getSong(MediaRegistry.getSongId(uri))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { songInfo ->
                    val activity = CurrentActivityPlugin.instance.getCurrentStartedActivity()
                    val msg = if (showBlockMessage(e)) {
                        // A missing or non-numeric quality parameter falls back to
                        // SongQuality.NULL; for example "abc" fails toIntOrNull and gives NULL.
                        val q = uri?.getQueryParameter(MediaExtraKey.quality.name)?.toIntOrNull()?.let { SongQuality.of(it) } ?: SongQuality.NULL
                        // Because + binds tighter than ?:, the fallback order is the block
                        // message, then the exception's localized message, then getMessage(e).
                        AppContext.getBaseContext().getManager(SongBlockMessageManager::class.java).getAny(songInfo, SongAction.PLAY, q) ?: e.localizedMessage ?: "" + getMessage(e)
                    } else {
                        getMessage(e)
                    }
                    if (activity != null) {
                        showPlayMediaDialog(songInfo, msg, uri, activity, e)
                    } else {
                        BKToast.showToast(msg)
                    }
                }, Consumer {
                    // If the song lookup fails, the general path is used. Because of observeOn, it
                    // is delivered on the main thread like the success case.
                    showDefault(uri, e, throwable)
                })
        } else {
            // Posted to the UI thread so that both branches build dialogs on the main thread.
            ThreadSchedulingKt.runOnUi(AppContext.getBaseContext(), 0) {
                showDefault(uri, e, throwable)
            }
        }
    }

    private fun showDefault(uri: Uri?, e: Throwable, throwable: Throwable) {
        // Looked up again here because this can run later than show(), after the song request or
        // the UI post.
        val activity = CurrentActivityPlugin.instance.getCurrentStartedActivity()
        if (activity != null) {
            showGeneralDialog(activity, "", getMediaIdInfo(uri), e, throwable)
        } else {
            BKToast.showToast(getMessage(e))
        }
    }

    /**
     * Chooses the form by root cause type: a simple dialog for HTTP read errors, a toast for fetch
     * errors, and ErrorDialog with the original throwable for all others.
     */
    private fun showGeneralDialog(
        activity: Activity,
        title: String = "",
        errorInfo: String = "",
        e: Throwable,
        throwable: Throwable
    ) {
        val msg = getMessage(e)
        if (e is HttpReadException) {
            MaterialDialog(activity)
                .title(text = "")
                .message(text = msg)
                .negativeButton(text = "".localized())
                .show()
        } else if (e is FetchException) {
            BKToast.showToast(msg)
        } else {
            // Media id text is only appended when getMediaIdInfo produced some.
            if (errorInfo.isEmpty()) {
                ErrorDialog.instance.show(title, throwable, "")
            } else {
                ErrorDialog.instance.show(title, throwable, "" + errorInfo)
            }
        }
    }

    private fun showPlayMediaDialog(songInfo: SongHandle, message: String, uri: Uri?, activity: Activity, throwable: Throwable) {
        MaterialDialog(activity).title(text = songInfo.name()).message(text = message).also {
            // The detail button exists only in debug environments.
            if (AppContext.from(activity).getEnv().isDebug()) {
                it.positiveButton(text = "") {
                    showStackDialog(uri, songInfo, throwable)
                }
            }
        }.negativeButton(text = "".localized()).show()
    }

    private fun showStackDialog(uri: Uri?, songInfo: SongHandle, throwable: Throwable) {
        // Resolved when the button is tapped; if no activity is started at that moment, nothing is
        // shown.
        val activity = CurrentActivityPlugin.instance.getCurrentStartedActivity()
        if (activity != null) {
            val msg = getDetailMessage(uri, songInfo, throwable)
            MaterialDialog(activity).run {
                title(text = "详细信息(调试界面)")
                message(text = msg)
                positiveButton(text = "") {
                    // Copies the same text that the detail dialog shows.
                    val clip = it.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = ClipData.newPlainText("" + throwable.message, msg)
                    clip.setPrimaryClip(clipData)
                }
                negativeButton(text = "".localized())
                show()
            }
        }
    }

    private fun getDetailMessage(uri: Uri?, songInfo: SongHandle, throwable: Throwable): String {
        // The timestamp uses SimpleDateFormat with the default locale and the device clock at the
        // moment of the call.
        return ("" + uri + "" + songInfo + "" + SimpleDateFormat("yyyy-MM-dd_HH:mm:ss").format(Date()) + ""
                + throwable.message + "" + ThrowableUtils.getRootCause(throwable))
    }

    /**
     * @return Retrieve something like id, vid or local path.
     */
    private fun getMediaIdInfo(uri: Uri?): String {
        // Examples: a URI with a different scheme is returned whole; a song URI with id=7 and
        // type=2 gives "7_2"; a missing query parameter is concatenated as the text "null".
        when {
            uri == null -> return ""
            uri.scheme != MediaRegistry.schema -> return uri.toString()
            else -> return when {
                uri.host == MediaRegistry.vidHost -> "" + uri.getQueryParameter(MediaExtraKey.vid.name) + "_" + uri.getQueryParameter(MediaExtraKey.fileId.name)
                uri.host == MediaRegistry.songHost -> "" + uri.getQueryParameter(MediaExtraKey.id.name) + "_" + uri.getQueryParameter(MediaExtraKey.type.name)
                else -> "unknown host"
            }
        }
    }

    private fun getMessage(throwable: Throwable): String {
        // PlayerException has one special error code with a fixed message; every other case shows
        // what, error and extra joined by colons.
        return when (throwable) {
            is HttpReadException -> "" + throwable.getStatusCode() + ":" + throwable.getResultState() + ")"
            is FetchException -> "" + when (throwable.getCode()) {
                // This code is also one that showBlockMessage accepts, so for song URIs the block
                // message normally takes precedence over this text.
                104003 -> {
                    "没有播放权限"
                }
                26 -> ""
                else -> {
                    // Codes that count as network unavailable use the localized network_broken
                    // resource.
                    if (throwable.getCode().isNetworkNotAvailable()) {
                        AppContext.getBaseContext().getString(R.string.network_broken)
                    } else {
                        ""
                    }
                }
            } + '(' + throwable.getCode() + ')'
            is PlayerException -> if (throwable.getError() == 66) {
                "播放错误：系统资源紧张，可重启手机后重试播放"
            } else {
                "${throwable.what}:${throwable.error}:${throwable.extra})"
            }
            else -> ThrowableExplanationKt.explainThrowable(throwable) ?: throwable.localizedMessage ?: ""
        }
    }

    // Errors whose message is taken from the song's block message.
    private fun showBlockMessage(e: Throwable): Boolean {
        return e is DataSourceException
            || e is SwitchBlockException
            || (e is FetchException && e.getCode() == 104003)
    }
}
