package com.tencent.blackkey.common.frameworks.moduler;

/**
 * Empty marker interface.
 */
public interface Marker {
}
