/*
 * Contract for anything that can report its media schema as a string.
 */
package com.tencent.blackkey.backend.frameworks.streaming.common;

public abstract interface MediaSchema {
    
    public abstract java.lang.String getSchema();
}
