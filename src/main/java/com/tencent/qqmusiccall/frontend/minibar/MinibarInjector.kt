/*
 * Shows a floating minibar on each FragmentActivity that resumes. It does this through one set of
 * activity lifecycle callbacks, registered on the Application while this manager lives. On each
 * resume it adds a fresh container at the bottom end, places a new MinibarFragment in it, and
 * replaces whatever the activity's last resume left there. The minibarEnabled flag sets the new
 * fragment's attached state when it is created, and every pause resets the flag to true.
 */
package com.tencent.qqmusiccall.frontend.minibar

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.tencent.blackkey.common.frameworks.moduler.IManager
import com.tencent.blackkey.common.frameworks.runtime.IModularContext
import com.tencent.blackkey.frontend.utils.ScreenMetrics
import com.tencent.qqmusiccall.frontend.usecase.minibar.IVinylController
import com.tencent.qqmusiccall.frontend.usecase.minibar.InternalVinylHandler
import java.util.UUID
import kotlin.math.abs

class MinibarInjector : IManager {

    /**
     * Read only when a fragment is created in showMinibarFragment.
     */
    private var minibarEnabled = true

    override fun onCreate(context: IModularContext) {
        // rootContext must be the Application for this cast to succeed.
        val context = context.rootContext as Application
        context.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    override fun onDestroy(context: IModularContext) {
        val context = context.rootContext as Application
        // Unregistering matches because lifecycleCallbacks is the same single object registered in
        // onCreate.
        context.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    // Adds a container anchored to the bottom end of the content view and returns its id.
    private fun addMinibarContainer(activity: Activity): Int {
        val content = activity.findViewById<FrameLayout>(android.R.id.content)!!
        val container = FrameLayout(activity)

        // toInt keeps the low 32 bits of the random value and abs drops the sign, giving an id
        // unlikely to clash with ids already in the layout.
        container.id = abs(UUID.randomUUID().mostSignificantBits.toInt())

        content.addView(
            container,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).also {
                it.gravity = Gravity.BOTTOM or Gravity.END
                it.marginEnd = ScreenMetrics.dpToPx(16f).toInt()
                it.bottomMargin = ScreenMetrics.dpToPx(88f).toInt()
            }
        )
        return container.id
    }

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {
            // Since this runs on every pause, a false set through setMinibarEnabled only reaches
            // fragments that a showMinibarFragment call creates before the next pause.
            setMinibarEnabled(true)
        }

        override fun onActivityResumed(activity: Activity) {
            showMinibarFragment(activity)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // A screen that shows or hides the vinyl itself gets its handler before its own onCreate goes on.
            if (activity is IVinylController && activity is FragmentActivity) activity.vinylHandler = InternalVinylHandler(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }
    }

    fun showMinibarFragment(activity: Activity) {
        if (activity !is FragmentActivity) return
        // No container or fragment is added to a screen that is already going away.
        if (activity.isFinishing || activity.isDestroyed) return

        val old = activity.supportFragmentManager.findFragmentByTag("MinibarFragment")
        // A fragment added to a container reports that container's id, so this finds the container
        // made by the previous show and detaches it, which keeps containers from piling up across
        // resumes.
        old?.let { activity.findViewById<View>(it.id) }?.let { (it.parent as? ViewGroup)?.removeView(it) }
        val fragment = MinibarFragment().also {
            it.setAttached(minibarEnabled)
        }
        // The old fragment is removed in the same transaction that adds the new one, so afterwards
        // the tag names the new fragment.
        activity.supportFragmentManager.beginTransaction()
            .also { old?.let(it::remove) }
            .add(
                addMinibarContainer(activity),
                fragment,
                "MinibarFragment"
            )
            .commitAllowingStateLoss()
    }

    fun setMinibarEnabled(enabled: Boolean) {
        minibarEnabled = enabled
    }
}
