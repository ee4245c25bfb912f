package com.tencent.blackkey.backend.frameworks.media;

import kotlin.Metadata;

import dordara.paradox.data.entity.PlayMediaInfo;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007", d2 = {"Lcom/tencent/blackkey/backend/frameworks/media/ChangePlayMediaOnFlyRequest;", "", "playMediaInfo", "Lornithopter/paradox/data/entity/PlayMediaInfo;", "(Lornithopter/paradox/data/entity/PlayMediaInfo;)V", "getPlayMediaInfo", "()Lornithopter/paradox/data/entity/PlayMediaInfo;", "media_release"})
public final class ChangePlayMediaOnFlyRequest {
    private PlayMediaInfo playMediaInfo;

    public ChangePlayMediaOnFlyRequest(PlayMediaInfo playMediaInfo) {
        this.playMediaInfo = playMediaInfo;
    }

    public final PlayMediaInfo getPlayMediaInfo() {
        return this.playMediaInfo;
    }
}
