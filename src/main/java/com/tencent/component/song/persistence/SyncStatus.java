/*
 * Integer codes for a sync state: added, deleted, none and pulling.
 */
package com.tencent.component.song.persistence;

public interface SyncStatus {

    public static final int STATUS_ADD = 1;
    public static final int STATUS_DELETE = -1;
    public static final int STATUS_NULL = 0;
    public static final int STATUS_PULLING = 2;
}
