/*
 * No-op Kotlin zero-argument function whose shared DEFAULT_ON_CANCEL instance is the default
 * cancel callback for UiState.Loading; invoking it does nothing and returns Unit.
 */
package com.tencent.blackkey.frontend.frameworks.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultCancelAction extends Lambda implements Function0 {
    public static final DefaultCancelAction DEFAULT_ON_CANCEL = new DefaultCancelAction();

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        this.doNothing();
        return Unit.INSTANCE;
    }

    DefaultCancelAction() {
        super(0);
    }
}
