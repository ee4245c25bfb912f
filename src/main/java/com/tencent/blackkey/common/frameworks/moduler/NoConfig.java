/*
 * Empty interface used as the default class in Config and Export.
 */
package com.tencent.blackkey.common.frameworks.moduler;

public interface NoConfig {
}
