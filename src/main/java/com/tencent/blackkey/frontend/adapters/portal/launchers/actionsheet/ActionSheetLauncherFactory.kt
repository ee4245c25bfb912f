/*
 * Turns portal requests into launchers that show an action sheet. Each launcher loads the
 * destination class by name and builds it as ActionSheetCells from the host Activity and the
 * request extras. It then shows an ActionSheet on the main thread and emits one PortalResponse.
 * Any failure before the sheet is shown is emitted as a FAILED response item, not as a stream
 * error.
 */
package com.tencent.blackkey.frontend.adapters.portal.launchers.actionsheet

import android.app.Activity
import android.os.Bundle
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.tencent.blackkey.log.AppLogger
import com.tencent.blackkey.frontend.adapters.portal.launchers.IResponsible
import com.tencent.blackkey.frontend.frameworks.actionsheet.ActionSheet
import com.tencent.blackkey.frontend.frameworks.actionsheet.ActionSheetCells
import com.tencent.blackkey.frontend.utils.ViewContextKt
import com.tencent.portal.Launcher
import com.tencent.portal.PortalException
import com.tencent.portal.PortalRequest
import com.tencent.portal.PortalResponse

class ActionSheetLauncherFactory : Launcher.LauncherFactory {
    private val TAG = "ActionSheetLauncherFactory"

    override fun createLauncher(request: PortalRequest): Launcher {
        return object : Launcher {
            override fun launch(): Observable<PortalResponse> {
                // The extras become the cells' Bundle argument, so a request without them fails
                // before any class lookup.
                if (request.extras == null) {
                    return createFailedResponse(PortalException("param is required!"))
                }

                val className = request.destination!!.className
                // A class name that cannot be loaded is reported as a FAILED response, not thrown
                // to the caller.
                val clazz = try {
                    Class.forName(className)
                } catch (e: java.lang.Exception) {
                    return createFailedResponse(
                            PortalException("error while create class from $className")
                    )
                }

                if (clazz == null) {
                    return createFailedResponse(
                            PortalException("clazz == null")
                    )
                }

                // The destination needs a constructor taking exactly (Activity, Bundle) and must
                // be an ActionSheetCells; a missing constructor, a throwing constructor or a
                // failed cast all end in this catch.
                val sheetCells = try {
                    val constructor = clazz.getDeclaredConstructor(
                            Activity::class.java, Bundle::class.java
                    )
                    constructor.newInstance(ViewContextKt.findActivity(request.context), request.extras) as ActionSheetCells
                } catch (e: java.lang.Exception) {
                    AppLogger.instance.error(TAG, e, "failed to instantiate ${className}")
                    return createFailedResponse(PortalException("failed to instantiate ${className}", e))
                }

                // Showing is deferred until subscription and runs on the main thread through
                // subscribeOn, so the sheet's UI is built there.
                return Observable.fromCallable {
                    ActionSheet(request.context, sheetCells).show()
                }.flatMap {
                    // cells that produce their own response decide the result, others succeed right away
                    if (sheetCells is IResponsible) {
                        sheetCells.response
                    } else {
                        Observable.fromCallable { PortalResponse.builder(PortalResponse.Status.SUCCESS).build() }
                    }
                }.subscribeOn(AndroidSchedulers.mainThread())
            }
        }
    }

    /**
     * The failure travels inside a normal onNext item, so subscribers must check the status rather
     * than rely on onError.
     */
    private fun createFailedResponse(throwable: Throwable): Observable<PortalResponse> {
        return Observable.just(PortalResponse
                .builder(PortalResponse.Status.FAILED)
                .throwable(throwable)
                .build()
        )
    }

    override fun name(): String {
        return "actionsheet"
    }
}
