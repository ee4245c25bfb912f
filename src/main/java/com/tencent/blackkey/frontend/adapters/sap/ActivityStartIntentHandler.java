package com.tencent.blackkey.frontend.adapters.sap;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.portal.Portal;
import com.tencent.tme.platform.push.contracts.PushFrom;
import com.tencent.tme.platform.push.contracts.PushManager2;

/**
 * Opens the page a link to the app names (written from its caller, DispatcherActivity): a link
 * "<schema>://host/path?query" goes through the router as the portal route "portal://host/path?query",
 * as the screens open each other; a route that names no page goes where the router sends a page not found. A tapped
 * push goes to the push manager, whose config opens it.
 */
public final class ActivityStartIntentHandler {
    private final Activity activity;
    private final String schema;

    public ActivityStartIntentHandler(Activity activity, String schema) {
        this.activity = activity;
        this.schema = schema;
    }

    public void onCreate() {
        // nothing to set up: the handler keeps no state of its own
    }

    public void handleIntent(Intent intent) {
        Uri link = intent.getData();
        if (intent.hasExtra("push.id")) {
            // A tapped push (DefaultPushHandler's notification): the push config opens its url.
            ModularContextKt.manager(activity).getManager(PushManager2.class).handlePushClick$push_release(activity,
                    intent.getLongExtra("push.id", 0L), PushFrom.values()[intent.getIntExtra("push.from", 0)], activity.isTaskRoot(), link);
            return;
        }
        if (link == null || !schema.equals(link.getScheme())) {
            throw new IllegalArgumentException("not a link to the app: " + intent);
        }
        Portal.from(activity).url(link.buildUpon().scheme("portal").build().toString()).go();
    }

    public void onDestroy() {
        // nothing to release: the router's launch outlives the pass-through screen
    }
}
