/*
 * Holds three int constants in an annotation kept only in source.
 */
package com.tencent.qqmusiccommon.appconfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RespGZipSkip {
    int GZIP = 0x0;
    int COMMON = 0xFFFFFFFF;
    int MUSIC = 0x5;
}
