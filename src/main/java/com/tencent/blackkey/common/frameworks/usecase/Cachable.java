/*
 * Serializable contract that reports a version number and a use-cache flag.
 */
package com.tencent.blackkey.common.frameworks.usecase;

import java.io.Serializable;

public interface Cachable extends Serializable {
    /**
     * 缓存的版本号
     */
    int getVersion();

    /**
     * 是否使用缓存
     */
    boolean getUseCache();
}
