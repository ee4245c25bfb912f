/*
 * Shows a portal request's destination as a dialog. The fragment class named by the destination is
 * loaded by reflection, wrapped in a BkDialogShellFragment and shown on the request's activity.
 * The factory creates one inner launcher per request. launch resolves the activity, builds the
 * content fragment, gives it the request extras as its arguments and returns the fragment's own
 * response stream. A class that cannot be loaded or instantiated yields a single FAILED response
 * instead of an exception.
 */
package com.tencent.blackkey.frontend.adapters.portal.launchers.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.tencent.blackkey.frontend.utils.ViewContextKt
import com.tencent.portal.Launcher
import com.tencent.portal.PortalException
import com.tencent.portal.PortalRequest
import com.tencent.portal.PortalResponse
import io.reactivex.Observable

class DialogFragmentLauncherFactory : Launcher.LauncherFactory {
    override fun createLauncher(request: PortalRequest): DialogFragmentLauncher {
        return DialogFragmentLauncher(request)
    }

    override fun name(): String {
        return "dialog_fragment"
    }

    private fun createFailedResponse(throwable: Throwable): Observable<PortalResponse> {
        return Observable.just(
            PortalResponse.builder(PortalResponse.Status.FAILED)
                .throwable(throwable).build()
        )
    }

    inner class DialogFragmentLauncher(val request: PortalRequest) : Launcher {
        override fun launch(): Observable<PortalResponse> {

            // The resolved context must be a FragmentActivity; any other type throws
            // ClassCastException here rather than producing a failed response.
            val activity: FragmentActivity = ViewContextKt.findActivity(request.context) as FragmentActivity
            // Missing extras become an empty Bundle, so the fragment never gets null arguments.
            val args: Bundle = request.extras ?: Bundle()
            val fragmentClassName: String = request.destination!!.realPath()!!

            val clazz: Class<*>?

            try {
                clazz = Class.forName(fragmentClassName)
            } catch (e: Exception) {
                return createFailedResponse(PortalException("error while create class from $fragmentClassName"))
            }


            if (clazz == null) {
                return createFailedResponse(PortalException("clazz == null"))
            }

            val fragment: DialogContentFragment

            try {
                // The cast is inside the try, so a class that is not a DialogContentFragment also
                // ends in a FAILED response.
                fragment = clazz.newInstance() as DialogContentFragment
            } catch (e: Exception) {
                return createFailedResponse(PortalException("failed to instantiate $fragmentClassName", e))
            }

            fragment.arguments = args
            // The dialog config travels in the same extras under "KEY_ARG_CONFIG"; a default
            // Config is used when it is absent.
            val config = args.getParcelable<DialogContentFragment.Config>("KEY_ARG_CONFIG")

            val shell = BkDialogShellFragment()
                .content(fragment)
                .setWidth(fragment.dialogSize().first)
                .setHeight(fragment.dialogSize().second)

            shell.contentConfig(config ?: DialogContentFragment.Config()).show(activity)

            // Callers get a result only when the content fragment emits on its response.
            return fragment.response
        }
    }
}
