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

    /**
     * A null or empty message logs nothing, but the promise is still resolved with 0.
     */
    public final void execute() {
        int i;
        String string = this.params.getString("message");
        if (string != null) {
            if (((CharSequence) string).length() > 0) {
                String string2 = this.params.getString("level");
                // Level name to log priority: Debug 3, Warn 5, Error 6, anything else 4
                if (string2 != null) {
                    // The hash check only narrows the choice; equals decides. Matching is
                    // case-sensitive, so "error" falls to 4.
                    int hashCode = string2.hashCode();
                    if (hashCode != 2688678) {
                        if (hashCode != 65906227) {
                            if (hashCode == 67232232 && string2.equals("Error")) {
                                i = 6;
                            } else {
                                i = 4;
                            }
                        } else if (string2.equals("Debug")) {
                            i = 3;
                        } else {
                            i = 4;
                        }
                    } else if (string2.equals("Warn")) {
                        i = 5;
                    } else {
                        i = 4;
                    }
                } else {
                    i = 4;
                }
                String string3 = this.params.getString("tag");
                // Without a tag, a fixed hybrid tag is used.
                if (string3 == null) {
                    string3 = "HYBRID-HippyLog";
                }
                Logger.log(i, string3, string, null);
            }
        }
        // Resolved on every path, whether or not anything was logged.
        PromiseResultKt.resolveResultOf$default(this.promise, 0, null, null, 7, null);
    }
}
