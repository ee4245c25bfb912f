/*
 * Declares a source of radio events as two RxJava streams, one of status changes and one of
 * preloaded song ids, along with the two value types they carry. Both event types are immutable
 * and compare by their id and payload. Both cross process boundaries as Android Parcelables
 * through a static CREATOR whose read order must mirror writeToParcel: an int id first, then the
 * payload. Status travels as the enum constant's name, and preload data travels as a count
 * followed by that many SongId parcelables.
 */
package com.tencent.blackkey.backend.frameworks.media.audio.radio;

import android.os.Parcel;
import android.os.Parcelable;

public interface IRadioEventDispatcher {
    io.reactivex.Observable<RadioStatusEvent> getRadioStatus();

    io.reactivex.Observable<RadioPreloadEvent> getRadioPreload();

    enum RadioStatus {
        Off,
        Searching,
        Buffered,
        NoMedia;
    }

    /**
     * Immutable pair of an id and a status; the Kotlin intrinsic in the constructor throws on a
     * null status.
     */
    final static class RadioStatusEvent implements android.os.Parcelable {
        private final int id;
        private final RadioStatus status;

        @java.lang.Override
        public int describeContents() {
            return 0;
        }

        public RadioStatusEvent(int id, RadioStatus status) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(status, "status");
            this.id = id;
            this.status = status;
        }

        public boolean equals(java.lang.Object obj) {
            if (this != obj) {
                if (obj instanceof RadioStatusEvent) {
                    RadioStatusEvent radioStatusEvent = (RadioStatusEvent) obj;
                    // Equal only when both the id and the status match; null or another class
                    // yields false.
                    if ((this.id == radioStatusEvent.id) && kotlin.jvm.internal.Intrinsics.areEqual(this.status, radioStatusEvent.status)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            int statusHash;
            // Combined as id * 31 plus the status hash, e.g. id 2 gives 62 plus the enum's hash.
            // Enum hashes come from Object identity, so this value can differ between processes.
            int idHash = this.id * 31;
            RadioStatus radioStatus = this.status;
            if (radioStatus != null) {
                statusHash = radioStatus.hashCode();
            } else {
                statusHash = 0;
            }
            return idHash + statusHash;
        }

        @java.lang.Override
        @org.jetbrains.annotations.NotNull
        public java.lang.String toString() {
            return "RadioStatusEvent(id=" + this.id + ", status=" + this.status + ")";
        }

        @java.lang.Override
        public void writeToParcel(@org.jetbrains.annotations.NotNull android.os.Parcel parcel, int flags) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            parcel.writeInt(this.id);
            // The constant's name is written rather than its ordinal, so reading back needs that
            // name to exist in RadioStatus on the receiving side.
            parcel.writeString(this.status.name());
        }

        public final static class RadioStatusEventCreator implements android.os.Parcelable.Creator<RadioStatusEvent> {
            @java.lang.Override
            public final RadioStatusEvent createFromParcel(@org.jetbrains.annotations.NotNull android.os.Parcel in) {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(in, "in");
                // Reads the id and then the name, in the order they were written; Enum.valueOf
                // throws if the name matches no RadioStatus constant.
                return new RadioStatusEvent(in.readInt(), java.lang.Enum.valueOf(RadioStatus.class, in.readString()));
            }

            @java.lang.Override
            public final RadioStatusEvent[] newArray(int size) {
                return new RadioStatusEvent[size];
            }
        }

        /**
         * Android finds this field by name to rebuild events from a Parcel; it is declared with
         * the raw Creator type.
         */
        public static final Parcelable.Creator CREATOR = new RadioStatusEventCreator();
    }

    /**
     * Immutable pair of an id and a SongId list; the list reference is stored as given, so later
     * changes made by its owner show through.
     */
    final static class RadioPreloadEvent implements android.os.Parcelable {
        private final int id;
        private final java.util.List<com.tencent.component.song.SongId> data;

        @java.lang.Override
        public int describeContents() {
            return 0;
        }

        public RadioPreloadEvent(int id, java.util.List<com.tencent.component.song.SongId> data) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(data, "data");
            this.id = id;
            this.data = data;
        }

        public boolean equals(java.lang.Object obj) {
            if (this != obj) {
                if (obj instanceof RadioPreloadEvent) {
                    RadioPreloadEvent radioPreloadEvent = (RadioPreloadEvent) obj;
                    // List equality is ordered and element-wise, so the same songs in another
                    // order make two events unequal.
                    if ((this.id == radioPreloadEvent.id) && kotlin.jvm.internal.Intrinsics.areEqual(this.data, radioPreloadEvent.data)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            int dataHash;
            // Same scheme as the status event, e.g. id 1 with an empty list gives 31 + 1 = 32.
            int idHash = this.id * 31;
            java.util.List<com.tencent.component.song.SongId> list = this.data;
            if (list != null) {
                dataHash = list.hashCode();
            } else {
                dataHash = 0;
            }
            return idHash + dataHash;
        }

        @java.lang.Override
        @org.jetbrains.annotations.NotNull
        public java.lang.String toString() {
            return "RadioPreloadEvent(id=" + this.id + ", data=" + this.data + ")";
        }

        @java.lang.Override
        public void writeToParcel(@org.jetbrains.annotations.NotNull android.os.Parcel parcel, int flags) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            parcel.writeInt(this.id);
            java.util.Collection list = this.data;
            // The count goes first so the reader knows how many parcelables follow;
            // writeParcelable also records each element's class name.
            parcel.writeInt(list.size());
            java.util.Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                parcel.writeParcelable((com.tencent.component.song.SongId) iterator.next(), flags);
            }
        }

        public final static class RadioPreloadEventCreator implements android.os.Parcelable.Creator<RadioPreloadEvent> {
            @java.lang.Override
            public final RadioPreloadEvent createFromParcel(@org.jetbrains.annotations.NotNull Parcel in) {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(in, "in");
                int id = in.readInt();
                int size = in.readInt();
                java.util.List<com.tencent.component.song.SongId> data = new java.util.ArrayList(size);
                for (int i = 0; i != size; ++i) {
                    // Resolves each SongId with this class's loader and reads exactly the count
                    // written earlier.
                    data.add(in.readParcelable(RadioPreloadEvent.class.getClassLoader()));
                }
                return new RadioPreloadEvent(id, data);
            }

            @java.lang.Override
            public final RadioPreloadEvent[] newArray(int size) {
                return new RadioPreloadEvent[size];
            }
        }

        public static final Parcelable.Creator CREATOR = new RadioPreloadEventCreator();
    }
}
