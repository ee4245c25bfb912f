/*
 * Importable manager that maps media URIs to local file information, accepting batch updates and
 * saving play media records.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio;

import android.net.Uri;

import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.moduler.Import;

import java.util.List;
import java.util.Map;

import dordara.paradox.data.store.model.LocalFileInfo;
import dordara.paradox.data.entity.PlayMediaInfo;

@Import
public interface IPlayMediaLocalPathRepo extends IManager {
    LocalFileInfo get(Uri uri);
    /**
     * Updates arrive as one map keyed by URI, so a batch holds at most one entry for each URI.
     */
    void update(Map<Uri, LocalFileInfo> data);
    void save(List<PlayMediaInfo> uris);
}
