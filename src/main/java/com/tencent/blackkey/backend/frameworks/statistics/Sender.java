/*
 * Sends a data string for a module context and reports the outcome through a callback that has
 * failure and success methods.
 */
package com.tencent.blackkey.backend.frameworks.statistics;

import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

public interface Sender {

    public interface SendCallback {
        void onFailed();

        void onSucceed();
    }

    void send(IModularContext context, String data, SendCallback callback);
}
