package com.tencent.blackkey.frontend.frameworks.viewmodel

/**
 * What a view model asks of its screen (a [FunctionImpler]): show or close the loading dialog,
 * finish, or tell it the user has logged out.
 */
sealed class IFunc {
    open class Loading @JvmOverloads constructor(val message: String = "", val cancelable: Boolean = true) : IFunc()
    class ShowDialog @JvmOverloads constructor(message: String = "", cancelable: Boolean = true) : Loading(message, cancelable)
    class ShowLoading(message: String) : Loading(message)
    open class DismissDialog : IFunc()
    object Dismiss : DismissDialog()
    object HideLoading : DismissDialog()
    object CancelDialog : IFunc()
    object Finish : IFunc()
    object LogoutDone : IFunc()
}
