/*
 * Writes one log line for a Hippy caller through the Logger library, taking the message text,
 * level name and tag from the param map. It then resolves the promise with no data.
 */
package com.tencent.qqmusiccall.frontend.usecase.hybrid.api.platform;

import com.orhanobut.logger.Logger;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.qqmusic.gfe.hippy.extension.api.PromiseResultKt;

public final class Log2 {
    private final HippyMap params;
    private final Promise promise;

    public Log2(HippyMap hippyMap, Promise promise) {
        this.params = hippyMap;
        this.promise = promise;
    }

    public final void execute() {
        int priority;
        String message = this.params.getString("message");
        // A null or empty message logs nothing, but the promise is still resolved below.
        if (message != null) {
            if (message.length() > 0) {
                String level = this.params.getString("level");
                // Level name to log priority: Debug 3, Warn 5, Error 6, anything else 4
                if (level != null) {
                    // Each branch checks the hash first and then confirms with equals, so a
                    // different string with a matching hash still falls back to Info. Matching is
                    // case-sensitive, so "error" logs at Info.
                    int hashCode = level.hashCode();
                    if (hashCode != 2688678) {
                        if (hashCode != 65906227) {
                            if (hashCode == 67232232 && level.equals("Error")) {
                                priority = Logger.ERROR;
                            } else {
                                priority = Logger.INFO;
                            }
                        } else if (level.equals("Debug")) {
                            priority = Logger.DEBUG;
                        } else {
                            priority = Logger.INFO;
                        }
                    } else if (level.equals("Warn")) {
                        priority = Logger.WARN;
                    } else {
                        priority = Logger.INFO;
                    }
                } else {
                    priority = Logger.INFO;
                }
                String tag = this.params.getString("tag");
                // A missing tag falls back to a fixed hybrid tag so every line stays filterable.
                if (tag == null) {
                    tag = "HYBRID-HippyLog";
                }
                // No throwable is attached; only the message text is logged.
                Logger.log(priority, tag, message, null);
            }
        }
        PromiseResultKt.resolveResultOf$default(this.promise, 0, null, null, 7, null);
    }
}
