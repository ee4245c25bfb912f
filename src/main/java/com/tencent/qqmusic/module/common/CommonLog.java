/*
 * Provides the single Logger that the common module's classes log through.
 */
package com.tencent.qqmusic.module.common;

import com.tencent.qqmusic.common.log.Logger;

public class CommonLog {

    public static final Logger log = new Logger("com/tencent/qqmusic/module/common");
}
