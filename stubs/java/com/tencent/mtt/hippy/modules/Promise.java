// Stand-in for Hippy's Promise (com.tencent.mtt.hippy.modules): a native module's answer to a JS call.
package com.tencent.mtt.hippy.modules;

public interface Promise {
    void resolve(Object value);

    void reject(Object error);
}
