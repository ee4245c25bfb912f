/*
 * Stores string key-value attributes per media Uri: update takes them as a Uri-keyed map, save
 * takes whole PlayMediaInfo entries, and get returns one Uri's map.
 */
package com.tencent.blackkey.backend.frameworks.media.audio;

import android.net.Uri;

import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.moduler.Import;

import dordara.paradox.data.entity.PlayMediaInfo;

import java.util.List;
import java.util.Map;

@Import
public interface IPlayMediaAttributeRepo extends IManager {
  void update(Map<Uri, ? extends Map<String, String>> attributes);

  void save(List<PlayMediaInfo> mediaList);

  Map<String, String> get(Uri uri);
}
