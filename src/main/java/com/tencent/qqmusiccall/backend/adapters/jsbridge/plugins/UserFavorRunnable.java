/*
 * doFinally action for the add-to-favourites flow: once the request ends, either way, it opens the
 * favourites page. It uses the same toPageAfterLogin call as the direct path in OpenNative.
 */
package com.tencent.qqmusiccall.backend.adapters.jsbridge.plugins;

import android.content.Context;

import com.google.gson.JsonObject;
import com.tencent.qqmusiccall.frontend.utils.PortalForwardKt;

import io.reactivex.functions.Action;

final class UserFavorRunnable implements Action {
    final JsonObject json;
    final Context ctx;

    @Override
    public final void run() {
        PortalForwardKt.toPageAfterLogin(ctx, "portal://call/userFavor", null, 4, null);
    }

    UserFavorRunnable(JsonObject json, Context ctx) {
        super();
        this.json = json;
        this.ctx = ctx;
    }
}
