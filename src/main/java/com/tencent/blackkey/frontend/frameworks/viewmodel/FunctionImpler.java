/*
 * Interface for objects that carry out IFunc commands. registerFunctionInvoker observes the
 * invoker's function stream against a lifecycle owner and forwards each non-null IFunc to
 * onInvoke.
 */
package com.tencent.blackkey.frontend.frameworks.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public interface FunctionImpler {

    boolean onInvoke(IFunc func);

    /** Runs the IFuncs the invoker (a view model) sends on this impler while lifecycleOwner lives. */
    default void registerFunctionInvoker(LifecycleOwner lifecycleOwner, FunctionInvoker invoker) {
        DefaultFunctionImpler.registerFunctionInvoker(this, lifecycleOwner, invoker);
    }

    /**
     * Holds the default method body as a static helper that takes the impler explicitly.
     */
    final class DefaultFunctionImpler {
        public static void registerFunctionInvoker(FunctionImpler impler, LifecycleOwner lifecycleOwner, FunctionInvoker invoker) {
            Intrinsics.checkParameterIsNotNull(lifecycleOwner, "lifecycleOwner");
            Intrinsics.checkParameterIsNotNull(invoker, "invoker");
            // Null values are skipped, and onInvoke's boolean result is discarded here.
            invoker.getFunctionInvoker().observe(lifecycleOwner, (Observer) o -> {
                IFunc func = (IFunc) o;
                if (func != null) {
                    impler.onInvoke(func);
                }

            });
        }
    }
}
