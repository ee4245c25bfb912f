package com.tencent.qqmusiccall.frontend.usecase.video.viewmodel;

/**
 * A video ring shown in the detail screens. So far only how a video ring is named: its id and
 * where it comes from, as a contact's stored video ring records them (RingContact.videoType).
 */
public final class RingDetail {

    public enum SourceKind {
        Call
    }

    public static final class VideoRingId {
        private final long id;
        private final SourceKind kind;

        public VideoRingId(long id, SourceKind kind) {
            this.id = id;
            this.kind = kind;
        }

        public final long getId() {
            return this.id;
        }

        public final SourceKind getKind() {
            return this.kind;
        }

        public boolean equals(Object other) {
            return this == other || (other instanceof VideoRingId && this.id == ((VideoRingId) other).id && this.kind == ((VideoRingId) other).kind);
        }

        public int hashCode() {
            return Long.hashCode(this.id) * 31 + (this.kind != null ? this.kind.hashCode() : 0);
        }
    }
}
