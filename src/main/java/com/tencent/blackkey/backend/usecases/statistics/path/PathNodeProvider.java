/*
 * An annotation kept at run time that carries a single int id, so reflection can read it.
 */
package com.tencent.blackkey.backend.usecases.statistics.path;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface  PathNodeProvider{
    int id();
}
