package dordara.paradox.modules.media.event;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import dordara.paradox.data.entity.PlayMediaInfo;

@Metadata(
   mv = {1, 1, 16},
   d1 = "\0N\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0010 \n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0014\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\u0002\b\u0004\u0018\0 /2\u00020\u00012\u00020\u0002:\u0001/BO\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u0012\u0006\u0010\b\u001a\u00020\u0006\u0012\u0006\u0010\t\u001a\u00020\n\u0012\u0006\u0010\u000b\u001a\u00020\f\u0012\u000e\u0010\r\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\n0\u000e\u0012\u0006\u0010\u000f\u001a\u00020\f\u00a2\u0006\u0002\u0010\u0010B\u000f\b\u0012\u0012\u0006\u0010\u0011\u001a\u00020\u0012\u00a2\u0006\u0002\u0010\u0013J\b\u0010$\u001a\u00020\u0006H\u0016J\u0013\u0010%\u001a\u00020\f2\b\u0010&\u001a\u0004\u0018\u00010'H\u0096\u0002J\b\u0010(\u001a\u00020\u0006H\u0016J\b\u0010)\u001a\u00020*H\u0016J\u0018\u0010+\u001a\u00020,2\u0006\u0010-\u001a\u00020\u00122\u0006\u0010.\u001a\u00020\u0006H\u0016R\u0011\u0010\u000b\u001a\u00020\f\u00a2\u0006\b\n\0\u001a\u0004\b\u0014\u0010\u0015R\u0011\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\u0016\u0010\u0017R\u0011\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\u0018\u0010\u0017R\u0019\u0010\r\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\n0\u000e\u00a2\u0006\b\n\0\u001a\u0004\b\u0019\u0010\u001aR\u0011\u0010\t\u001a\u00020\n\u00a2\u0006\b\n\0\u001a\u0004\b\u001b\u0010\u001cR\u0011\u0010\u000f\u001a\u00020\f\u00a2\u0006\b\n\0\u001a\u0004\b\u001d\u0010\u0015R\u0014\u0010\u001e\u001a\u00020\u0004X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u001f\u0010 R\u0014\u0010!\u001a\u00020\u0004X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\"\u0010 R\u0011\u0010\b\u001a\u00020\u0006\u00a2\u0006\b\n\0\u001a\u0004\b#\u0010\u0017\u00a8\u00060",
   d2 = {"Lornithopter/paradox/modules/media/event/PlayListIndexChangedEvent;", "Landroid/os/Parcelable;", "Lornithopter/paradox/modules/media/event/TimedEvent;", "playSessionId", "", "oldIndex", "", "newIndex", "total", "playMediaInfo", "Lornithopter/paradox/data/entity/PlayMediaInfo;", "byUser", "", "partial", "", "requestPlay", "(JIIILornithopter/paradox/data/entity/PlayMediaInfo;ZLjava/util/List;Z)V", "in", "Landroid/os/Parcel;", "(Landroid/os/Parcel;)V", "getByUser", "()Z", "getNewIndex", "()I", "getOldIndex", "getPartial", "()Ljava/util/List;", "getPlayMediaInfo", "()Lornithopter/paradox/data/entity/PlayMediaInfo;", "getRequestPlay", "sessionId", "getSessionId", "()J", "timestamp", "getTimestamp", "getTotal", "describeContents", "equals", "other", "", "hashCode", "toString", "", "writeToParcel", "", "dest", "flags", "Companion", "paradox_release"}
)
public final class PlayListIndexChangedEvent implements Parcelable, TimedEvent {
   private final boolean byUser;
   private final long sessionId;
   private final long timestamp;
   private final boolean requestPlay;
   private final int newIndex;
   private final int oldIndex;
   private final PlayMediaInfo playMediaInfo;
   private final List<PlayMediaInfo> partial;
   private final int total;
   public static final Parcelable.Creator<PlayListIndexChangedEvent> CREATOR = (Parcelable.Creator)(new Parcelable.Creator() {
      @Override
      public Object createFromParcel(Parcel in) {
         return parseEvent(in);
      }

      @Override
      public Object[] newArray(int size) {
         return newEventArray(size);
      }

      public PlayListIndexChangedEvent parseEvent(Parcel in) {
         Intrinsics.checkParameterIsNotNull(in, "in");
         return new PlayListIndexChangedEvent(in, (kotlin.jvm.internal.DefaultConstructorMarker)null);
      }

      public PlayListIndexChangedEvent[] newEventArray(int size) {
         return new PlayListIndexChangedEvent[size];
      }
   });
   public static final Companion COMPANION = new Companion((DefaultConstructorMarker)null);

