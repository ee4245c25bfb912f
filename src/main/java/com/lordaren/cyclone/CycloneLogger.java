/*
 * Single logger object for the library, constructed with the name cyclone passed to the base
 * Logger. LOGGER and logger copy INSTANCE, so they must stay declared below it or they would be
 * null.
 */
package com.lordaren.cyclone;

import com.tencent.qqmusic.common.log.Logger;

public final class CycloneLogger extends Logger {
    public static final CycloneLogger INSTANCE = new CycloneLogger();
    public static final CycloneLogger LOGGER = CycloneLogger.INSTANCE;
    public static final CycloneLogger logger = CycloneLogger.INSTANCE;

    private CycloneLogger() {
        super("cyclone");
    }
}
