/*
 * Extends two generic interfaces, parameterized with SingleSubscribeProxy<T> and
 * CompletableSubscribeProxy.
 */
package com.uber.autodispose;

import io.a.aa;

public interface AutoDisposeConverter<T> extends aa<T, SingleSubscribeProxy<T>>, io.a.c_2<CompletableSubscribeProxy> {
}
