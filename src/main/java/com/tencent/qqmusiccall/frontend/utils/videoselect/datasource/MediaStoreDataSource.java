package com.tencent.qqmusiccall.frontend.utils.videoselect.datasource;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.qqmusiccall.frontend.utils.videoselect.cell.ImageCursorItemCell;
import com.tencent.qqmusiccall.frontend.utils.videoselect.cell.VideoCursorItemCell;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Metadata(mv = {1, 1, 15}, d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u0011\n\u0002\b\u0004\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0003\b\u0010\u0018\0 \u00122\u00020\u0001:\u0001\u0012B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u001e\u0010\f\u001a\b\u0012\u0004\u0012\u00020\u000e0\r2\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u0010H\u0016R\u0016\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\u00050\bX\u0082\u0004\u00a2\u0006\u0004\n\u0002\u0010\tR\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\u000b\u00a8\u0006\u0013", d2 = {"Lcom/tencent/qqmusiccall/frontend/utils/videoselect/datasource/MediaStoreDataSource;", "Lcom/tencent/qqmusiccall/frontend/utils/videoselect/datasource/BasePagedDataSource;", "context", "Landroid/content/Context;", "selection", "", "(Landroid/content/Context;Ljava/lang/String;)V", "_projection", "", "[Ljava/lang/String;", "getSelection", "()Ljava/lang/String;", "loadData", "", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IItemViewModel;", "loadSize", "", "startPosition", "Companion", "app_release"})
public class MediaStoreDataSource extends BasePagedDataSource {
    public static final Companion companion = new Companion(null);
    private final Context context;
    private final String[] projection;
    private final String selection;

    public final String getSelection() {
        return this.selection;
    }

    public MediaStoreDataSource(Context context, String selection) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(selection, "selection");
        this.context = context;
        this.selection = selection;
        this.projection = new String[]{"_id", "_data", "duration", "bucket_display_name", "media_type"};
    }

    // Pages through images and videos, newest first, using LIMIT/OFFSET in the sort order.
    @Override
    public List<IItemViewModel> loadData(int loadSize, int startPosition) {
        int type;
        List<IItemViewModel> datas = new ArrayList<>();
        Cursor cursor = this.context.getContentResolver().query(MediaStore.Files.getContentUri("external"), this.projection, "(" + this.selection + ") AND media_type IN (1,3)", null, "date_modified DESC LIMIT " + loadSize + " OFFSET " + startPosition);
        if (cursor != null) {
            Closeable closeable = (Closeable) cursor;
            Throwable th = null;
            try {
                Cursor mediaCursor = (Cursor) closeable;
                int mediaTypeColumn = mediaCursor.getColumnIndex("media_type");
                while (mediaCursor.moveToNext()) {
                    type = mediaCursor.getInt(mediaTypeColumn);
                    switch (type) {
                        case 1:
                            datas.add(new ImageCursorItemCell(mediaCursor));
                            break;
                        case 3:
                            datas.add(new VideoCursorItemCell(mediaCursor));
                            break;
                        default:
                            throw new IllegalArgumentException("不支持的type: " + type);
                    }
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th2) {
                th = th2;
                throw th2;
            } finally {
                CloseableKt.closeFinally(closeable, th);
            }
        }
        return datas;
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010\t\n\u0002\b\u0005\n\u0002\u0010\u001e\n\u0002\b\u0003\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0003\u001a\u00020\u0004J\u0006\u0010\u0005\u001a\u00020\u0004J\u001a\u0010\u0006\u001a\u00020\u0004*\u00020\u00042\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\bJ\u0014\u0010\n\u001a\u00020\u0004*\u00020\u00042\b\u0010\u000b\u001a\u0004\u0018\u00010\u0004J\u001a\u0010\f\u001a\u00020\u0004*\u00020\u00042\u000e\u0010\r\u001a\n\u0012\u0004\u0012\u00020\u0004\u0018\u00010\u000eJ\u0015\u0010\u000f\u001a\u00020\u0004*\u00020\u00042\u0006\u0010\u0010\u001a\u00020\u0004H\u0086\u0004\u00a8\u0006\u0011", d2 = {"Lcom/tencent/qqmusiccall/frontend/utils/videoselect/datasource/MediaStoreDataSource$Companion;", "", "()V", "image", "", "video", "duration", "minDuration", "", "maxDuration", "inBucket", "bucketId", "notInBuckets", "bucketIdList", "", "or", "that", "app_release"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final String video() {
            return "media_type=3";
        }

        public final String image() {
            return "media_type=1";
        }

        public final String duration(String selection, long minDuration, long maxDuration) {
            Intrinsics.checkParameterIsNotNull(selection, "$this$duration");
            return new StringBuilder().append('(').append(selection).append(") AND (").append(minDuration != 0 && maxDuration != 0 ? "duration > " + minDuration + " AND duration < " + maxDuration : minDuration != 0 && maxDuration == 0 ? "duration > " + minDuration : minDuration == 0 && maxDuration != 0 ? "duration < " + maxDuration : "duration >= 0").append(')').toString();
        }

        public final String or(String selection, String that) {
            Intrinsics.checkParameterIsNotNull(selection, "$this$or");
            Intrinsics.checkParameterIsNotNull(that, "that");
            return "(" + selection + ") OR (" + that + ")";
        }

        public final String inBucket(String selection, String bucketId) {
            Intrinsics.checkParameterIsNotNull(selection, "$this$inBucket");
            if (bucketId != null) {
                return "(" + selection + ") AND bucket_id = " + bucketId;
            }
            return selection;
        }

        public final String notInBuckets(String selection, Collection<String> bucketIdList) {
            Intrinsics.checkParameterIsNotNull(selection, "$this$notInBuckets");
            if (bucketIdList == null || bucketIdList.isEmpty()) {
                return selection;
            }
            return "(" + selection + ") AND bucket_id NOT IN (" + CollectionsKt.joinToString((Iterable) bucketIdList, (CharSequence) ",", (CharSequence) "", (CharSequence) "", -1, (CharSequence) "...", (Function1) null) + ")";
        }
    }
}
