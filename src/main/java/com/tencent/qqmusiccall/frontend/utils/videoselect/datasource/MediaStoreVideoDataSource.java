package com.tencent.qqmusiccall.frontend.utils.videoselect.datasource;

import android.content.Context;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

@Metadata(mv = {1, 1, 15}, d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u001e\n\u0002\b\u0002\b\0\u0018\u00002\u00020\u0001B7\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0005\u0012\b\u0010\u0007\u001a\u0004\u0018\u00010\b\u0012\u000e\u0010\t\u001a\n\u0012\u0004\u0012\u00020\b\u0018\u00010\n\u00a2\u0006\u0002\u0010\u000b\u00a8\u0006\f", d2 = {"Lcom/tencent/qqmusiccall/frontend/utils/videoselect/datasource/MediaStoreVideoDataSource;", "Lcom/tencent/qqmusiccall/frontend/utils/videoselect/datasource/MediaStoreDataSource;", "context", "Landroid/content/Context;", "minDuration", "", "maxDuration", "bucket", "", "notInBuckets", "", "(Landroid/content/Context;JJLjava/lang/String;Ljava/util/Collection;)V", "app_release"})
public final class MediaStoreVideoDataSource extends MediaStoreDataSource {
    public MediaStoreVideoDataSource(Context context, long minDuration, long maxDuration, String bucket, Collection<String> collection) {
        super(context, MediaStoreDataSource.companion.notInBuckets(MediaStoreDataSource.companion.inBucket(companion.duration(companion.video(), minDuration, maxDuration), bucket), collection));
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
