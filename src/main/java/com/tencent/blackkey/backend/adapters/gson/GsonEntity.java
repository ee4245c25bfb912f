/*
 * Marker annotation kept at runtime, so reflection can find it on annotated classes.
 */
package com.tencent.blackkey.backend.adapters.gson;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention( RetentionPolicy.RUNTIME)
public @interface GsonEntity {
}
