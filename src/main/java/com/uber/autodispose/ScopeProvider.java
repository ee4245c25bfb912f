/*
 * Declares requestScope, which may throw. UNBOUND supplies its scope through a static method
 * reference.
 */
package com.uber.autodispose;

import com.uber.autodispose.internal.DoNotMock;

@DoNotMock("Use TestScopeProvider instead")
public interface ScopeProvider {
    ScopeProvider UNBOUND = io.a.b_2::amf;

    io.a.g_2 requestScope() throws Exception;
}
