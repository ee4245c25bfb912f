/*
 * A base Fragment that keeps its inflated view across view recreations, carries a media path node
 * and portal source through bundles, and reports when the enter transition has finished through a
 * delayed reactive stream. Subclasses supply their view through doOnCreateView and
 * doOnViewCreated. onCreateView goes either to the lazy pager view or to the cached view, and
 * onViewCreated skips the subclass hook when the view was reused. Lifecycle callbacks are
 * forwarded to the host activity's fragment plugin. onDestroy releases the cached view, the
 * RecyclerView adapters, the loading dialog, the pending handler callbacks and the tracked pagers.
 */
package com.tencent.blackkey.frontend.frameworks.baseactivity

import android.app.Application
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Transition
import androidx.viewpager.widget.ViewPager
import com.tencent.blackkey.backend.frameworks.statistics.ITracker
import com.tencent.blackkey.backend.frameworks.statistics.adapter.path.MediaPathPageChangeListener
import com.tencent.blackkey.backend.frameworks.statistics.path.MediaPathNode
import com.tencent.blackkey.backend.frameworks.statistics.path.PlayExtraInfo
import com.tencent.blackkey.backend.frameworks.statistics.path.PortalSource
import com.tencent.blackkey.backend.usecases.statistics.path.UseCase
import com.tencent.blackkey.log.AppLogger
import com.tencent.blackkey.frontend.frameworks.viewmodel.FunctionImpler
import com.tencent.blackkey.frontend.frameworks.viewmodel.IFunc
import com.tencent.blackkey.frontend.utils.SimpleTransitionListener
import com.tencent.blackkey.frontend.utils.ViewFinderKt
import com.tencent.blackkey.platform.AppContext
import com.tencent.portal.route.PortalRoute
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

abstract class BaseFragment : Fragment(), ITracker.Scene, FunctionImpler {
    /**
     * Assigning arguments runs the overridden setArguments, which fills mediaPathNode, so the
     * check confirms the node exists once construction reaches this point.
     */
    init {
        arguments = Bundle()
        if (!this::mediaPathNode.isInitialized) {
            throw IllegalStateException("mediaPathNode must be set after setArguments")
        }
    }

