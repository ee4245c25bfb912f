/*
 * Requests runtime, overlay and other permissions on behalf of an activity and reports the outcome
 * as Rx streams. requestGroup turns each ungranted permission of a group into a requestSingle
 * stream and runs them one after another. Each requestSingle may show a guide, then asks the
 * permission to request itself through an ActivityRequester. That requester parks a SingleEmitter
 * under a request code. The ActivityPlugin listeners registered in onCreate route the matching
 * permission or activity result back to that emitter. Successful grants are broadcast to
 * permissionEvents listeners, and blocked permissions are handed to the permission's
 * onPermissionForbidden.
 */
package com.tencent.qqmusiccall.backend.framework.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.tencent.blackkey.log.AppLogger
import com.tencent.blackkey.common.frameworks.moduler.IManager
import com.tencent.blackkey.common.frameworks.runtime.IModularContext
import com.tencent.blackkey.common.utils.EventDispatcher
import com.tencent.blackkey.frontend.frameworks.baseactivity.ActivityPlugin
import com.tencent.blackkey.frontend.utils.HtmlUtils
import com.tencent.blackkey.frontend.utils.createOverlayLayoutParams
import com.tencent.blackkey.frontend.utils.getFormattedString
import com.tencent.blackkey.frontend.utils.postOnUiThread
import com.tencent.portal.Logger2
import com.tencent.qqmusiccall.R
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger

class PermissionManager : IManager {
    interface PermissionEvent {
        fun onPermissionChanged(permission: IPermission)
    }

    /**
     * Listeners are told after each single permission is confirmed granted, not once per group.
     */
    val permissionEvents = EventDispatcher<PermissionEvent>()
    /**
     * Emitters waiting for a system callback, keyed by request code; an entry is removed as soon
     * as its result arrives.
     */
    private val pendingEmitters = mutableMapOf<Int, SingleEmitter<Boolean>>()
    /**
     * Starts at 1 and hands out one code per requestGroup call, shared by every permission in that
     * group.
     */
    private val requestCodeCounter = AtomicInteger(1)

    /**
     * Set in onCreate, so onCreate must run before requestGroup or the result callbacks are used.
     */
    private lateinit var mContext: IModularContext

