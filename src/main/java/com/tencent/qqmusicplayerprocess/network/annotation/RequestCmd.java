/*
 * Marker annotation with source retention, so compiled code never carries it.
 */
package com.tencent.qqmusicplayerprocess.network.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RequestCmd {
}
