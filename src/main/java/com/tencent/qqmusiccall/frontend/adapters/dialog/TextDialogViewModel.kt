/*
 * Holds the text for a text dialog, and its factory builds the view model from the app-wide root
 * context, so callers pass only the text.
 */
package com.tencent.qqmusiccall.frontend.adapters.dialog

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tencent.blackkey.frontend.adapters.viewmodel.BaseViewModel
import com.tencent.blackkey.platform.AppContext

class TextDialogViewModel(app: Application, val text: CharSequence) : BaseViewModel(app) {

    class Factory(private val text: CharSequence) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The root context is cast to Application, and a root context of another type throws
            // here.
            val application = AppContext.getInstance().rootContext as Application
            return TextDialogViewModel(application, text) as T
        }
    }

}
