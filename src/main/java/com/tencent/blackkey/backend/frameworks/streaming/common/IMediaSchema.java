/*
 * Maps a media Uri under a named schema to a numeric media key.
 */
package com.tencent.blackkey.backend.frameworks.streaming.common;

import android.net.Uri;

public interface IMediaSchema {

    String getSchema();

    long getMediaKey(Uri uri);
}
