/*
 * Resolves the IModularContext for any Android Context by finding an IModularContextProvider. It
 * tries the context itself first, then the chain of base contexts for a ContextWrapper, and
 * otherwise the application context. Failing to find one raises IllegalArgumentException rather
 * than returning null. manager is a second name for the same lookup.
 */
package com.tencent.blackkey.common.frameworks.runtime;

import android.content.Context;
import android.content.ContextWrapper;

public final class ModularContextKt {

    public static final IModularContext getModularContext(Context $receiver) {
        IModularContext modularContext;
        if ($receiver instanceof IModularContextProvider) {
            modularContext = ((IModularContextProvider) $receiver).getModularContext();
        } else if ($receiver instanceof ContextWrapper) {
            // Search the wrapped base contexts
            modularContext = null;
            // The loop ends on the first provider found, on a null base context, on a context
            // that is already its own application context, or once the application context's
            // chain has been searched.
            boolean searchedApplication = false;
            // The walk begins at the base context because the receiver was already tested in the
            // first branch; e.g. wrapper A around wrapper B around provider P moves to B, then to
            // P, and returns P's context on the second step.
            for (Context outer = ((ContextWrapper) $receiver).getBaseContext(); outer != null; ) {
                if (outer instanceof IModularContextProvider) {
                    modularContext = ((IModularContextProvider) outer).getModularContext();
                    break;
                } else if (outer instanceof ContextWrapper) {
                    Context base = ((ContextWrapper) outer).getBaseContext();
                    outer = base;
                } else {
                    // Prevent from endless loop.
                    if (searchedApplication || outer.equals(outer.getApplicationContext())) {
                        break;
                    } else {
                        searchedApplication = true;
                        outer = outer.getApplicationContext();
                    }
                }
            }

            // Reached when the walk ends without a provider, such as on a null base context.
            if (modularContext == null) {
                throw new IllegalArgumentException("can't find IModularContextProvider");
            }
        } else {
            // A plain Context that is not a wrapper only has its application context checked, with
            // no walk of that context's base chain.
            Context applicationContext = $receiver.getApplicationContext();
            if (applicationContext instanceof IModularContextProvider) {
                modularContext = ((IModularContextProvider) applicationContext).getModularContext();
            } else {
                throw new IllegalArgumentException("can't find IModularContextProvider");
            }
        }
        return modularContext;
    }

    public static final IModularContext manager(Context $receiver) {
        return getModularContext($receiver);
    }
}
