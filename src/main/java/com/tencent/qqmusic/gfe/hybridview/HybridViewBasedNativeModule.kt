/*
 * Forwards API calls from Hippy to a HybridView's callback on the main thread and reports each
 * outcome through the Hippy promise as an error code, message and result. The module holds the
 * view only weakly, and the companion bind attaches or detaches it. bind must run with a live view
 * before postMethod can reach that view; otherwise every call resolves with code 1.
 */
package com.tencent.qqmusic.gfe.hybridview

import io.reactivex.android.schedulers.AndroidSchedulers
import com.tencent.mtt.hippy.HippyEngineContext
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.modules.Promise
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase
import com.tencent.mtt.hippy.utils.ArgumentUtils
import com.tencent.qqmusic.gfe.hippy.extension.api.resolveResultOf
import com.tencent.qqmusic.gfe.hippy.instance.EngineConfig
import java.lang.ref.WeakReference

open class HybridViewBasedNativeModule(
    val context: HippyEngineContext?
) : HippyNativeModuleBase(context) {

    /**
     * Weak, so the module does not keep the view alive; once the view is collected,
     * requireHybridView takes the fail path.
     */
    protected var hybridViewRef = WeakReference<HybridView?>(null)

    /**
     * A null view clears the stored reference instead of replacing it, so later postMethod calls
     * fail rather than reach a view that has been detached.
     */
    private fun bind(view: HybridView?) {
        if (view != null) {
            hybridViewRef = WeakReference(view)
        } else if (hybridViewRef.get() != null) {
            hybridViewRef.clear()
        }
    }

    fun requireHybridView(onSuccess: ((HybridView) -> Unit)? = null, onFail: (() -> Unit)? = null) {
        // The reference is read once, so onSuccess gets a non-null view even if the reference is
        // cleared right after.
        val ref = hybridViewRef.get()
        if (ref != null) {
            onSuccess?.invoke(ref)
        } else {
            onFail?.invoke()
        }
    }

    fun postMethod(method: String, params: HippyMap, promise: Promise) {
        // Runs on the main thread, so the promise is always resolved asynchronously, after
        // postMethod has returned.
        AndroidSchedulers.mainThread().scheduleDirect {
            requireHybridView({ view ->
                try {
                    val hybridCallback = view.callback
                    if (hybridCallback == null) {
                        // A view without a callback is reported with the same code and message as
                        // a missing view.
                        promise.resolveResultOf(1, "requireHybridView failed")
                    } else {
                        // The params map is converted to a Bundle for the callback, and the
                        // response Bundle is converted back; a null errorMessage becomes an empty
                        // string.
                        hybridCallback.postAPI(method, ArgumentUtils.toBundle(params)) { result ->
                            promise.resolveResultOf(
                                errorCode = result.errorCode,
                                errorMessage = result.errorMessage ?: "",
                                result = ArgumentUtils.fromBundle(result.response)
                            )
                        }
                    }
                } catch (e: Throwable) {
                    // This catches only exceptions thrown while posting, not those thrown inside
                    // the later result callback; a null exception message becomes the text "null".
                    promise.resolveResultOf(1, e.message.toString())
                }
            }, {
                promise.resolveResultOf(1, "requireHybridView failed")
            })
        }
    }

    companion object {

        /**
         * Walks every API provider's native module classes, keeps the subclasses of this module,
         * looks up their instances in the context's module manager, and binds root to each one, or
         * clears them if root is null.
         */
        fun bind(context: HippyEngineContext?, root: HybridView?) {
            EngineConfig.instance.apiProviders()?.forEach { provider ->
                provider.getNativeModules(context)?.keys?.forEach { clazz ->
                    if (clazz != null && HybridViewBasedNativeModule::class.java.isAssignableFrom(clazz)) {
                        (context?.moduleManager
                            ?.getNativeModule<HippyNativeModuleBase>(clazz) as? HybridViewBasedNativeModule)
                            ?.bind(root)
                    }
                }
            }
        }
    }
}
