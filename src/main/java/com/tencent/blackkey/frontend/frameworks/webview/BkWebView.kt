/*
 * Hosts web pages with a JS bridge plugin engine and a set of WebView callbacks, and publishes the
 * page title as LiveData and page-finished signals as an Observable. Construction reads the
 * autoInit attribute and makes the view transparent. When autoInit is true, attaching to a window
 * runs initialize and detaching runs release. initialize builds the runtime and plugin engine
 * first, then a callback pack whose bridge needs that engine. release reads the lateinit fields
 * set by initialize, so the two calls must come in pairs and in that order.
 */
package com.tencent.blackkey.frontend.frameworks.webview

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tencent.blackkey.backend.frameworks.jsbridge.IJsBridgeConfig
import com.tencent.blackkey.backend.frameworks.jsbridge.IWebView
import com.tencent.blackkey.backend.frameworks.jsbridge.DefaultPluginRuntime
import com.tencent.blackkey.backend.frameworks.jsbridge.WebViewPluginBridge
import com.tencent.blackkey.backend.frameworks.jsbridge.WebViewPluginEngine
import com.tencent.blackkey.frontend.utils.ActivityFinder
import com.tencent.blackkey.platform.AppContext
import com.tencent.blackkey.platform.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * The WebView itself is built on a context created from an empty Configuration, while the activity
 * is still resolved from the context passed in.
 */
class BkWebView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0)
    : WebView(context.createConfigurationContext(Configuration()), attrs, defStyleAttr, defStyleRes), IWebView {

    /**
     * The `!!` makes construction throw when no activity can be found from the given context.
     */
    private val activity = ActivityFinder.findActivity(context)!!
    private lateinit var mRuntime: DefaultPluginRuntime
    private lateinit var mPluginEngine: WebViewPluginEngine
    private lateinit var mCallback: WebViewCallbacksPack

    /**
     * should call initialize and release in pair
     * if true, the initialize will be called by BkWebView itself
     */
    private var autoInit: Boolean = true

    val title: LiveData<String> = MutableLiveData()

    /**
     * PublishSubject replays nothing, so subscribers only see pages that finish after they
     * subscribe.
     */
    private val sourceSubject: Subject<PageFinishedEvent> = PublishSubject.create()

    val sourceEvent: Observable<PageFinishedEvent>
        get() = sourceSubject

    class PageFinishedEvent

    init {
        // This runs after the autoInit initializer above it, so the value read from the attributes
        // is the one kept.
        setup(attrs, defStyleAttr)
    }

    /**
     * Supplies the two-argument (Context, AttributeSet) constructor used by layout inflation,
     * because Kotlin default parameters alone produce no such overload.
     */
    constructor(context: Context, attrs: AttributeSet?)
            : this(context, attrs, 0, 0)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With autoInit false, the owner must call initialize and release itself.
        if (autoInit) {
            initialize()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (autoInit) {
            release()
        }
    }

    private fun setup(attrs: AttributeSet?, defStyleAttr: Int) {
        readAttributes(attrs, defStyleAttr)
        makeTransparent()
    }

    private fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BkWebView, defStyleAttr, 0)
        // Defaults to true when the attribute is absent.
        autoInit = a.getBoolean(R.styleable.BkWebView_autoInit, true)
        a.recycle()
    }

    fun initialize() {
        initJsBridge()
        attachCallbacks()
        onInitialized()
    }

    fun release() {
        // Throws UninitializedPropertyAccessException if initialize has not run.
        mPluginEngine.onDestroy()
        mCallback.clear()
        onReleased()
    }

    private fun initJsBridge() {
        mRuntime = DefaultPluginRuntime(this, activity)
        // Must run before attachCallbacks, because getCallbacks passes mPluginEngine to the bridge
        // callback.
        mPluginEngine = WebViewPluginEngine(context, mRuntime)
    }

    private fun attachCallbacks() {
        mCallback = WebViewCallbacksPack().apply {
            addListeners(getCallbacks())
        }.applyTo(this)
    }

    private fun onInitialized() {

    }

    private fun onReleased() {

    }

    private fun makeTransparent() {
        setBackgroundColor(Color.TRANSPARENT)
        // background can be null, so its alpha is zeroed only when one exists.
        background?.alpha = 0
    }

    /**
     * page finished
     */
    inner class PageFinishedCallback(host: WebView) : WebViewCallbacks(host) {
        override fun onPageFinished(view: WebView?, url: String?) {
            // Emits an empty marker and ignores the url.
            sourceSubject.onNext(PageFinishedEvent())
        }
    }

    inner class TitleCallback(host: WebView) : WebViewCallbacks(host) {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            // title is declared read-only but is created as MutableLiveData, so the cast holds.
            // setValue must be called on the main thread.
            super.onReceivedTitle(view, title)
            (this@BkWebView.title as MutableLiveData<String>).setValue(title)
        }
    }

    /**
     * Each call builds a fresh list of new callback instances, all bound to this view.
     */
    private fun getCallbacks(): List<WebViewCallbacks> =
            listOf(
                    SslErrorHandleCallbacks(this),
                    SysPickImageCallbacks(this),
                    WebViewPluginBridge(this, mPluginEngine),
                    TitleCallback(this),
                    PageFinishedCallback(this))
}
