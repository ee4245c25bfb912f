/*
 * Turns a Uri into a file system path. A missing or file scheme uses the Uri's own path, a content
 * scheme asks the ContentResolver for the _data column of the first row, and any other scheme
 * yields null.
 */
package com.tencent.qqmusiccall.backend.framework.ring.uri;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class FilePathResolver {

    public static final FilePathResolver INSTANCE = new FilePathResolver();

    private FilePathResolver() {
    }

    // Returns the file system path behind a file or content URI, or null when none is found.
    public final String resolvePath(Uri uri, ContentResolver contentResolver) {
        String scheme = uri.getScheme();
        String path = null;

        if (scheme == null) {
            path = uri.getPath();

        } else if (Intrinsics.areEqual("file", scheme)) {
            path = uri.getPath();

        } else if (Intrinsics.areEqual("content", scheme)) {
            String[] projection = new String[]{"_data"};
            Cursor cursor = contentResolver.query(uri, projection, null, null, null);
            // A null cursor or an empty result leaves path null; the cursor is closed only when
            // the query returned one.
            if (cursor != null) {
                if (cursor.moveToFirst()) {

                    int columnIndex = cursor.getColumnIndex("_data");

                    // getColumnIndex gives -1 when the result has no _data column, which also
                    // leaves path null.
                    if (columnIndex > -1) {
                        path = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }

        return path;
    }
}
