package com.tencent.tme.platform.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.navigation.result.OpenNative
import com.tencent.blackkey.log.AppLogger
import com.tencent.blackkey.common.frameworks.moduler.IManager
import com.tencent.blackkey.common.frameworks.runtime.IModularContext
import com.tencent.blackkey.common.json.Event
import com.tencent.blackkey.common.utils.RouterFragment
import com.tencent.blackkey.frontend.utils.OverlayUtilsKt.createOverlayParams
import com.tencent.tme.platform.permission.contracts.IPermissionManagerConfig
import com.tencent.tme.platform.permission.guide.PermissionGuideOverlayActivity
import com.tencent.tme.platform.permission.util.PermissionManagerConfigKt.getConfig
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger

class PermissionManager : IManager {

    private lateinit var context: IModularContext
    private lateinit var mConfig: IPermissionManagerConfig

    private val mPendingEmitters = mutableMapOf<Int, SingleEmitter<Boolean>>()
    private val requestCodeGenerator = AtomicInteger(1)
    private val mPermissionRequestCodeMapping = mutableMapOf<Int, IPermission>()

    val permissionEvent = Event<PermissionEvent>()

    interface PermissionEvent {
        fun onPermissionChanged(permission: IPermission)
    }

    override fun onCreate(context: IModularContext) {
        this.context = context
        this.mConfig = getConfig(context.rootContext)
    }

    override fun onDestroy(context: IModularContext) {
    }

