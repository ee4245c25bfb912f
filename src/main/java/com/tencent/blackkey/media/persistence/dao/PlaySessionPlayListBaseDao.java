package com.tencent.blackkey.media.persistence.dao;

import dordara.paradox.data.store.dao.CRUD;
import app.cache.model.info.IndexInfo;

/**
 * Has no members of its own; the CRUD contract is implemented by the generated subclass.
 */
public abstract class PlaySessionPlayListBaseDao
  implements CRUD<IndexInfo>
{}
