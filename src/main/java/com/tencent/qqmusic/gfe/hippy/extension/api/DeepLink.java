/*
 * Opens the "url" parameter as an Android VIEW intent and reports the outcome on the Hippy
 * promise. The context comes from the engine's global configs, or from HippyExtension's fallback
 * when that chain gives null. A missing context or empty URL resolves code 1 with a short message,
 * success resolves code 0, and an exception from parsing or starting the activity resolves code 1
 * with its message.
 */
package com.tencent.qqmusic.gfe.hippy.extension.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mtt.hippy.HippyEngineContext;
import com.tencent.mtt.hippy.HippyGlobalConfigs;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.qqmusic.gfe.hippy.extension.HippyExtension;

public final class DeepLink {
    private final HippyEngineContext context;
    private final HippyMap params;
    private final Promise promise;

    public DeepLink(HippyEngineContext hippyEngineContext, HippyMap hippyMap, Promise promise) {
        this.context = hippyEngineContext;
        this.params = hippyMap;
        this.promise = promise;
    }

    public final void execute() {
        HippyEngineContext hippyEngineContext = this.context;
        HippyGlobalConfigs globalConfigs;
        // Each link of the chain may be null, and any null leaves context null so that the
        // fallback is tried next.
        Context context = (hippyEngineContext == null || (globalConfigs = hippyEngineContext.getGlobalConfigs()) == null) ? null : globalConfigs.getContext();
        if (context == null) {
            context = HippyExtension.INSTANCE.getFallbackContext();
        }
        final String string = this.params.getString("url");
        if (context == null) {
            // Mask 4 replaces only the data argument with an empty map, so the result is code 1
            // with this message.
            PromiseResultKt.resolveResultOf$default(this.promise, 1, "context == null", null, 4, null);
        } else if (string == null || string.length() == 0) {
            PromiseResultKt.resolveResultOf$default(this.promise, 1, "url == null", null, 4, null);
        } else {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(string));
                // FLAG_ACTIVITY_NEW_TASK is needed because the context may be an application
                // context rather than an activity; the next flag is FLAG_ACTIVITY_SINGLE_TOP.
                intent.addFlags(268435456);
                intent.addFlags(536870912);
                context.startActivity(intent);
                // Mask 7 replaces all three arguments, giving code 0, an empty message and empty
                // data.
                PromiseResultKt.resolveResultOf$default(this.promise, 0, null, null, 7, null);
            } catch (Throwable th) {
                // String.valueOf turns a null exception message into the text "null".
                PromiseResultKt.resolveResultOf$default(this.promise, 1, String.valueOf(th.getMessage()), null, 4, null);
            }
        }
    }
}
