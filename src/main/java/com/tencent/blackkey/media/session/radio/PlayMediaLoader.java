/*
 * Describes a paged media loader: startOver, loadMore and preload each produce one asynchronous
 * LoadResponse, and getState reports whether a load is running. Each response carries an integer
 * id, a preload flag and a list of RadioMediaInfo entries, each pairing a media item with a trace
 * string. Both value classes compare and hash field by field, so two responses are equal when id,
 * list contents and flag all match.
 */
package com.tencent.blackkey.media.session.radio;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Single;

import java.util.List;

import dordara.paradox.data.entity.PlayMediaInfo;

public interface PlayMediaLoader {

    enum LoadState {
        Idle, Loading
    }

    LoadState getState();

    Single<LoadResponse> startOver();

    Single<LoadResponse> loadMore();

    Single<LoadResponse> preload();

    final class RadioMediaInfo {
        private PlayMediaInfo media;

        private String trace;

        /**
         * Leaves media and trace null; equals, hashCode and toString all accept null fields.
         */
        public RadioMediaInfo() {
        }

        public RadioMediaInfo(PlayMediaInfo media, String trace) {
            this.media = media;
            this.trace = trace;
        }

        public final String getTrace() {
            return this.trace;
        }

        public final PlayMediaInfo getMedia() {
            return this.media;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof RadioMediaInfo) {
                    RadioMediaInfo radioMediaInfo = (RadioMediaInfo) obj;
                    if (!Intrinsics.areEqual(this.media, radioMediaInfo.media) || !Intrinsics.areEqual(this.trace, radioMediaInfo.trace)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            PlayMediaInfo playMediaInfo = this.media;
            // Null media hashes to 0, and the result is multiplied by 31 before the trace hash is
            // added; for example, a media hash of 2 and a trace hash of 5 give 67.
            int i = ((playMediaInfo != null ? playMediaInfo.hashCode() : 0) * 31) + 0;
            String str = this.trace;
            // A null trace adds nothing, so the result is just the scaled media hash.
            if (!(str != null)) {
                return i;
            }
            return i + str.hashCode();
        }

        @Override
        public java.lang.String toString() {
            return "RadioMediaInfo(media=" + this.media + ", trace=" + this.trace + ")";
        }
    }

    final class LoadResponse {
        private final int id;

        private final List<RadioMediaInfo> list;

        private final boolean preload;

        public LoadResponse(int i, List<RadioMediaInfo> list, boolean z) {
            // The list must be non-null; it is stored by reference, so later changes to it show
            // through getList, equals and hashCode.
            Intrinsics.checkParameterIsNotNull(list, "list");
            this.id = i;
            this.list = list;
            this.preload = z;
        }

        public final boolean isPreload() {
            return this.preload;
        }

        public final int getId() {
            return this.id;
        }

        public final List<RadioMediaInfo> getList() {
            return this.list;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof LoadResponse) {
                    LoadResponse loadResponse = (LoadResponse) obj;
                    if (!(this.id == loadResponse.id) || !Intrinsics.areEqual(this.list, loadResponse.list) || !(this.preload == loadResponse.preload)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Computes ((id*31)+listHash)*31+flag, where flag is 1 for true and 0 for false; for
            // example, id 2, list hash 10 and preload true give (62+10)*31+1 = 2233.
            int i = this.id * 31;
            List<RadioMediaInfo> list = this.list;
            int hashCode = (i + (list != null ? list.hashCode() : 0)) * 31;
            boolean z = this.preload;
            int i3 = 1;
            if (!z) {
                i3 = z ? 1 : 0;
            }
            return hashCode + i3;
        }

        @Override
        public java.lang.String toString() {
            return "Response(id=" + this.id + ", list=" + this.list + ", isPreload=" + this.preload + ")";
        }
    }
}
