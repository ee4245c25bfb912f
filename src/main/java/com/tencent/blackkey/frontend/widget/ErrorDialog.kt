/*
 * Shows the user a dialog for a failure, or a toast when there is no started activity to host one.
 * show() dismisses any earlier dialog, reduces the throwable to its root cause, and logs it.
 * Intercepted root causes stop there. Otherwise the root cause picks a no-network dialog or a
 * general error dialog, built on the activity's UI thread. showingDialog is shared by every path
 * so the next call can dismiss whatever is on screen.
 */
package com.tencent.blackkey.frontend.widget

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.tencent.blackkey.apn.restrict.exception.NoNetworkException
import com.tencent.qqmusicplayerprocess.network.io.NetworkCodes.isNetworkError as isNetworkNotAvailable
import com.tencent.blackkey.backend.frameworks.statistics.navigation.CurrentActivityPlugin
import com.tencent.blackkey.log.AppLogger
import com.tencent.blackkey.common.utils.delegate.WeakReferenceDelegateKt.weakReference as weak
import com.tencent.blackkey.common.frameworks.usecase.intercept.InterceptException as InterceptedException
import com.tencent.blackkey.common.json.ThrowableUtils
import com.tencent.blackkey.common.json.StringCombineKt.combine
import com.tencent.blackkey.common.json.NullableTextKt.ifEmptyString
import com.tencent.blackkey.frontend.utils.ThrowableExplanationKt.explainThrowable
import com.tencent.blackkey.frontend.utils.ViewContextKt.findActivity
import com.tencent.blackkey.frontend.utils.localize
import com.tencent.blackkey.frontend.utils.ThreadSchedulingKt.runOnUi
import com.tencent.blackkey.platform.AppContext
import com.tencent.qqmusiccommon.cgi.response.ModuleRespException as CgiResponseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Suppress("unused")
object ErrorDialog {
    @JvmField val instance = this
    /**
     * Holds the last dialog built by show() or the debug button, so the next show() call can
     * dismiss it first.
     */
    private var showingDialog: Dialog? by weak()
    /**
     * SimpleDateFormat is not thread-safe, so getDetailMessage formats under a lock on this
     * instance.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.getDefault())

    fun show(title: String, e: Throwable, detail: String = "", combineErrorMessage: Boolean = true) {
        // Any exception from dismissing the previous dialog is swallowed so it cannot stop the new
        // error from being logged and shown.
        try {
            showingDialog?.dismiss()
        } catch (ignored: Exception) {
            // ignored
        }
        val activity = CurrentActivityPlugin.instance.getCurrentStartedActivity()
        // Both the ignore check and the dialog choice use the root cause, so a NoNetworkException
        // wrapped in other exceptions still gets the no-network dialog.
        val cause: Throwable = ThrowableUtils.getRootCause(e)
        // Only InterceptedException root causes are skipped; they are logged as warnings and show
        // nothing.
        if (ignoreException(cause)) {
            AppLogger.w("ErrorDialog", "error ignored: $title. \ndetail: ${getDetailMessage(e)}")
            return
        } else {
            AppLogger.e("ErrorDialog", e, "error displayed: $title. \ndetail: ${getDetailMessage(e)}")
        }
        if (activity != null) {
            // The dialog is built and stored on the UI thread, so showingDialog changes only
            // there.
            activity.runOnUiThread {
                showingDialog = when {
                    cause is NoNetworkException -> {
                        showNoNetwork(activity)
                    }
                    cause is CgiResponseException -> {
                        // A null response code is treated as 0 before the network-error check.
                        if (isNetworkNotAvailable(cause.code ?: 0)) {
                            showNoNetwork(activity)
                        } else {
                            showGeneralError(activity, title, combineErrorMessage, detail, cause, e)
                        }
                    }
                    else -> {
                        showGeneralError(activity, title, combineErrorMessage, detail, cause, e)
                    }
                }
            }
        } else {
            // No foreground activity to host a dialog, fall back to a toast
            runOnUi(null, 0) {
                // The toast uses detail when it is non-empty; otherwise it uses the root cause's
                // explanation, then its message, then an empty string.
                BKToast.show("$title: ${if (TextUtils.isEmpty(detail)) ThrowableUtils.getRootCause(e).let { explainThrowable(it) ?: it.message ?: "" } else detail}")
            }
        }
    }

    private fun showGeneralError(activity: Activity, title: String, combineErrorMessage: Boolean, detail: String, e: Throwable, rawThrowable: Throwable): MaterialDialog {
        return MaterialDialog(activity).show {
            title(text = title)
            // When combining, detail and the explanation are joined by a newline. Otherwise
            // ifEmptyString picks between detail and the explanation or message.
            message(text = if (combineErrorMessage) {
                combine(detail, explainThrowable(e) ?: e.message ?: "", "\n")
            } else {
                ifEmptyString(detail, explainThrowable(e) ?: e.message)
            })

            // The stack-trace button is added only in debug builds.
            if (AppContext.get().env.isDebug) {
                neutralButton(text = "更多信息") {
                    findActivity(it.context)?.let {
                        // The debug dialog replaces the stored reference, so a later show()
                        // dismisses it instead of the general dialog.
                        showingDialog = showStackDialog(it, title, rawThrowable)
                    }
                }
            }

            positiveButton(text = localize("关闭"))
        }
    }

    private fun showStackDialog(activity: Activity, title: String, rawThrowable: Throwable): Dialog {
        val detail = getDetailMessage(rawThrowable)
        return MaterialDialog(activity).show {
            title(text = "详细信息(调试界面)")
            message(text = "$title\n$detail")
            neutralButton(text = "复制") {
                // The copy button puts the full detail text on the clipboard, labelled with the
                // raw throwable's message.
                val featureSystemService = it.context.getSystemService(Context.CLIPBOARD_SERVICE)
                (featureSystemService as ClipboardManager).setPrimaryClip(ClipData.newPlainText("播放错误：${rawThrowable.message}", detail))
            }
            positiveButton(text = localize("关闭"))
        }
    }

    private fun getDetailMessage(e: Throwable): String {
        // The timestamp uses the pattern above, for example 2024-01-05_13:45:10.
        val time = synchronized(simpleDateFormat) { simpleDateFormat.format(Date()) }
        return "时间：${time}\n错误信息：${e.message}\n根错误：${ThrowableUtils.getRootCause(e)}"
    }

    private fun ignoreException(e: Throwable): Boolean {
        return e is InterceptedException
    }

    private fun showNoNetwork(activity: Activity): MaterialDialog {
        return MaterialDialog(activity).show {
            title(text = "没有网络")
            message(text = "请检查网络连接后重试")
            positiveButton(text = localize("好的"))
        }
    }
}
