package com.tencent.blackkey.frontend.adapters.portal.launchers.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.tencent.blackkey.frontend.utils.findActivity
import com.tencent.portal.Launcher
import com.tencent.portal.PortalException
import com.tencent.portal.Request
import com.tencent.portal.Response
import io.reactivex.Observable

class DialogFragmentLauncherFactory : Launcher.Factory {
    override fun newLauncher(request: Request): DialogFragmentLauncher {
        return DialogFragmentLauncher(request)
    }

    override fun name(): String? {
        return "dialog_fragment"
    }

    private fun createFailedResponse(throwable: Throwable): Observable<Response> {
        return Observable.just(
            Response.builder(Response.Status.FAILED)
                .errorMessage(throwable).build()
        )
    }

    inner class DialogFragmentLauncher(val request: Request) : Launcher {
        override fun launch(): Observable<Response> {

            // The request context must resolve to a FragmentActivity and the destination must have
            // a real path, otherwise this throws instead of returning a FAILED response.
            val activity: FragmentActivity = request.context().findActivity() as FragmentActivity
            val args: Bundle = request.extras()
            val fragmentClassName: String = request.destination()!!.realPath()!!

            val clazz: Class<*>?

            try {
                // A class that cannot be looked up is reported as a FAILED response, not thrown.
                clazz = Class.forName(fragmentClassName)
            } catch (e: Exception) {
                return createFailedResponse(PortalException("error while create class from $fragmentClassName"))
            }


            if (clazz == null) {
                return createFailedResponse(PortalException("clazz == null"))
            }

            val fragment: DialogContentFragment

            try {
                // Instantiation errors and classes that are not a DialogContentFragment also
                // become a FAILED response, with the cause attached.
                fragment = clazz.newInstance() as DialogContentFragment
            } catch (e: Exception) {
                return createFailedResponse(PortalException("failed to instantiate $fragmentClassName", e))
            }

            fragment.arguments = args
            // The shell config travels in the same extras bundle; a missing entry passes null.
            val config = args.getParcelable<DialogContentFragment.Config>("KEY_ARG_CONFIG")

            val shell = BkDialogShellFragment()
                .setContentFragment(fragment)
                .setWidth(fragment.dialogSize().first)
                .setHeight(fragment.dialogSize().second)

            shell.setConfig(config).show(activity)

            return fragment.result()
        }
    }
}
