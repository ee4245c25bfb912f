/*
 * Completion action that runs the postponed jump once the home screen has opened. It keeps the
 * type, parsed JSON and application context, and reaches OpenNative's private doNavigate through
 * the access$doNavigate bridge.
 */
package com.tencent.qqmusiccall.backend.adapters.jsbridge.plugins;

import android.content.Context;

import com.google.gson.JsonObject;

import io.reactivex.functions.Action;

final class NavigateRunnable implements Action {
    final int type;
    final JsonObject json;
    final Context ctx;

    @Override
    public final void run() {
        OpenNative.Companion companion = OpenNative.Companion;
        OpenNative.Companion.access$doNavigate(companion, type, json, ctx);
    }

    NavigateRunnable(int type, JsonObject json, Context ctx) {
        super();
        this.type = type;
        this.json = json;
        this.ctx = ctx;
    }
}