    private val _afterTransition = BehaviorSubject.create<Boolean>()
    /**
     * The BehaviorSubject replays its latest value to late subscribers; repeated values are
     * dropped, and each change reaches subscribers 10 ms later on the main thread.
     */
    val afterTransition = _afterTransition
        .distinctUntilChanged()
        .delay(10, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
    /**
     * Detaches itself after the first transition end, so true is pushed once per observed
     * transition.
     */
    private val transitionListener: SimpleTransitionListener = object : SimpleTransitionListener() {
        override fun onTransitionEnd(transition: Transition) {
            super.onTransitionEnd(transition)
            transition.removeListener(this)
            _afterTransition.onNext(true)
        }
    }
    /**
     * Set in onCreate to true only for a fragment with no parent fragment.
     */
    lateinit var focused: MutableLiveData<Boolean>

    final override lateinit var mediaPathNode: MediaPathNode

    /**
     * Weak references keep tracked pagers from being held alive by the fragment.
     */
    private val managedViewPagers = mutableListOf<WeakReference<ViewPager>>()

    inner class OptionMenuListener : Toolbar.OnMenuItemClickListener {
        // Because any short-circuits, the fragment handles the item first, and child fragments are
        // asked in order only until one returns true.
        override fun onMenuItemClick(item: MenuItem): Boolean {
            return onOptionsItemSelected(item) || childFragmentManager.fragments.any {
                it.onOptionsItemSelected(item)
            }
        }
    }
    private val optionMenuListener = OptionMenuListener()
    /**
     * Reset to true in onCreate and cleared by the first onStart after it.
     */
    private var isFirstStart = true
    /**
     * Every callback still queued on this handler is removed in onDestroy.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    open val canPlayAudio: Boolean = true
    open val showVinyl: Boolean = true
    protected open val showStatusBar: Boolean = true
    /**
     * When false, getOrCreateView inflates a fresh view on every call and never caches it.
     */
    var retainView = true
    private var _quited = false
    val quited
        get() = _quited

    override fun setArguments(args: Bundle?) {
        // A null bundle is stored as an empty Bundle, but the node is restored from the original
        // args, so null yields the default node.
        super.setArguments(args ?: Bundle())
        restoreMediaPathNodeFrom(args)
    }

    /**
     * The node goes into the arguments bundle rather than outState, so it returns through
     * setArguments when the fragment is restored; the portal source goes into outState and is read
     * back in onViewCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (this::mediaPathNode.isInitialized) {
            arguments!!.putParcelable(SAVE_INSTANCE_KEY_MEDIA_NODE, mediaPathNode)
        }
        source?.let {
            outState.putParcelable(SAVE_INSTANCE_KEY_PORTAL_SOURCE, it)
        }
    }

    private fun restoreMediaPathNodeFrom(bundle: Bundle?) {
        // The use case id comes from the concrete class's UseCase annotation, or 0 when the class
        // has none.
        val useCase = (javaClass.getAnnotation(UseCase::class.java))?.id ?: 0
        val defaultNode = MediaPathNode(ArrayList(), useCase)
        mediaPathNode = (bundle?.getParcelable(SAVE_INSTANCE_KEY_MEDIA_NODE)) ?: defaultNode
    }

    protected val application: Application
        get() {
            // Throws if the fragment is not attached to an activity.
            return activity!!.application
        }

    override var source: PortalSource? = null
    override val playExtraInfoParser: ((source: PortalSource) -> PlayExtraInfo)? = null
    /**
     * Runs only for classes annotated with PortalRoute: the optional parser is registered under
     * the route url before the source is built from createPortalSourceBundle, or from an empty
     * Bundle when that returns null.
     */
    private fun createPortalSource() {
        (javaClass.getAnnotation(PortalRoute::class.java))?.let {
            val url = it.url
            playExtraInfoParser?.let { parser ->
                PortalSource.registerParser(url, parser)
            }
            source = PortalSource.create(url, createPortalSourceBundle() ?: Bundle())
        }
    }

    protected open fun createPortalSourceBundle(): Bundle? = arguments

    /**
     * A non-null bitmap is shown as the cached view's background while the fragment is being
     * removed.
     */
    protected open fun doPrintAfterImage(rootView: View): Bitmap? = null

    /**
     * Whether popping the back stack may stop at this fragment.
     */
    open fun canPop(): Boolean = true

    protected fun finishAfterTransition(): Boolean = finish()

    protected fun finish(): Boolean {
        return try {
            // Returns false when there is no fragment manager, or when the pop throws and the
            // error is logged.
            fragmentManager?.let { FragmentUtilKt.popBackStackToLastValid(it, true, true) } ?: false
        } catch (ex: Throwable) {
            AppLogger.e(TAG, "[finish] ex: ", ex)
            false
        }
    }

    internal open fun onBackPressed(): Boolean {
        return try {
            // Tries the child back stack first; only when nothing there was popped does this
            // fragment finish itself.
            if (!FragmentUtilKt.safePopBackStack(childFragmentManager, false, null, 0)) finishAfterTransition() else true
        } catch (ex: Throwable) {
            AppLogger.e(TAG, "[onBackPressed] ex: ", ex)
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        isFirstStart = true
        val isRoot = parentFragment == null
        focused = MutableLiveData<Boolean>().apply { value = isRoot }
        getFragmentPlugin()?.onCreate(this)
    }

    private var inViewPager: InViewPager? = null
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A lazy placeholder is used only while the pager page is hidden and no view is cached
        // yet.
        return if (inViewPager?.showing == false && cachedView == null) {
            inViewPager?.createLazyView(inflater, container, savedInstanceState)
        } else {
            getOrCreateView(inflater, container, savedInstanceState)
        }
    }

    /**
     * True when getOrCreateView returned the already built view, so subclass setup in
     * doOnViewCreated runs once per cached view.
     */
    private var isViewCached = false
    abstract fun doOnCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isViewCached) {
            return
        }
        if (inViewPager?.showing == false) {
            return
        }
        doOnViewCreated(view, savedInstanceState)
        // On a fresh start the portal source is built and the transition is watched; on restore
        // the saved source is used and the transition counts as finished at once.
        if (savedInstanceState == null) {
            createPortalSource()
            observeTransition()
        } else {
            source = savedInstanceState.getParcelable(SAVE_INSTANCE_KEY_PORTAL_SOURCE)
            _afterTransition.onNext(true)
        }
    }
    abstract fun doOnViewCreated(view: View, savedInstanceState: Bundle?)

    override fun onStart() {
        super.onStart()
        getFragmentPlugin()?.onStart(this)
        if (isFirstStart) isFirstStart = false
    }

    override fun onResume() {
        super.onResume()
        getFragmentPlugin()?.onResume(this)
        // Only the root fragment sets status bar hiding on the activity, from showStatusBar.
        if (parentFragment == null) {
            (activity as? BaseActivity)?.setShouldHideStatusBar(!showStatusBar)
        }
    }

    override fun onPause() {
        super.onPause()
        getFragmentPlugin()?.onPause(this)
    }

    override fun onStop() {
        // The after image is drawn before super.onStop, while the fragment is being removed.
        if (isRemoving) {
            printAfterImage()
        }
        super.onStop()
        getFragmentPlugin()?.onStop(this)
    }

    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        getFragmentPlugin()?.onDestroy(this)
        loading?.dismiss()
        cachedView?.apply {
            // Every RecyclerView found under the cached view loses its adapter, and the view is
            // detached from its parent before the cache is cleared.
            ViewFinderKt.getAllChildrenBFS(this, -1) { it is RecyclerView }.map { it as RecyclerView }.forEach {
                it.adapter = null
            }
            forceRemoveParent(this)
        }
        cachedView = null
        inViewPager?.detach()
        // mapNotNull builds a new list that skips collected pagers, so unManageFragmentPager can
        // change managedViewPagers while this loop runs.
        managedViewPagers.mapNotNull { it.get() }.forEach {
            unManageFragmentPager(it)
        }
        super.onDestroy()
    }

    private var cachedViewBg: Drawable? = null
    private var hasAfterImage = false
    private var cachedView: View? = null
    private fun getOrCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (!retainView) {
            return doOnCreateView(inflater, container, savedInstanceState)
        }

        if (cachedView == null) {
            // do first time created
            cachedView = doOnCreateView(inflater, container, savedInstanceState)
            isViewCached = false

        } else {
            // handled return same view
            isViewCached = true
            // A reused view gets back the background it had before the after image, and it is
            // taken off its old parent so it can be added to the new container.
            removeAfterImage()
            forceRemoveParent(cachedView!!)
        }
        return cachedView
    }

    private var loading: Dialog? = null
    // Looks up the fragment plugin of the hosting BaseActivity.
    private fun getFragmentPlugin(): FragmentPlugin? {
        return (activity as? BaseActivity)?.fragmentPlugin
    }

    private fun observeTransition() {
        ((enterTransition as? Transition) ?: (sharedElementEnterTransition as? Transition))?.let {
            _afterTransition.onNext(false)
            it.removeListener(transitionListener)
            it.addListener(transitionListener)
        } ?: _afterTransition.onNext(true)
    }

    private fun removeAfterImage() {
        if (hasAfterImage) {
            cachedView?.background = cachedViewBg
            cachedViewBg = null
            hasAfterImage = false
        }
    }

    private fun printAfterImage() {
        // Skipped when the fragment is detached, has an enter transition, or has no visible child
        // fragment.
        if (isDetached || enterTransition != null || !childFragmentManager.fragments.any { it.isVisible }) {
            return
        }
        try {
            val rootView = cachedView ?: return
            val transitionBitmap = doPrintAfterImage(rootView) ?: return
            // The original background is saved so removeAfterImage can restore it when the view is
            // reused.
            cachedViewBg = rootView.background
            rootView.apply {
                visibility = View.VISIBLE
                background = BitmapDrawable(context.resources, transitionBitmap)
            }
            hasAfterImage = true
        } catch (e: Throwable) {
            AppLogger.error(TAG, e, "failed to printAfterImage")
        }
    }

    override fun onInvoke(func: IFunc): Boolean {
        when (func) {
            is IFunc.ShowDialog -> {
                // Any open dialog is dismissed first, so at most one loading dialog is referenced.
                loading?.dismiss()
                activity?.let {
                    loading = AppContext.from(it).getConfig(UiControllerConfig::class.java).createLoadingDialog(it, func)
                }
            }
            is IFunc.CancelDialog -> {
                loading?.cancel()
                loading = null
            }
            is IFunc.DismissDialog -> {
                loading?.dismiss()
                loading = null
            }
            is IFunc.Finish -> finish()
            else -> throw NoWhenBranchMatchedException()
        }
        // Every listed request counts as handled; any other request throws.
        return true
    }


    // Tracks the pager and attaches lifecycle and media path listeners to it.
    protected fun manageFragmentPager(viewPager: ViewPager, listener: ViewPager.OnPageChangeListener? = null) {
        managedViewPagers.add(WeakReference(viewPager))
        viewPager.addOnPageChangeListener(LifeCycleOnPageChangeListener(childFragmentManager, viewPager, listener))
        viewPager.addOnPageChangeListener(MediaPathPageChangeListener(mediaPathNode, viewPager))
    }

    protected fun unManageFragmentPager(viewPager: ViewPager) {
        // Only the tracking entry is dropped; the page change listeners added in
        // manageFragmentPager stay on the pager.
        managedViewPagers.removeAll { it.get() == viewPager }
    }

    companion object {
        private const val SAVE_INSTANCE_KEY_MEDIA_NODE = "SAVE_INSTANCE_KEY_MEDIA_NODE"
        private const val SAVE_INSTANCE_KEY_PORTAL_SOURCE = "SAVE_INSTANCE_KEY_PORTAL_SOURCE"
        private const val TAG = "BaseFragment"

        fun forceRemoveParent(view: View) {
            (view.parent as? ViewGroup)?.apply {
                // The index check stops removeView from running when the parent no longer lists
                // the view as a child; then the view's parent pointer is cleared directly.
                if (indexOfChild(view) >= 0) removeView(view)
                else viewParentField?.set(view, null)
            }
        }

        private val viewAssignParentMethod by lazy {
            try {
                View::class.java.getDeclaredMethod("assignParent", ViewParent::class.java).apply { isAccessible = true }
            } catch (ex: Exception) {
                null
            }
        }

        /**
         * Looked up by reflection on View and made accessible; it is null if the lookup fails, and
         * forceRemoveParent's fallback then does nothing.
         */
        private val viewParentField by lazy {
            try {
                View::class.java.getDeclaredField("mParent").apply { isAccessible = true }
            } catch (ex: Exception) {
                null
            }
        }
    }
}
