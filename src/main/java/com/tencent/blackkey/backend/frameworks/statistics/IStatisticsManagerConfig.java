/*
 * Supplies the tuning counts, sender and storage directory for a statistics upload pipeline, as
 * read-only getters.
 */
package com.tencent.blackkey.backend.frameworks.statistics;

import com.tencent.blackkey.storage.StorageDir;

public interface IStatisticsManagerConfig {
    int getLinesPerUpload();

    int getMemoryLineLength();

    Sender getSender();

    int getSpanForWriteDisk();

    StorageDir getStorage();

    int getUploadLineCountThreshold();

    int getUploadTimeGap();
}
