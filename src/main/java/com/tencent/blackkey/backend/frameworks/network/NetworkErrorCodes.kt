package com.tencent.blackkey.backend.frameworks.network

/**
 * A request's error code that says the network is not there (the codes of [LoginErrorCodesKt.isLoginErrorCode],
 * which the Dart bridge answers "isNetworkNotAvailable" with); called as `code.isNetworkNotAvailable()` and
 * `isNetworkNotAvailable(code)`.
 */
fun Int.isNetworkNotAvailable(): Boolean = LoginErrorCodesKt.isLoginErrorCode(this)

@JvmName("isNetworkNotAvailableCode")
fun isNetworkNotAvailable(code: Int): Boolean = code.isNetworkNotAvailable()
