/*
 * Holds a dialog's text in a view model. Its Factory builds one from the app's root context, which
 * must be an Application or the cast at creation throws ClassCastException.
 */
package com.tencent.qqmusiccall.frontend.adapters.dialog

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tencent.blackkey.frontend.adapters.viewmodel.BkViewModel
import com.tencent.blackkey.platform.AppContext

class SimpleDialogContentViewModel(app: Application, val text: CharSequence): BkViewModel(app) {
    class Factory(private val text: CharSequence): ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val context = AppContext.get().rootContext
            val application = context as Application
            return SimpleDialogContentViewModel(application, text) as T
        }
    }
}
