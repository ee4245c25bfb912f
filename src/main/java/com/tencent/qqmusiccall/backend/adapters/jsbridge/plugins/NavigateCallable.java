/*
 * Holds the deferred body of the bridge call, which runs only when the Single from
 * OpenNative.invoke is subscribed. It takes the host's current activity and the first argument, a
 * JSON string, hands both to OpenNative.Companion.navigate, and returns the empty data object.
 */
package com.tencent.qqmusiccall.backend.adapters.jsbridge.plugins;

import android.app.Activity;

import com.tencent.blackkey.backend.frameworks.jsbridge.ActionWebViewPlugin;

import java.util.concurrent.Callable;

import org.json.JSONObject;

final class NavigateCallable implements Callable<JSONObject> {
    final ActionWebViewPlugin host;
    final String[] args;

    @Override
    public JSONObject call() {
        return navigate();
    }

    public final JSONObject navigate() {
        OpenNative.Companion companion = OpenNative.Companion;
        Activity activity = host.getRuntime().getActivity();
        // Throwing inside call() makes a missing activity an error of the Single instead of a
        // crash outside it.
        if (activity == null) {
            throw new NullPointerException();
        }
        // An empty args array fails here with ArrayIndexOutOfBoundsException, which also surfaces
        // as an error of the Single.
        String arg = args[0];
        if (arg == null) {
            throw new NullPointerException();
        }
        companion.navigate(activity, arg);
        return ActionWebViewPlugin.companion.getEmptyData();
    }

    NavigateCallable(ActionWebViewPlugin host, String[] args) {
        super();
        this.host = host;
        this.args = args;
    }
}
