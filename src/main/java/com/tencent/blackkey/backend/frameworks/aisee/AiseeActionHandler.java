/*
 * Callback contract that receives an Android Context and a Uri for an Aisee action and returns a
 * boolean.
 */
package com.tencent.blackkey.backend.frameworks.aisee;

import android.content.Context;
import android.net.Uri;

public interface AiseeActionHandler {
    /**
     * handle Aisee actions
     */
    boolean handle(Context context, Uri uri);
}
