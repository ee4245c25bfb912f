/*
 * String property that computes its value lazily and keeps the initializer's result only when that
 * result is non-empty.
 */
package com.tencent.blackkey.common.utils.delegate;

import kotlin.jvm.functions.Function0;

public final class LazyNonBlankString extends ValidatedLazyProperty<String> {
    public LazyNonBlankString(String defaultValue, Function0<String> initializer) {
        super(defaultValue, LazyNonBlankString1.INSTANCE, initializer);
    }
}
