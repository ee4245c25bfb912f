package com.tencent.blackkey.backend.frameworks.lyric;

import com.tencent.blackkey.common.frameworks.moduler.ManagerCreator;
import com.tencent.blackkey.storage.StorageDir;

import kotlin.Metadata;

@ManagerCreator
@Metadata(
        mv = {1, 1, 16},
        d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\bg\u0018\u00002\u00020\u0001R\u0012\u0010\u0002\u001a\u00020\u0003X\u00a6\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0004\u0010\u0005\u00a8\u0006\u0006"},
        d2 = {"Lcom/tencent/blackkey/backend/frameworks/lyric/load/ILyricRepoConfig;", "", "lyricStorage", "Lcom/tencent/blackkey/component/storage/Storage;", "getLyricStorage", "()Lcom/tencent/blackkey/component/storage/Storage;", "lyric_release"}
)
public interface LyricRepoConfig {
    StorageDir getLyricStorage();
}
