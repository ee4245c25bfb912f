package com.tencent.qqmusiccall.backend.framework.ring.persistence.dao;

import kotlin.Metadata;
import com.tencent.qqmusiccall.backend.framework.ring.persistence.video.VideoRingEntity;
import dordara.paradox.data.store.dao.CRUD;

import java.util.List;

@Metadata(mv = {1, 1, 15}, d1 = {"\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010\t\n\0\n\u0002\u0010 \n\0\n\u0002\u0010\u0016\n\0\b'\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0010\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H'J\u000e\u0010\b\u001a\b\u0012\u0004\u0012\u00020\u00020\tH'J\u0012\u0010\b\u001a\u0004\u0018\u00010\u00022\u0006\u0010\u0006\u001a\u00020\u0007H'J\u0016\u0010\b\u001a\b\u0012\u0004\u0012\u00020\u00020\t2\u0006\u0010\n\u001a\u00020\u000bH'\u00a8\u0006\f"}, d2 = {"Lcom/tencent/qqmusiccall/backend/framework/ring/persistence/dao/VideoRingDao;", "Lornithopter/paradox/data/store/dao/CRUD;", "Lcom/tencent/qqmusiccall/backend/framework/ring/persistence/entity/VideoRingEntity;", "()V", "delete", "", "id", "", "query", "", "ids", "", "app_release"})
public abstract class VideoRingDao implements CRUD<VideoRingEntity> {
    public abstract VideoRingEntity query(long id);

    public abstract List<VideoRingEntity> query(long[] ids);

    public VideoRingDao() {
    }

    // Delegates to the default implementation provided by CRUD.
    public VideoRingEntity upsert(VideoRingEntity value) {
        return CRUD.DefaultImpls.upsert(this, value);
    }
}
