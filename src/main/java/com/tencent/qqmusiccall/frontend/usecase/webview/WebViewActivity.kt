/*
 * Hosts a web page whose behaviour comes from a Config2 that is parcelled into the launching
 * intent under "ARG_CONFIG". onCreate wires things up in a set order: it reads the config, sets up
 * the toolbar and action-bar mode, applies the web settings and user agent, and subscribes to the
 * page's source events so config.execJs can run. Only then does it load homePage. A shared
 * CompositeDisposable collects that subscription and any log-upload request, and onDestroy
 * disposes it before releasing and destroying the WebView. Back presses step through the WebView
 * history before leaving the activity, and the options menu can offer a manual log upload.
 */
package com.tencent.qqmusiccall.frontend.usecase.webview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.tencent.blackkey.backend.frameworks.logging.upload.SendLogsToRemote
import com.tencent.blackkey.backend.usecases.statistics.path.PathNodeProvider
import com.tencent.blackkey.frontend.adapters.viewmodel.SingleLiveEvent
import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity
import com.tencent.blackkey.frontend.frameworks.viewmodel.FunctionInvoker
import com.tencent.blackkey.frontend.frameworks.viewmodel.IFunc
import com.tencent.blackkey.frontend.frameworks.webview.BkWebView
import com.tencent.blackkey.frontend.utils.highlight
import com.tencent.blackkey.frontend.utils.NotchScreenAdapter
import com.tencent.blackkey.frontend.utils.updateLayoutParams
import com.tencent.blackkey.frontend.widget.ErrorDialog
import com.tencent.blackkey.platform.AppContext
import com.tencent.portal.annotations.Destination
import com.tencent.qqmusiccall.R
import com.tencent.qqmusiccommon.config.CgiConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

@PathNodeProvider(id = 4000)
@Destination(
    url = "portal://blackkey/web",
    launcher = "activity",
    description = "H5浏览页面"
)
class WebViewActivity : BaseActivity(), FunctionInvoker {

    /**
     * invoke hands each IFunc to FunctionInvokerHelper.dispatch with this activity, and
     * getFunctionInvoker exposes this event holder.
     */
    private val invoker = SingleLiveEvent<IFunc>()
    override fun getFunctionInvoker() = invoker
    override fun invoke(func: IFunc) = FunctionInvoker.FunctionInvokerHelper.dispatch(this, func)
    /**
     * Holds the container's original behavior, taken once from the layout, so setActionBarVisible
     * can put it back after clearing it.
     */
    private var appBarBehavior: CoordinatorLayout.Behavior<View>? = null

    lateinit var config: Config2
    lateinit var webview: BkWebView
    private lateinit var disposable: CompositeDisposable

    /**
     * Carries the launch options across the intent, and only homePage is required. The parcel
     * format is positional: homePage, three booleans written as 1 or 0 ints, then execJs and
     * userAgent.
     */
    data class Config2(
        val homePage: String,
        val showActionBar: Boolean = true,
        val needLogin: Boolean = false,
        val hideWebView: Boolean = false,
        val execJs: String = "",
        val userAgent: String = ""
    ) : Parcelable {

        override fun toString(): String {
            return "Config(homePage=" + homePage + ", showActionBar=" + showActionBar + ", needLogin=" + needLogin +
                    ", hideWebView=" + hideWebView + ", execJs=" + execJs + ", userAgent=" + userAgent + ")"
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order here must stay in step with the read order in
         * ConfigCreator.createFromParcel, or fields would be read into the wrong slots.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(homePage)
            dest.writeInt(if(showActionBar) 1 else 0)
            dest.writeInt(if(needLogin) 1 else 0)
            dest.writeInt(if(hideWebView) 1 else 0)
            dest.writeString(execJs)
            dest.writeString(userAgent)
        }

        class ConfigCreator: Parcelable.Creator<Config2> {
            /**
             * Reads the fields in the order writeToParcel wrote them. Any non-zero int becomes
             * true, and a null string read back throws through the !!.
             */
            override fun createFromParcel(source: Parcel): Config2 {
                return Config2(
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readString()!!,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Config2?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Config2> = ConfigCreator()
        }
    }

    companion object {

        /**
         * Uses the view's window token, so the view must be attached to a window for the keyboard
         * to be hidden.
         */
        fun hideSoftInput(view: View) {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /**
         * For example, a serverEnv of 2 maps to 5 and a serverEnv of 3 maps to 7, while any value
         * outside 0 to 3 gives -1.
         */
        private fun mapHostType(serverEnv: Int): Int {
            return when (serverEnv) {
                0 -> 0
                1 -> 3
                2 -> 5
                3 -> 7
                else -> -1
            }
        }

        /**
         * Rebuilt on each read. With a host type of 1, the result is "cv/<version>
         * channelId/<channel> cgiSeverEnv/3", its parts joined by single spaces.
         */
        private val userAgent: String
            get() {
                val list = mutableListOf<String>()
                list.apply {
                    add("cv/" + AppContext.getInstance().env.versionNumber)
                    add("channelId/" + AppContext.getInstance().env.channel)
                    add("cgiSeverEnv/" + mapHostType(CgiConfig.getHostType()))
                }
                return TextUtils.join(" ", list)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.webview_activity_action_bar)

        disposable = CompositeDisposable()

        // The activity cannot run without a config, so a missing extra fails here with a
        // NullPointerException.
        config = intent.getParcelableExtra("ARG_CONFIG")!!

        registerFunctionInvoker(this, this)

        // This must be captured before setActionBarVisible runs below. Otherwise hiding the bar
        // would null the behavior first, and it could never be restored.
        appBarBehavior = (findViewById<View>(R.id.webviewContainer)!!.layoutParams as CoordinatorLayout.LayoutParams).behavior

        val toolbar = findViewById<Toolbar>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_arrow_back_white_40dp, theme)

        setActionBarVisible(config.showActionBar)
        findViewById<View>(R.id.back_btn)!!.setOnClickListener{
            onBackPressed()
        }

        webview = findViewById(R.id.webview)!!

        setupWebSettings(webview)

        // The title LiveData is observed with this activity as the lifecycle owner, so toolbar
        // updates stop once the activity is destroyed.
        webview.initialize()
        webview.title.observe(this,
            ToolbarTitleObserver(toolbar)
        )

        // This replaces the WebView's default user agent with the app string. Any config.userAgent
        // is then appended after one space, and an empty one leaves the app string as it is.
        webview.settings.userAgentString = userAgent
        if (config.userAgent.isNotEmpty()) {
            webview.settings.userAgentString = webview.settings.userAgentString + " " + config.userAgent
        }

        // Each source event is moved to the main thread, which WebView calls such as
        // evaluateJavascript require, and then config.execJs runs if it is non-empty.
        val subscription = webview.sourceEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if(config.execJs.isNotEmpty()) {
                    webview.evaluateJavascript(config.execJs, null)
                }
            })

        disposable.add(subscription)

        // INVISIBLE, unlike GONE, keeps the WebView in the layout while the page still loads.
        if(config.hideWebView) {
            webview.visibility = View.INVISIBLE
        }

        // Loading comes last so the first request already uses the settings and user agent set
        // above.
        webview.loadUrl(config.homePage)
    }

