package com.tencent.blackkey.backend.frameworks.media.statistics;

import android.os.Bundle;

import com.tencent.blackkey.backend.frameworks.statistics.ITracker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import java.util.LinkedHashMap;
import java.util.Map;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u000b\n\u0002\b\u000b\n\u0002\u0018\u0002\n\0\b6\u0018\u00002\u00020\u0001:\u0004\r\u000e\u000f\u0010B#\b\u0002\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\b\u0002\u0010\u0004\u001a\u00020\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0007R\u0014\u0010\u0006\u001a\u00020\u0005X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\tR\u0014\u0010\u0004\u001a\u00020\u0005X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\tR\u0014\u0010\u0002\u001a\u00020\u0003X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\f\u0082\u0001\u0001\u0011\u00a8\u0006\u0012", d2 = {"Lcom/tencent/blackkey/backend/frameworks/media/statistics/StreamingEvents;", "Lcom/tencent/blackkey/backend/frameworks/statistics/ITracker$Event;", "id", "", "critical", "", "afterUid", "(Ljava/lang/String;ZZ)V", "getAfterUid", "()Z", "getCritical", "getId", "()Ljava/lang/String;", "AudioPlayStream", "MediaPlayStream", "Stream", "VideoPlayStream", "Lcom/tencent/blackkey/backend/frameworks/media/statistics/StreamingEvents$Stream;", "media-service_release"})
public abstract class StreamingEvents implements ITracker.Event {
    private final boolean afterUid;
    private final boolean critical;
    private final String id;

    @Metadata(mv = {1, 1, 16}, d1 = "\0:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010$\n\u0002\b\u0003\n\u0002\u0010%\n\u0002\b\u0002\b&\u0018\u00002\u00020\u0001B8\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012!\u0010\u0006\u001a\u001d\u0012\u0013\u0012\u00110\u0003\u00a2\u0006\f\b\b\u0012\b\b\t\u0012\u0004\b\b(\n\u0012\u0004\u0012\u00020\u000b0\u0007\u00a2\u0006\u0002\u0010\fR \u0010\r\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00030\u000eX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u000f\u0010\u0010R \u0010\u0011\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00030\u0012X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0013\u0010\u0010\u00a8\u0006\u0014", d2 = {"Lcom/tencent/blackkey/backend/frameworks/media/statistics/StreamingEvents$Stream;", "Lcom/tencent/blackkey/backend/frameworks/media/statistics/StreamingEvents;", "key", "", "bundle", "Landroid/os/Bundle;", "contain", "Lkotlin/Function1;", "Lkotlin/ParameterName;", "name", "s", "", "(Ljava/lang/String;Landroid/os/Bundle;Lkotlin/jvm/functions/Function1;)V", "data", "", "getData", "()Ljava/util/Map;", "extra", "", "getExtra", "media-service_release"})
    public static abstract class Stream extends StreamingEvents {
        private final Map<String, String> data;
        private final Map<String, String> extra = new LinkedHashMap<>();

        public Stream(String key, Bundle bundle, Function1<? super String, Boolean> contain) {
            super(key, false, false, 6, null);
            Intrinsics.checkParameterIsNotNull(key, "key");
            Intrinsics.checkParameterIsNotNull(bundle, "bundle");
            Intrinsics.checkParameterIsNotNull(contain, "contain");
            // Copies every accepted, non-null bundle entry as a string
            Map<String, String> map = new LinkedHashMap<>();
            for (String s : bundle.keySet()) {
                Intrinsics.checkExpressionValueIsNotNull(s, "s");
                if (contain.invoke(s).booleanValue()) {
                    Object obj = bundle.get(s);
                    if (obj != null) {
                        map.put(s, obj.toString());
                    }
                }
            }
            this.data = map;
        }

        @Override
        public Map<String, String> getExtra() {
            return this.extra;
        }

        @Override
        public Map<String, String> getData() {
            return this.data;
        }
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b&\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006\u00a8\u0006\u0007", d2 = {"Lcom/tencent/blackkey/backend/frameworks/media/statistics/StreamingEvents$MediaPlayStream;", "Lcom/tencent/blackkey/backend/frameworks/media/statistics/StreamingEvents$Stream;", "key", "", "bundle", "Landroid/os/Bundle;", "(Ljava/lang/String;Landroid/os/Bundle;)V", "media-service_release"})
    public static abstract class MediaPlayStream extends Stream {
        public MediaPlayStream(String key, Bundle bundle) {
            super(key, bundle, (Function1) StreamingEvents$MediaPlayStream$1.ACCEPT_ALL);
            Intrinsics.checkParameterIsNotNull(key, "key");
            Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        }
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004\u00a8\u0006\u0005", d2 = {"Lcom/tencent/blackkey/backend/frameworks/media/statistics/StreamingEvents$VideoPlayStream;", "Lcom/tencent/blackkey/backend/frameworks/media/statistics/StreamingEvents$MediaPlayStream;", "bundle", "Landroid/os/Bundle;", "(Landroid/os/Bundle;)V", "media-service_release"})
    public static final class VideoPlayStream extends MediaPlayStream {
        public VideoPlayStream(Bundle bundle) {
            super("videoplay", bundle);
            Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        }
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004\u00a8\u0006\u0005", d2 = {"Lcom/tencent/blackkey/backend/frameworks/media/statistics/StreamingEvents$AudioPlayStream;", "Lcom/tencent/blackkey/backend/frameworks/media/statistics/StreamingEvents$MediaPlayStream;", "bundle", "Landroid/os/Bundle;", "(Landroid/os/Bundle;)V", "media-service_release"})
    public static final class AudioPlayStream extends MediaPlayStream {
        public AudioPlayStream(Bundle bundle) {
            super("songplay", bundle);
            Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        }
    }

    private StreamingEvents(String id, boolean critical, boolean afterUid) {
        this.id = id;
        this.critical = critical;
        this.afterUid = afterUid;
    }

    StreamingEvents(String str, boolean z, boolean z2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(str, (i & 2) == 0 && z, (i & 4) == 0 && z2);
    }

    @Override
    public boolean getCritical() {
        return this.critical;
    }

    @Override
    public boolean getAfterUid() {
        return this.afterUid;
    }

    @Override
    public String getId() {
        return this.id;
    }
}
