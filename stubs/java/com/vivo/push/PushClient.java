package com.vivo.push;

import android.content.Context;

/** Stand-in for the vivo push client (the SDK can't be had): there is no vivo push service, so turning push on or off fails with code 101 (not supported) and no reg id is given. */
public class PushClient {
    private PushClient() {
    }

    public static PushClient getInstance(Context context) {
        return new PushClient();
    }

    public void initialize() {
    }

    public void checkManifest() {
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(101);
    }

    public void turnOffPush(IPushActionListener listener) {
        listener.onStateChanged(101);
    }

    public String getRegId() {
        return null;
    }
}
