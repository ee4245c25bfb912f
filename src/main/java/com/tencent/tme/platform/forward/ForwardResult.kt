package com.tencent.tme.platform.forward

/**
 * How a page opened by a forward ended: confirmed or backed out of.
 */
enum class ForwardResult {
    OK,
    CANCEL
}