    private val permissionResultListener = object : ActivityCompat.OnRequestPermissionsResultCallback {
        override fun onRequestPermissionsResult(i: Int, permissions: Array<out String>, grantResults: IntArray) {
            this@PermissionManager.onRequestPermissionsResult(i, permissions, grantResults)
        }
    }
    private val activityResultListener = object : ActivityPlugin.ActivityResultListener {
        override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
            onActivityResult(requestCode, resultCode, data)
        }
    }
    /**
     * Maps a request code to the permission being asked, so a result callback can re-check that
     * permission's state.
     */
    private val pendingPermissions = mutableMapOf<Int, IPermission>()

    /**
     * Registers the result listeners; without them a pending Single never completes.
     */
    override fun onCreate(context: IModularContext) {
        this.mContext = context
        ActivityPlugin.addPermissionListener(permissionResultListener)
        ActivityPlugin.addResultListener(activityResultListener)
    }

    override fun onDestroy(context: IModularContext) {
        ActivityPlugin.removePermissionListener(permissionResultListener)
        ActivityPlugin.removeResultListener(activityResultListener)
    }

    /**
     * Completes when every ungranted permission of the group ends up granted, and errors on the
     * first failure; later permissions in the group are then not requested.
     */
    fun requestGroup(activity: Activity, permissionGroup: PermissionGroup): Completable {
        // Filtering against the root context means an already granted group completes at once
        // without touching the activity.
        val permissionList = permissionGroup.permissions.filter { !it.granted(mContext.rootContext) }

        if (permissionList.isEmpty()) {
            return Completable.complete()
        }

        var requestCode = requestCodeCounter.andIncrement

        // request codes must stay positive
        if (requestCode < 0) {
            requestCodeCounter.set(1)
            requestCode = 1
        }

        // Wrapping in Single.just(...).flatMapObservable defers requestSingle until concat
        // subscribes to it. Each permission's setup therefore happens only after the previous one
        // has finished, which also keeps a single pending emitter per request code.
        val observables: List<Observable<Boolean>> = permissionList.map {
            Single.just(it).flatMapObservable { permission -> requestSingle(activity, permission, requestCode) }
        }

        return Observable.concat(observables)
                .toList()
                .doOnSuccess { results: List<Boolean> ->
                    if (!results.all { it }) {
                        throw RuntimeException("权限获取失败")
                    }
                }
                .ignoreElement()
    }

    /**
     * Emits true once the permission is granted, or fails with an error when it is refused; an
     * already granted permission short-circuits to true.
     */
    private fun requestSingle(activity: Activity, permission: IPermission, requestCode: Int): Observable<Boolean> {
        if (permission.granted(activity)) {
            return Observable.just(true)
        }

        // guide shown in an overlay window while the request is pending
        var guideView: View? = null
        // Captured by the guide callbacks below so the overlay view can be added and later
        // removed.
        val windowManager = mContext.rootContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        return (if (Permissions.OverlayPermission.granted(mContext.rootContext)) {
            Completable.complete()
        } else {
            // without overlay permission the guide is opened as a page first
            Single.fromCallable { permission.createGuide(activity) { } != null }
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable { aBoolean ->
                    if (aBoolean) {
                        Logger2.from(activity)
                                .url("portal://blackkey/permissionGuide")
                                .param("ARG_PERMISSION", permission as Serializable)
                                .build()
                                .launch()
                                .ignoreElements()
                                .onErrorComplete()
                    } else {
                        Completable.complete()
                    }
                }
        })
            .andThen(permission.request(activity, ActivityRequester(activity, pendingEmitters, requestCode))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { pendingPermissions[requestCode] = permission }
                .doOnSubscribe {
                    // Re-checks overlay permission on the UI thread, so a guide can still be shown
                    // if the guide page above led to it being granted. The view's own dismiss
                    // removes it early; doFinally removes it otherwise.
                    postOnUiThread {
                        if (Permissions.OverlayPermission.granted(mContext.rootContext)) {
                            val view = permission.createGuide(activity) {
                                guideView?.let { windowManager.removeView(it) }
                                guideView = null
                            }
                            if (view != null) {
                                val params = createOverlayLayoutParams()
                                params.format = PixelFormat.TRANSLUCENT
                                windowManager.addView(view, params)
                            }
                            guideView = view
                        }
                    }
                }
                .doFinally { guideView?.let { windowManager.removeView(it) } }
                .let { single ->
                    permission.confirm(activity)?.let { confirm ->
                        single.observeOn(AndroidSchedulers.mainThread()).flatMap { confirm }
                    } ?: single
                }
                .doOnSuccess { t: Boolean ->
                    if (!t) {
                        throw RuntimeException("权限获取失败")
                    } else {
                        permissionEvents.forEachListener {
                            onPermissionChanged(permission)
                        }
                    }
                }
                .doOnError {
                    if (it is PermissionException) {
                        permission.onPermissionForbidden(activity, it)
                    }
                }
                .toObservable())
    }

    /**
     * Bridges the callback-based Activity APIs to Singles, storing each emitter under the group's
     * request code before starting the system request.
     */
    private class ActivityRequester(private val mActivity: Activity, private val mPendingEmitters: MutableMap<Int, SingleEmitter<Boolean>>, private val requestCode: Int) : Requester {
        override fun request(intent: Intent): Single<Boolean> {
            return Single.create<Boolean> { e ->
                mPendingEmitters[requestCode] = e
                mActivity.startActivityForResult(intent, requestCode)
            }
        }

        override fun request(vararg permissions: String): Single<Boolean> {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Single.create<Boolean> { e ->
                    mPendingEmitters[requestCode] = e
                    mActivity.requestPermissions(permissions, requestCode)
                }
            } else {
                // Before Android M runtime permissions are granted at install time, so no request
                // is made.
                Single.just(true)
            }
        }
    }

    /**
     * Unknown request codes are ignored because remove returns null. The emitted value comes from
     * re-checking the permission, not from the grantResults array.
     */
    private fun onRequestPermissionsResult(i: Int, ss: Array<out String>, ints: IntArray) {
        pendingEmitters.remove(i)?.let { emitter ->
            val permission = pendingPermissions[i]!!
            emitter.onSuccess(permission.granted(mContext.rootContext))
        }
    }

    /**
     * The resultCode and data are not used; success is decided by re-checking the permission after
     * the settings or other screen returns.
     */
    private fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        pendingEmitters.remove(requestCode)?.let { emitter ->
            val permission = pendingPermissions[requestCode]!!
            emitter.onSuccess(permission.granted(mContext.rootContext))
        }
    }

    /**
     * A permission made of one or more manifest permission names that are requested together.
     */
    class PermissionSet(private vararg val permissions: String) : IPermission {
        /**
         * A value of 1 means PermissionGroup's SDK filter always keeps a PermissionSet.
         */
        override fun getRequireApi(): Int = 1

        override fun getName(): String = permissions.joinToString(",")

        override fun createGuide(context: Context, onDismiss: () -> Unit): View? =
                IPermission.DefaultImpls.createGuide2(this, context, onDismiss)

        override fun confirm(context: Context): Single<Boolean>? = IPermission.DefaultImpls.confirm2(this, context)

        override fun granted(context: Context): Boolean {
            // 0 is PackageManager.PERMISSION_GRANTED; with no names given, all() makes the set
            // count as granted.
            return permissions.all { context.checkCallingOrSelfPermission(it) == 0 }
        }

        override fun request(context: Activity, requester: Requester): Single<Boolean> {
            return when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                    // The requester's Boolean passes through unchanged unless some name is
                    // blocked, in which case the stream fails with a PermissionException listing
                    // only the blocked names.
                    requester.request(*permissions)
                            .doOnSuccess {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // denied without rationale means the user blocked further requests
                                    val deniedPermissions = getPermissionArray()
                                            .filter { context.checkCallingOrSelfPermission(it) == PackageManager.PERMISSION_DENIED && !context.shouldShowRequestPermissionRationale(it) }.toTypedArray()
                                    if (deniedPermissions.isNotEmpty())
                                        throw PermissionException("权限被禁用", deniedPermissions.toList())
                                }
                            }
                }
                else -> Single.just(true)
            }
        }

        /**
         * Shows a dialog listing the labels of the blocked permissions, one per line, with a
         * button that opens the screen from PermissionIntents.
         */
        override fun onPermissionForbidden(activity: Activity, e: PermissionException) {
            val map = e.permissions.map { getPermissionLabel(it, activity.packageManager) }
            val s = map.joinToString("\n")

            MaterialDialog(activity).show {
                title(text = "权限请求")

                message(text = "${getFormattedString(R.string.app_name, activity)}需要以下权限，以保证铃声的正常设置：\n\n$s")
                positiveButton(text = HtmlUtils.toBoldHtml("去开启")) {
                    val intent: Intent = PermissionIntents.getPermissionIntent(it.windowContext)
                    activity.startActivity(intent)
                }
                negativeButton(text = "取消")
            }
        }

        /**
         * Returns the system's label for a permission name, or null when the name is unknown on
         * this device.
         */
        private fun getPermissionLabel(name: String, manager: PackageManager): CharSequence? {
            try {
                val info = manager.getPermissionInfo(name, 0)
                return info.loadLabel(manager)
            } catch (e: PackageManager.NameNotFoundException) {
                AppLogger.e("", e, "failed to get permission label")
            }

            return null
        }

        fun getPermissionArray(): Array<out String> {
            return permissions
        }
    }

    /**
     * Permissions whose required API level is above the running SDK are dropped at construction,
     * so they are never requested or checked.
     */
    class PermissionGroup(val displayName: String, vararg permissions: IPermission) {
        val permissions = permissions.filter {
            Build.VERSION.SDK_INT >= it.requireApi
        }

        /**
         * An empty group, for example when every permission was dropped by the SDK filter, counts
         * as granted.
         */
        fun granted(context: Context): Boolean {
            return permissions.all { it.granted(context) }
        }
    }
}