    private inner class InnerRequester(private val mActivity: FragmentActivity, private val mRequestCode: Int) : RouterFragment.Callback, Requester {
        private val fragment = RouterFragment()
        private var added = false

        init {
            fragment.callbacks.register(this)
        }

        override fun requestIntent(intent: Intent): Single<Boolean> {
            return Single.create<Boolean> { emitter ->
                mPendingEmitters[mRequestCode] = emitter
                try {
                    fragment.startActivityForResult(intent, mRequestCode)
                } catch (ex: Throwable) {
                    emitter.onError(ex);
                }
            }.doOnSubscribe {
                registerFragment()
            }.doFinally {
                mActivity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
        }

        override fun requestPermissions(vararg permissions: String): Single<Boolean> {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Single.create<Boolean> { emitter ->
                    mPendingEmitters[mRequestCode] = emitter
                    try {
                        fragment.requestPermissions(permissions, mRequestCode)
                    } catch (ex: Throwable) {
                        emitter.onError(ex);
                    }
                }
            } else {
                Single.just(true)
            }.doOnSubscribe {
                registerFragment()
            }.doFinally {
                mActivity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            releaseRequest(requestCode)
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            tryReleaseRequest(requestCode)
        }

        private fun registerFragment() {
            if (!added) {
                mActivity.supportFragmentManager.beginTransaction().add(fragment, "PermissionFragment_$mRequestCode")
                    .commitAllowingStateLoss()
                mActivity.supportFragmentManager.executePendingTransactions()
                added = true
            }
        }
    }

    private fun tryReleaseRequest(requestCode: Int): Boolean {
        val emitter = mPendingEmitters.remove(requestCode) ?: return false
        val permission = mPermissionRequestCodeMapping[requestCode]!!
        emitter.onSuccess(permission.granted(context.rootContext))
        return true
    }

    private fun releaseRequest(requestCode: Int) {
        val emitter = mPendingEmitters.remove(requestCode) ?: return
        val permission = mPermissionRequestCodeMapping[requestCode]!!
        emitter.onSuccess(permission.granted(context.rootContext))
    }

    fun request(activity: FragmentActivity, permissionGroup: PermissionGroup): Completable {
        val toRequest = permissionGroup.permissions.filter { !it.granted(context.rootContext) }
        if (toRequest.isEmpty())
            return Completable.complete()

        val generatedCode = requestCodeGenerator.andIncrement.let {
            if (it < 0) {
                requestCodeGenerator.set(1)
                1
            } else it
        }
        return Observable.concat(toRequest.map { permission ->
            Single.just(permission)
                .flatMapObservable { p ->
                    // 如果权限已开启了
                    if (p.granted(activity)) {
                        // 直接发 true
                        Observable.just(true)
                    } else {
                        var guideView: View? = null
                        val windowManager = context.rootContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        // 如果用户能看到权限指引
                        val guideCompletable: Completable = if (SpecialPermissions.SystemOverlay.granted(context.rootContext)) {
                            Completable.complete()
                        } else {
                            Single.fromCallable { p.createGuide(activity) {} != null }
                                .observeOn(AndroidSchedulers.mainThread())
                                .flatMapCompletable { showGuide ->
                                    if (showGuide) {
                                        // 展示权限指引页
                                        Completable.create { emitter ->
                                            OpenNative.of(activity)
                                                .startForResult(
                                                    Intent(activity, PermissionGuideOverlayActivity::class.java)
                                                        .putExtra("ARG_PERMISSION", p as Serializable),
                                                    object : OpenNative.NavigateCallable {
                                                        override fun onActivityResult(resultCode: Int, data: Intent?) {
                                                            emitter.onComplete()
                                                        }
                                                    }
                                                )
                                        }
                                    } else {
                                        // 直接就回调 OK
                                        Completable.complete()
                                    }
                                }
                        }

                        // 发起权限请求
                        val requestPermission: Single<Boolean> = p.request(activity, InnerRequester(activity, generatedCode))
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { mPermissionRequestCodeMapping[generatedCode] = p }
                            .doOnSubscribe {
                                activity.runOnUiThread {
                                    if (SpecialPermissions.SystemOverlay.granted(context.rootContext)) {
                                        guideView = p.createGuide(activity) {
                                            guideView?.let { view -> windowManager.removeView(view) }
                                            guideView = null
                                        }
                                        guideView?.apply {
                                            with(createOverlayParams()) {
                                                format = PixelFormat.TRANSPARENT
                                                windowManager.addView(this@apply, this)
                                            }
                                        }

                                    }
                                }
                            }
                            .doFinally {
                                guideView?.let { view -> windowManager.removeView(view) }
                                guideView = null
                            }
                        val permissionCheckAsync = p.checkPermissionAsync(activity)
                        val permissionCheckAfterRequest: Single<Boolean>? = permissionCheckAsync
                        guideCompletable.andThen(
                            (if (permissionCheckAfterRequest != null)
                                requestPermission.subscribeOn(AndroidSchedulers.mainThread()).flatMap { permissionCheckAfterRequest }
                            else
                                requestPermission)
                                .doOnSuccess { if (!it) throw RuntimeException("权限获取失败") }
                                .doOnSuccess {
                                    permissionEvent.fire {
                                        it.onPermissionChanged(p)
                                    }
                                }
                                .doOnError {
                                    if (it is PermissionForbiddenException) {
                                        p.onPermissionForbidden(activity, it)
                                    }
                                }
                                .toObservable()
                        )
                    }
                }
        })
            .toList()
            .doOnSuccess {
            }
            .ignoreElement()
    }

    class Simple(vararg val permissions: String) : IPermission {

        override fun granted(context: Context): Boolean {
            return permissions.all { context.checkCallingOrSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        }

        override fun request(context: Activity, requester: Requester): Single<Boolean> {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requester.requestPermissions(*permissions)
                    .doOnSuccess {
                        val array = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            permissions
                                .filter {
                                    context.checkCallingOrSelfPermission(it) == PackageManager.PERMISSION_DENIED
                                            && !context.shouldShowRequestPermissionRationale(it)
                                }
                                .toTypedArray()
                        } else {
                            emptyArray()
                        }
                        if (array.isNotEmpty())
                            throw PermissionForbiddenException("权限被禁用", array.asList())
                    }
            } else {
                Single.just(true)
            }
        }

        override fun onPermissionForbidden(activity: Activity, e: PermissionForbiddenException) {
            val content = e.permissions.map { getPermissionLabel(it, activity.packageManager) }.joinToString("\n")
            getConfig(activity).notifyPermissionForbidden(activity, e, content)
                .subscribe({ confirmed ->
                    // 跳转到应用设置页
                    if (confirmed) {
                        activity.startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.packageName, null)
                            )
                        )
                    }
                }, { })
        }

        private fun getPermissionLabel(permission: String, packageManager: PackageManager): CharSequence? {
            return try {
                packageManager.getPermissionInfo(permission, 0).loadLabel(packageManager)
            } catch (e: PackageManager.NameNotFoundException) {
                AppLogger.e("", e, "failed to get permission label")
                null
            }

        }

        override val requireApi: Int = 1
        override val name: String = permissions.joinToString(",")

        override fun createGuide(context: Context, onDismiss: () -> Unit): View? {
            return null
        }
    }

    class PermissionGroup(val displayName: String, vararg permissions: IPermission) {
        val permissions = permissions.filter { Build.VERSION.SDK_INT >= it.requireApi }

        fun granted(context: Context): Boolean {
            return this.permissions.all { it.granted(context) }
        }
    }
}
