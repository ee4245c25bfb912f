/*
 * Copies each value from an observed LiveData into the Toolbar's title, passing a null value on as
 * it is.
 */
package com.tencent.qqmusiccall.frontend.usecase.webview

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer

internal class ToolbarTitleObserver(private val toolbar: Toolbar) : Observer<String> {

    override fun onChanged(title: String?) {
        setToolbarTitle(title)
    }

    private fun setToolbarTitle(title: String?) {
        toolbar.title = title
    }
}
