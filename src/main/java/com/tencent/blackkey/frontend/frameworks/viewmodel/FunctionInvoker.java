/*
 * Lets a view model emit IFunc actions through a SingleLiveEvent; dispatch publishes an action by
 * setting it as the value of the event returned by getFunctionInvoker.
 */
package com.tencent.blackkey.frontend.frameworks.viewmodel;

import com.tencent.blackkey.frontend.adapters.viewmodel.SingleLiveEvent;

public interface FunctionInvoker {

    void invoke(IFunc func);

    SingleLiveEvent<IFunc> getFunctionInvoker();

    final class FunctionInvokerHelper {
        public static void dispatch(FunctionInvoker invoker, IFunc func) {
            invoker.getFunctionInvoker().setValue(func);
        }
    }
}
