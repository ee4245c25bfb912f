/*
 * Base activity that forwards each lifecycle callback and activity result to the shared
 * ActivityPlugin, and builds or restores the statistics path node and portal source during
 * onCreate. It acts on dialog and finish requests from view models through onInvoke. Back presses
 * go to the current started BaseFragment first. It shows or hides the status bar when the window
 * gains focus. Disposables, pending main-thread callbacks, plugin listeners, the loading dialog
 * and tracked pagers are released in onDestroy. mediaPathNode is set in onCreate, so
 * manageFragmentPager must only be called after it.
 */
package com.tencent.blackkey.frontend.frameworks.baseactivity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.tencent.blackkey.backend.frameworks.statistics.ITracker
import com.tencent.blackkey.backend.frameworks.statistics.adapter.path.MediaPathPageChangeListener
import com.tencent.blackkey.backend.frameworks.statistics.path.MediaPathNode
import com.tencent.blackkey.backend.frameworks.statistics.path.PlayExtraInfo
import com.tencent.blackkey.backend.frameworks.statistics.path.PortalSource
import com.tencent.blackkey.backend.usecases.statistics.path.UseCase
import com.tencent.blackkey.log.AppLogger
import com.tencent.blackkey.frontend.frameworks.viewmodel.FunctionImpler
import com.tencent.blackkey.frontend.frameworks.viewmodel.FunctionInvoker
import androidx.lifecycle.LifecycleOwner
import com.tencent.blackkey.frontend.frameworks.viewmodel.IFunc
import com.tencent.blackkey.frontend.utils.Immersive
import com.tencent.blackkey.frontend.helpers.fragment.CurrentFragmentTracker
import com.tencent.blackkey.platform.AppContext
import com.tencent.portal.route.PortalRoute
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

/**
 * Activity的基类，[AppCompatActivity]
 *
 */
abstract class BaseActivity : AppCompatActivity(), ITracker.Scene, FunctionImpler {
    companion object {
        private const val SAVE_INSTANCE_KEY_MEDIA_NODE = "SAVE_INSTANCE_KEY_MEDIA_NODE"
        private const val SAVE_INSTANCE_KEY_PORTAL_SOURCE = "SAVE_INSTANCE_KEY_PORTAL_SOURCE"
    }

    /**
     * Built from the runtime subclass name, so log lines show which concrete activity wrote them.
     */
    private val TAG: String = "BaseA[${this.javaClass.simpleName}]"
    /**
     * Kept current by fragmentPlugin, which gets this tracker as a listener in init, before any
     * fragment callback can arrive.
     */
    private val currentFragmentPlugin = CurrentFragmentTracker()
    private val disposable = CompositeDisposable()

    val fragmentPlugin = FragmentPlugin()
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the activity through a WeakReference; it is added to ActivityPlugin in onCreate and
     * removed in onDestroy.
     */
    val activityListener = LifeCycleDispatcher(WeakReference<Activity>(this))
    /**
     * Weak entries, so this list does not keep a pager alive; unManageFragmentPager removes
     * matching entries.
     */
    private val managedViewPagers: MutableList<WeakReference<ViewPager>> = mutableListOf()

    private var loadingDialog: Dialog? = null
    private var immersive: Boolean = false
    private var shouldHideStatusBar = false

    val currentFragment: Fragment?
        get() = currentFragmentPlugin.getCurrentStartedFragment()

    /**
     * Assigned in onCreate by restoreMediaPathNode; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    final override lateinit var mediaPathNode: MediaPathNode
    /**
     * Stays null with no PortalRoute annotation, when the saved bundle has no source, or when
     * creation throws.
     */
    final override var source: PortalSource? = null
        private set

    protected open fun getImmersive(): Boolean = immersive
    fun getShouldHideStatusBar() = shouldHideStatusBar
    fun setShouldHideStatusBar(shouldHideStatusBar: Boolean) {
        this.shouldHideStatusBar = shouldHideStatusBar
    }

    /**
     * Null by default, so createPortalSource registers no parser unless a subclass overrides this.
     */
    override val playExtraInfoParser: ((PortalSource) -> PlayExtraInfo)? = null

