/*
 * Supplies the audio notification feature with its Android notification view, its view model and a
 * prompt for when network access is restricted. createViewModel resolves
 * AudioPlayNotificationViewModel through a ViewModelProvider scoped to the given owner, so
 * repeated calls for one owner share an instance. notifyNetworkRestricted answers through the
 * caller's FlowableEmitter: with an activity it shows a dialog on the UI thread, otherwise it
 * fails the emitter with the given error at once.
 */
package com.tencent.qqmusiccall.frontend.usecase.media.notification

import android.app.Activity
import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.afollestad.materialdialogs.MaterialDialog
import com.tencent.blackkey.frontend.usecases.media.notification.IAudioNotificationConfig
import com.tencent.blackkey.frontend.usecases.media.notification.IAudioPlayNotification
import com.tencent.blackkey.frontend.usecases.media.notification.IAudioPlayNotificationViewModel
import com.tencent.blackkey.frontend.usecases.media.notification.views.AndroidNotificationView
import com.tencent.blackkey.frontend.widget.BKToast
import com.tencent.qqmusiccall.App
import com.tencent.qqmusiccall.R
import com.tencent.qqmusiccall.frontend.usecase.media.notification.a.SystemNotification
import io.reactivex.FlowableEmitter

class AppAudioNotificationConfig : IAudioNotificationConfig {
    override fun createAndroidNotificationView(style: IAudioPlayNotification.NotificationStyle): AndroidNotificationView.NotificationImpl =
            when (style) {
                IAudioPlayNotification.NotificationStyle.System -> SystemNotification()
                IAudioPlayNotification.NotificationStyle.Custom -> TODO("")
            }

    override fun createViewModel(viewModelStoreOwner: ViewModelStoreOwner): IAudioPlayNotificationViewModel {
        // The application-wide AndroidViewModelFactory is built from App.get(), so the view model
        // is handed the Application rather than the owner.
        return ViewModelProvider(viewModelStoreOwner, AndroidViewModelFactory.getInstance(App.get() as Application)).get(AudioPlayNotificationViewModel::class.java)
    }

    /**
     * Each dialog button maps to one emitter outcome: continue emits true, do-not-ask emits false,
     * and cancel ends the stream with the original error.
     */
    private class NetworkRestrictedRunnable(private val activity: Activity, private val emitter: FlowableEmitter<Boolean>, private val error: Throwable) : Runnable{
        override fun run() {
            MaterialDialog(activity).apply {
                message(R.string.network_restrict_dialog_content)
                positiveButton(R.string.network_restrict_dialog_button_continue) {
                    emitter.onNext(true)
                }
                negativeButton(R.string.cancel){
                    emitter.onError(error)
                }
                neutralButton(R.string.network_restrict_dialog_button_do_not_ask){
                    emitter.onNext(false)
                }
            }.show()
        }
    }

    override fun notifyNetworkRestricted(activity: Activity?, error: Throwable, emitter: FlowableEmitter<Boolean>) {
        if (activity != null) {
            // The dialog is a view, so it is built and shown on the UI thread even when the caller
            // runs elsewhere.
            activity.runOnUiThread(NetworkRestrictedRunnable(activity, emitter, error))
        } else {
            BKToast.show("")
            // With no activity no dialog can be shown, so the request fails immediately with the
            // original error.
            emitter.onError(error)
        }
    }
}