    /**
     * Disposing first stops any pending callback from touching the WebView after release and
     * destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
        webview.release()
        webview.destroy()
    }

    /**
     * The keyboard is hidden before navigation, and the activity only closes once the WebView has
     * no history to go back to.
     */
    override fun onBackPressed() {
        hideSoftInput(webview)
        if (webview.canGoBack()){
            webview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The upload menu appears only when the launcher sets ARG_SHOW_UPLOAD_LOG to true; otherwise
     * the default menu handling applies.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (intent.getBooleanExtra("ARG_SHOW_UPLOAD_LOG", false)) {
            menuInflater.inflate(R.menu.feedback_menu, menu)
            return true
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Shows a loading state and sends the app's log directory through SendLogsToRemote. On
        // success it hides the loading state and shows a dialog with the response id. On error it
        // shows ErrorDialog, then hides the loading state. The request joins the disposable, so
        // leaving the activity cancels it.
        if (item.itemId == R.id.action_upload_logs) {
            invoke(IFunc.ShowLoading("正在上传..."))
            disposable.add(AppContext.getInstance()
                .useCaseHandler
                .execute(SendLogsToRemote(), SendLogsToRemote.GeneralRequest(this, AppContext.getInstance().storageConfig.logDir.file(), "手动上传", 3))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp ->
                    invoke(IFunc.HideLoading)
                    MaterialDialog(this).apply {
                        title(text = "上传成功")
                        message(text = "请将此屏截图发送给工作人员\n" + "id:${resp.id}")
                        positiveButton(text = "关闭".highlight())
                    }.show()
                }, { e ->
                    ErrorDialog.show("上传失败", e)
                    invoke(IFunc.HideLoading)
                })
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * When visible, the app bar shows, the separate back button hides, and the saved behavior
     * returns. When hidden, the reverse happens: the behavior is cleared and the notch holder
     * takes the status-bar height.
     */
    fun setActionBarVisible(isVisible: Boolean) {
        findViewById<View>(R.id.main_appbar_container)!!.fitsSystemWindows = isVisible
        findViewById<View>(R.id.main_appbar)!!.visibility = if (isVisible) View.VISIBLE else View.GONE
        findViewById<View>(R.id.back_btn)!!.visibility = if(isVisible) View.GONE else View.VISIBLE
        findViewById<View>(R.id.webviewContainer)!!.updateLayoutParams<CoordinatorLayout.LayoutParams> {
            behavior = if (isVisible) {
                appBarBehavior
            } else {
                null
            }
        }

        updateNotchHolder(!isVisible)
    }

    /**
     * The holder's height equals the status-bar height only when this is requested and the device
     * has a notch, and is 0 otherwise. Reassigning layoutParams makes the view lay itself out
     * again with the new height.
     */
    private fun updateNotchHolder(isVisible: Boolean) {
        val holder =  findViewById<View>(R.id.notch_holder)!!
        if (isVisible && NotchScreenAdapter.hasNotch(this)) {
            val layoutParams = holder.layoutParams
            layoutParams.height = NotchScreenAdapter.getStatusBarHeight(this)
            holder.layoutParams = layoutParams
        } else {
            val layoutParams = holder.layoutParams
            layoutParams.height = 0
            holder.layoutParams = layoutParams
        }
    }

    /**
     * JavaScript and DOM storage are enabled for the page, while saved passwords and all file and
     * file-URL access are disabled.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebSettings(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.savePassword = false
        webView.settings.allowFileAccess = false
        webView.settings.allowFileAccessFromFileURLs = false
        webView.settings.allowUniversalAccessFromFileURLs = false
    }
}
