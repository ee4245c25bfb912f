package com.tencent.blackkey.backend.frameworks.network.request;

/**
 * 空实现。
 */

public abstract class OnResultListenerIpc implements OnResultListener {

}
