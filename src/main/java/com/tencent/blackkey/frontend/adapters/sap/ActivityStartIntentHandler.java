package com.tencent.blackkey.frontend.adapters.sap;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.portal.Portal;
import com.tencent.portal.PortalResponse;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Opens the page a link to the app names (written from its caller, DispatcherActivity): a link
 * "<schema>://host/path?query" goes through the router as the portal route "portal://host/path?query",
 * as the screens open each other; a route that names no page goes where the router sends a page not found.
 */
public final class ActivityStartIntentHandler {
    private static final String TAG = "ActivityStartIntentHandler";
    private final Activity activity;
    private final String schema;
    private CompositeDisposable disposable;

    public ActivityStartIntentHandler(Activity activity, String schema) {
        this.activity = activity;
        this.schema = schema;
    }

    public void onCreate() {
        disposable = new CompositeDisposable();
    }

    public void handleIntent(Intent intent) {
        Uri link = intent.getData();
        if (link == null || !schema.equals(link.getScheme())) {
            throw new IllegalArgumentException("not a link to the app: " + intent);
        }
        String url = link.buildUpon().scheme("portal").build().toString();
        disposable.add(Portal.from(activity).url(url).launch().subscribe(response -> {
            if (response.getStatus() == PortalResponse.Status.FAILED) {
                AppLogger.w(TAG, "link " + link + " opened no page: " + response);
            }
        }, error -> AppLogger.e(TAG, error, "link " + link + " failed")));
    }

    public void onDestroy() {
        disposable.dispose();
    }
}
