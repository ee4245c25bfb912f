/*
 * Abstract base that only binds the ItemDao contract to IndexInfo items.
 */
package com.tencent.blackkey.media.persistence.dao;

import app.cache.dao.ItemDao;
import app.cache.model.info.IndexInfo;

public abstract class PlaySessionPlayListBaseDao
  implements ItemDao<IndexInfo>
{}
