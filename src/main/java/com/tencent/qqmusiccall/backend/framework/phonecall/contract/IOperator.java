/*
 * Contract for an operation gated by a minimum API level and a context check. The Defaults helper
 * always returns true and ignores both of its arguments.
 */
package com.tencent.qqmusiccall.backend.framework.phonecall.contract;

import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

public interface IOperator {
    int getMinApiLevel();

    boolean canOperate(IModularContext context);

    final class Defaults {
        public static boolean canOperateByDefault(IOperator iOperator, IModularContext context) {
            return true;
        }
    }
}