   public long getSessionId() {
      return this.sessionId;
   }

   public final int getNewIndex() {
      return this.newIndex;
   }

   public final int getOldIndex() {
      return this.oldIndex;
   }

   public final PlayMediaInfo getPlayMediaInfo() {
      return this.playMediaInfo;
   }

   public final boolean getByUser() {
      return this.byUser;
   }

   public final List<PlayMediaInfo> getPartial() {
      return this.partial;
   }

   public final int getTotal() {
      return this.total;
   }

   @Override
   public long getTimestamp() {
      return this.timestamp;
   }

   public final boolean getRequestPlay() {
      return this.requestPlay;
   }

   public PlayListIndexChangedEvent(long sessionId, int oldIndex, int newIndex, int total, PlayMediaInfo playMediaInfo, boolean byUser, List<PlayMediaInfo> partial, boolean requestPlay) {
      Intrinsics.checkParameterIsNotNull(playMediaInfo, "playMediaInfo");
      Intrinsics.checkParameterIsNotNull(partial, "partial");
      this.sessionId = sessionId;
      this.oldIndex = oldIndex;
      this.newIndex = newIndex;
      this.total = total;
      this.playMediaInfo = playMediaInfo;
      this.byUser = byUser;
      this.partial = partial;
      this.timestamp = System.nanoTime();
      this.requestPlay = requestPlay;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(other != null && Intrinsics.areEqual(this.getClass(), other.getClass())) {
         PlayListIndexChangedEvent event = (PlayListIndexChangedEvent)other;
         if(this.newIndex == event.newIndex && this.oldIndex == event.oldIndex) {
            return true;
         }
      }

      return false;
   }

   @Override
   public int hashCode() {
      return this.newIndex * 31 + this.oldIndex;
   }

   private PlayListIndexChangedEvent(Parcel in) {
      this.sessionId = in.readLong();
      this.newIndex = in.readInt();
      this.oldIndex = in.readInt();
      this.total = in.readInt();
      Parcelable parcelable = in.readParcelable(this.getClass().getClassLoader());
      if(parcelable == null) {
         Intrinsics.throwNpe();
      }

      this.playMediaInfo = (PlayMediaInfo)parcelable;
      boolean readByUser;
      if(in.readInt() == 1) {
         readByUser = true;
      } else {
         readByUser = false;
      }

      this.byUser = readByUser;
      ArrayList<PlayMediaInfo> list = in.createTypedArrayList(PlayMediaInfo.CREATOR);
      if(list == null) {
         Intrinsics.throwNpe();
      }

      this.partial = list;
      this.timestamp = in.readLong();
      boolean readRequestPlay;
      if(in.readByte() == (byte)1) {
         readRequestPlay = true;
      } else {
         readRequestPlay = false;
      }

      this.requestPlay = readRequestPlay;
   }

   @Override
   public String toString() {
      return "PlayListIndexChangedEvent{playSessionId=" + this.getSessionId() + ", newIndex=" + this.newIndex + ", oldIndex=" + this.oldIndex + ", playMediaInfo=" + this.playMediaInfo + ", timestamp=" + this.getTimestamp() + "}";
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      Intrinsics.checkParameterIsNotNull(dest, "dest");
      dest.writeLong(this.getSessionId());
      dest.writeInt(this.newIndex);
      dest.writeInt(this.oldIndex);
      dest.writeInt(this.total);
      dest.writeParcelable(this.playMediaInfo, flags);
      dest.writeInt((int)(this.byUser?(byte)1:0));
      dest.writeTypedList(this.partial);
      dest.writeLong(this.getTimestamp());
      dest.writeByte((byte)(this.requestPlay?1:0));
   }

   @Override
   public int describeContents() {
      return 0;
   }

   // Lets CREATOR reach the private parcel constructor.
   public PlayListIndexChangedEvent(Parcel in, DefaultConstructorMarker marker) {
      this(in);
   }

   @Metadata(
      mv = {1, 1, 16},
      d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0016\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u00048\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0006",
      d2 = {"Lornithopter/paradox/modules/media/event/PlayListIndexChangedEvent$Companion;", "", "()V", "CREATOR", "Landroid/os/Parcelable$Creator;", "Lornithopter/paradox/modules/media/event/PlayListIndexChangedEvent;", "paradox_release"}
   )
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