    init {
        fragmentPlugin.addLifeCycleListener(currentFragmentPlugin)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityPlugin.INSTANCE.addLifeCycleListener(activityListener)
        // Source and node are both set before ActivityPlugin.onCreate, so plugin listeners can
        // read them.
        createPortalSource(savedInstanceState)
        restoreMediaPathNode(savedInstanceState)
        ActivityPlugin.INSTANCE.onCreate(this)
    }

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveMediaPathNode(outState)
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        ActivityPlugin.INSTANCE.onStart(this)
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        // Subclasses opt in by overriding getImmersive; the mode is reapplied on every resume.
        if (getImmersive()) {
            Immersive.immersiveExceptStatusBar(this)
        }
        ActivityPlugin.INSTANCE.onResume(this)
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        ActivityPlugin.INSTANCE.onPause(this)
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        ActivityPlugin.INSTANCE.onStop(this)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message posted to mainHandler.
        mainHandler.removeCallbacksAndMessages(null)
        ActivityPlugin.INSTANCE.onDestroy(this)
        ActivityPlugin.INSTANCE.removeLifeCycleListener(activityListener)
        fragmentPlugin.clearListeners()
        disposable.dispose()
        loadingDialog?.run { dismiss() }
        // Pagers that were already garbage collected are skipped by mapNotNull; live ones have
        // their entries dropped.
        managedViewPagers.mapNotNull { it.get() }.forEach {
            unManageFragmentPager(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    @CallSuper
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs only when focus is gained, so the setting from setShouldHideStatusBar is reapplied
        // each time the window regains focus.
        if (hasFocus) {
            if (shouldHideStatusBar) {
                Immersive.hideStatusBar(this)
            } else {
                Immersive.showStatusBar(this)
            }
        }
    }

    @CallSuper
    override fun onBackPressed() {
        // A null current fragment, or one that is not a BaseFragment, counts as not captured, so
        // default back handling runs.
        val captured = (currentFragment as? BaseFragment)?.onBackPressed() ?: false
        if (!captured) {
            super.onBackPressed()
        }
    }

    @CallSuper
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ActivityPlugin.INSTANCE.dispatchActivityResult(this, requestCode, resultCode, data)
    }

    /** Disposed with the activity. */
    fun addDisposable(d: Disposable) {
        disposable.add(d)
    }

    @CallSuper
    override fun onInvoke(func: IFunc): Boolean {
        when (func) {
            is IFunc.ShowDialog -> {
                // The old dialog is dismissed before replacement, so at most one loading dialog is
                // referenced at a time.
                loadingDialog?.dismiss()
                loadingDialog = AppContext.from(this).getConfig(UiControllerConfig::class.java).createLoadingDialog(this, func)
            }
            is IFunc.CancelDialog -> {
                // cancel, unlike dismiss, also notifies the dialog's cancel listener before it
                // closes.
                loadingDialog?.cancel()
                loadingDialog = null
            }
            is IFunc.DismissDialog -> {
                loadingDialog?.dismiss()
                loadingDialog = null
            }
            is IFunc.Finish -> {
                finish()
            }
            else -> {
            }
        }
        // Every IFunc is reported as handled, including kinds that fall through to else.
        return true
    }

    /**
     * Lets subclasses write someDisposable.autoDispose(), which has the same effect as
     * addDisposable.
     */
    protected fun Disposable.autoDispose() {
        disposable.add(this)
    }

    protected fun manageFragmentPager(viewPager: ViewPager, listener: ViewPager.OnPageChangeListener? = null) {
        managedViewPagers += WeakReference(viewPager)
        val hostFragmentManager = supportFragmentManager
        // Two listeners are added: one for fragment lifecycle on page changes, one that reports
        // pages to mediaPathNode.
        viewPager.addOnPageChangeListener(LifeCycleOnPageChangeListener(hostFragmentManager, viewPager, listener))
        viewPager.addOnPageChangeListener(MediaPathPageChangeListener(mediaPathNode, viewPager))
    }

    protected fun unManageFragmentPager(viewPager: ViewPager) {
        managedViewPagers.removeAll { it.get() == viewPager }
    }

    private fun restoreMediaPathNode(bundle: Bundle?) {
        // A saved node wins; otherwise a fresh node gets an empty list and the UseCase annotation
        // id, or 0 when the class has no such annotation.
        mediaPathNode = bundle?.getParcelable<MediaPathNode>(SAVE_INSTANCE_KEY_MEDIA_NODE) ?: run {
            val useCaseAnnotation = javaClass.getAnnotation(UseCase::class.java)
            MediaPathNode(ArrayList(), useCaseAnnotation?.id ?: 0)
        }
    }

    private fun saveMediaPathNode(bundle: Bundle) {
        // The guard skips saving when onCreate never set the node.
        if (this::mediaPathNode.isInitialized) {
            bundle.putParcelable(SAVE_INSTANCE_KEY_MEDIA_NODE, mediaPathNode)
        }
        if (source != null) {
            bundle.putParcelable(SAVE_INSTANCE_KEY_PORTAL_SOURCE, source)
        }
    }

    private fun createPortalSource(saved: Bundle?) {
        // On recreation only the bundle is read, so the route annotation is not consulted and no
        // parser is registered again.
        source = if (saved != null) {
            saved.getParcelable<PortalSource>(SAVE_INSTANCE_KEY_PORTAL_SOURCE)
        } else {
            try {
                // The route url keys both the parser registration and the new source, built from
                // the intent extras or from an empty Bundle when there are none.
                this.javaClass.getAnnotation(PortalRoute::class.java)?.url?.let {
                    playExtraInfoParser?.run {
                        PortalSource.instance.registerPlayExtraInfoParser(it, this)
                    }
                    PortalSource.instance.create(it, intent?.extras ?: Bundle())
                }
            } catch (e: Throwable) {
                AppLogger.instance.e(TAG, "[createPortalSource] failed!, t=$e")
                null
            }
        }
    }
}
