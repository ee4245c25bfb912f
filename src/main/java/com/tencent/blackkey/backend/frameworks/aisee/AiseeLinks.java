/*
 * Singleton holding the Aisee entry page address, parsed into a new Uri on each call.
 */
package com.tencent.blackkey.backend.frameworks.aisee;

import android.net.Uri;

public final class AiseeLinks {

    public static final AiseeLinks instance = new AiseeLinks();

    public final Uri getIndexUri() {
        return Uri.parse("https://h5.feedback.example/index");
    }

    private AiseeLinks() {
    }
}
