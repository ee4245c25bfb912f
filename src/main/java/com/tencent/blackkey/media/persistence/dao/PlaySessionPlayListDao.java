package com.tencent.blackkey.media.persistence.dao;

import dordara.paradox.data.store.dao.CRUD;
import dordara.paradox.data.store.model.join.PlaySessionPlayList;

/**
 * Has no members of its own; the CRUD contract is implemented by the generated subclass.
 */
public abstract class PlaySessionPlayListDao
  implements CRUD<PlaySessionPlayList>
{}
