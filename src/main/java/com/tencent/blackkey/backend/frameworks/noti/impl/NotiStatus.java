package com.tencent.blackkey.backend.frameworks.noti.impl;

import com.tencent.blackkey.backend.frameworks.noti.INotiStatus;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\b&\u0018\0*\b\b\0\u0010\u0001*\u00020\u00022\b\u0012\u0004\u0012\u0002H\u00010\u00032\u00020\u0002:\u0005\u0005\u0006\u0007\b\tB\u0005\u00a2\u0006\u0002\u0010\u0004\u00a8\u0006\n", d2 = {"Lcom/tencent/blackkey/backend/frameworks/noti/impl/NotiStatus;", "T", "Ljava/io/Serializable;", "Lcom/tencent/blackkey/backend/frameworks/noti/INotiStatus;", "()V", "CheckedBefore", "Gone", "NumberUpdate", "Show", "ShowText", "noti_release"})
public abstract class NotiStatus<T extends java.io.Serializable> implements com.tencent.blackkey.backend.frameworks.noti.INotiStatus<T>, java.io.Serializable {
    
    @java.lang.Override()
    public boolean isSuppressed(@org.jetbrains.annotations.NotNull()
    com.tencent.blackkey.backend.frameworks.noti.NotiStatusEvent event) {
        return INotiStatus.DefaultImpls.isSuppressed(this, event);
    }
    
    public NotiStatus() {
        super();
    }
    
    @kotlin.Metadata(mv = {1, 1, 16}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b\u0003\b\u00c6\u0002\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0003R\u0014\u0010\u0004\u001a\u00020\u0002X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006R\u0014\u0010\u0007\u001a\u00020\bX\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\n\u00a8\u0006\u000b", d2 = {"Lcom/tencent/blackkey/backend/frameworks/noti/impl/NotiStatus$Show;", "Lcom/tencent/blackkey/backend/frameworks/noti/impl/NotiStatus;", "", "()V", "data", "getData", "()Ljava/lang/Integer;", "visible", "", "getVisible", "()Z", "noti_release"})
    public static final class Show extends com.tencent.blackkey.backend.frameworks.noti.impl.NotiStatus<java.lang.Integer> {
        public static final com.tencent.blackkey.backend.frameworks.noti.impl.NotiStatus.Show INSTANCE;
        private static boolean visible;
        
        static {
            visible = true;
            INSTANCE = new Show();
            visible = true;
        }
        
        private Show() {
            super();
        }

        @java.lang.Override()
        public java.lang.Integer getData() {
            return 0;
        }
        
        @java.lang.Override()
        public boolean getVisible() {
            return visible;
        }
    }
    
    @kotlin.Metadata(mv = {1, 1, 16}, d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\t\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b\u0006\n\u0002\u0010\0\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\b\u0086\b\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u000f\u0012\b\b\u0002\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0002\u0010\u0004J\t\u0010\u000b\u001a\u00020\u0002H\u00c6\u0003J\u0013\u0010\f\u001a\u00020\u00002\b\b\u0002\u0010\u0003\u001a\u00020\u0002H\u00c6\u0001J\u0013\u0010\r\u001a\u00020\b2\b\u0010\u000e\u001a\u0004\u0018\u00010\u000fH\u00d6\u0003J\t\u0010\u0010\u001a\u00020\u0011H\u00d6\u0001J\u0010\u0010\u0012\u001a\u00020\b2\u0006\u0010\u0013\u001a\u00020\u0014H\u0016J\t\u0010\u0015\u001a\u00020\u0016H\u00d6\u0001R\u0014\u0010\u0003\u001a\u00020\u0002X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006R\u0014\u0010\u0007\u001a\u00020\bX\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\n\u00a8\u0006\u0017", d2 = {"Lcom/tencent/blackkey/backend/frameworks/noti/impl/NotiStatus$CheckedBefore;", "Lcom/tencent/blackkey/backend/frameworks/noti/impl/NotiStatus;", "", "data", "(J)V", "getData", "()Ljava/lang/Long;", "visible", "", "getVisible", "()Z", "component1", "copy", "equals", "other", "", "hashCode", "", "isSuppressed", "event", "Lcom/tencent/blackkey/backend/frameworks/noti/NotiStatusEvent;", "toString", "", "noti_release"})
    public static final class CheckedBefore extends com.tencent.blackkey.backend.frameworks.noti.impl.NotiStatus<java.lang.Long> {
        private final long data;
        private final boolean visible = false;
        
        @java.lang.Override()
        public boolean isSuppressed(@org.jetbrains.annotations.NotNull()
        com.tencent.blackkey.backend.frameworks.noti.NotiStatusEvent event) {
            return event.getTimestamp() < getData();
        }
        
        @org.jetbrains.annotations.NotNull()
        public java.lang.Long getData() {
            return data;
        }
        
        @java.lang.Override()
        public boolean getVisible() {
            return visible;
        }
        
        public CheckedBefore(long data) {
            super();
            this.data = data;
        }
        
        public CheckedBefore() {
            this(0L, 1, null);
        }
        
        @org.jetbrains.annotations.NotNull()
        @java.lang.Override()
        public java.lang.String toString() {
            return "CheckedBefore(data=" + getData() + ")";
        }
        
        @java.lang.Override()
        public int hashCode() {
            long longValue = getData();
            return (int) (longValue ^ longValue >>> 32);
        }
        
        @java.lang.Override()
        public boolean equals(@org.jetbrains.annotations.Nullable()
        java.lang.Object other) {
            if (this != other) {
                if (other instanceof com.tencent.blackkey.backend.frameworks.noti.impl.NotiStatus.CheckedBefore) {
                    CheckedBefore checkedBefore = (CheckedBefore) other;
                    if (getData().longValue() == checkedBefore.getData().longValue()) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
        
        // Bit 0 of $mask set means the data defaults to the current time
        public CheckedBefore(long data, int $mask, DefaultConstructorMarker $constructor_marker) {
            this(($mask & 1) != 0 ? System.currentTimeMillis() : data);
        }
    }
    
    @kotlin.Metadata(mv = {1, 1, 16}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b\u0003\b\u00c6\u0002\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0003R\u0014\u0010\u0004\u001a\u00020\u0002X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006R\u0014\u0010\u0007\u001a\u00020\bX\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\n\u00a8\u0006\u000b", d2 = {"Lcom/tencent/blackkey/backend/frameworks/noti/impl/NotiStatus$Gone;", "Lcom/tencent/blackkey/backend/frameworks/noti/impl/NotiStatus;", "", "()V", "data", "getData", "()Ljava/lang/String;", "visible", "", "getVisible", "()Z", "noti_release"})
    public static final class Gone extends com.tencent.blackkey.backend.frameworks.noti.impl.NotiStatus<java.lang.String> {
        @org.jetbrains.annotations.NotNull()
        private static final java.lang.String data = "";
        private static final boolean visible = false;
        public static final com.tencent.blackkey.backend.frameworks.noti.impl.NotiStatus.Gone INSTANCE = new Gone();
        
        @java.lang.Override()
        public boolean getVisible() {
            return visible;
        }
        
        private Gone() {
            super();
        }

        @java.lang.Override()
        public java.lang.String getData() {
            return "";
        }
    }
}
