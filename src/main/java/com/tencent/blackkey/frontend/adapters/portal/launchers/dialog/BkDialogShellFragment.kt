/*
 * Hosts a DialogContentFragment as a child inside a styled dialog window. Callers chain content(),
 * contentConfig(), setWidth() and setHeight() and then call show(activity). All of these must run
 * before the view is created, because onCreateView reads them. onCreateView styles the window,
 * sizes the container, wires the close button and attaches the content. onResume places the window
 * at the top or leaves it centred, and onDismiss tells the content that the dialog has closed.
 */
package com.tencent.blackkey.frontend.adapters.portal.launchers.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.disposables.CompositeDisposable
import com.tencent.blackkey.log.AppLogger
import com.tencent.blackkey.frontend.utils.ColorUtils
import com.tencent.blackkey.frontend.utils.ScreenMetrics
import com.tencent.blackkey.frontend.utils.ThemeAttrsKt
import com.tencent.blackkey.platform.R

class BkDialogShellFragment : DialogFragment() {

    private var contentFragment: DialogContentFragment? = null

    private var contentConfig: DialogContentFragment.Config = DialogContentFragment.Config()
    fun contentConfig(config: DialogContentFragment.Config): BkDialogShellFragment {
        this.contentConfig = config
        return this
    }

    /**
     * Clamped to the screen width: on a 1080-wide screen setWidth(2000) stores 1080.
     * setWidth(MATCH_PARENT) keeps -1, because min(-1, 1080) is -1.
     */
    private var width: Int = ViewGroup.LayoutParams.MATCH_PARENT
    fun setWidth(width: Int): BkDialogShellFragment {
        this.width = Math.min(width, ScreenMetrics.screenWidth())
        return this
    }

    private var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    /**
     * Clamped to the screen height the same way; a negative special value such as WRAP_CONTENT
     * passes through unchanged.
     */
    fun setHeight(height: Int): BkDialogShellFragment {
        this.height = Math.min(height, ScreenMetrics.screenHeight())
        return this
    }

    private val disposble = CompositeDisposable()

    fun content(fragment: DialogContentFragment): BkDialogShellFragment {
        this.contentFragment = fragment
        return this
    }

    fun show(activity: FragmentActivity?) {
        // A null or finishing activity makes this a no-op, and exceptions thrown while showing are
        // logged, not propagated.
        if (activity != null && !activity.isFinishing) {
            try {
                show(activity.supportFragmentManager, TAG)
            } catch (e: Exception) {
                AppLogger.instance.error(TAG, e, "failed to show dialog")
            }
        }
    }

    companion object {
        const val TAG = "BkDialogShellFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires an attached activity; the frameless style uses the theme resolved from
        // dialogTheme, with 0 as the fallback.
        setStyle(STYLE_NO_FRAME, ThemeAttrsKt.resolveResource(R.attr.dialogTheme, activity!!, 0))
    }

    override fun onResume() {
        super.onResume()
        val dialog = dialog
        if (dialog != null && dialog.window != null && activity != null) {
            val lp = dialog.window!!.attributes
            // Centred mode keeps the window's default gravity; top mode pins it to the top, offset
            // by topMargin.
            if (contentConfig.isCentered) { // center
                // do nothing
            } else { // top
                lp.gravity = Gravity.TOP
                lp.y = contentConfig.topMargin
            }
            dialog.window?.attributes = lp
            // The window fills the screen; the visible size comes from the container's layout
            // params set in onCreateView.
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Without content there is nothing to host, so the shell closes itself and creates no
        // view.
        if (contentFragment == null) {
            dismiss()
            return null
        }
        val dialog = dialog!!
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window
            ?.setBackgroundDrawable(ColorDrawable(ColorUtils.blend(Color.BLACK, contentConfig.backgroundColor)))
        dialog.setCanceledOnTouchOutside(contentConfig.isCanceledOnTouchOutside)

        val view = inflater.inflate(R.layout.dialog_shell_fragment, container)

        val frameLayout = view.findViewById<View>(R.id.fragment_container)!!.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginEnd = contentConfig.marginEnd
                marginStart = contentConfig.marginStart
            }
        }

        // The clamped values from setWidth and setHeight size the content container, not the
        // window.
        frameLayout.layoutParams.width = width
        frameLayout.layoutParams.height = height

        view.findViewById<View>(R.id.dialog_close_btn)!!.apply {
            visibility = if (contentConfig.isCloseButtonVisible) View.VISIBLE else View.GONE
        }.setOnClickListener {
            contentFragment?.dismiss()
        }

        // The content is attached as a child fragment inside the container, under this class's
        // TAG.
        childFragmentManager
            .beginTransaction()
            .add(R.id.fragment_container, contentFragment!!, TAG)
            .commit()

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears any subscriptions collected in the composite when the fragment is destroyed.
        disposble.dispose()
    }

    override fun dismiss() {
        // Dismiss failures are logged and swallowed, so callers never see an exception from
        // dismiss().
        try {
            super.dismiss()
        } catch (e: Exception) {
            AppLogger.instance.error(TAG, e, "dismiss failed")
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The content is notified only after the shell's own dismissal has been handled.
        contentFragment?.respondDismissed()
    }
}
