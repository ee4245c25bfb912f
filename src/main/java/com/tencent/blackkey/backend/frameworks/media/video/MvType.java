package com.tencent.blackkey.backend.frameworks.media.video;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\0\n\u0002\u0010\b\n\u0002\b\b\b\u0086\u0001\u0018\0 \n2\b\u0012\u0004\u0012\u00020\u00000\u0001:\u0001\nB\u000f\b\u0002\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006j\u0002\b\u0007j\u0002\b\bj\u0002\b\t\u00a8\u0006\u000b", d2 = {"Lcom/tencent/blackkey/backend/frameworks/media/video/MvType;",
        "", "value", "", "(Ljava/lang/String;II)V", "getValue", "()I", "QQ", "UGC", "RING", "Companion",
        "platform_release"})
public enum MvType {
    QQ(0),
    UGC(1),
    RING(10);

    public static final MvType.Companion Companion = new MvType.Companion((DefaultConstructorMarker) null);
    private final int value;

    public static final MvType of(int i) {
        return Companion.of(i);
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0007\u00a8\u0006\u0007", d2 = {"Lcom/tencent/blackkey/backend/frameworks/media/video/MvType$Companion;",
            "", "()V", "of", "Lcom/tencent/blackkey/backend/frameworks/media/video/MvType;", "value", "",
            "platform_release"})
    public static final class Companion {
        private Companion() {
        }

        public final MvType of(int i) {
            MvType found = null;
            for (MvType kind : MvType.values()) {
                if (kind.getValue() == i) {
                    found = kind;
                    break;
                }
            }
            if (found != null) {
                return found;
            }
            throw new RuntimeException("unknown type=" + i);
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private MvType(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
