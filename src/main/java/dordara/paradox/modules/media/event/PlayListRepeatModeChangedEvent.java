package dordara.paradox.modules.media.event;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
   mv = {1, 1, 16},
   d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\t\n\0\n\u0002\u0010\b\n\u0002\b\u000b\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\0 \u00172\u00020\u00012\u00020\u0002:\u0001\u0017B\u000f\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005B+\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\b\b\u0001\u0010\b\u001a\u00020\t\u0012\b\b\u0001\u0010\n\u001a\u00020\t\u0012\b\b\u0002\u0010\u000b\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\fJ\b\u0010\u0013\u001a\u00020\tH\u0016J\u0018\u0010\u0014\u001a\u00020\u00152\u0006\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0016\u001a\u00020\tH\u0016R\u0011\u0010\n\u001a\u00020\t\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000eR\u0011\u0010\b\u001a\u00020\t\u00a2\u0006\b\n\0\u001a\u0004\b\u000f\u0010\u000eR\u0014\u0010\u0006\u001a\u00020\u0007X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0010\u0010\u0011R\u0014\u0010\u000b\u001a\u00020\u0007X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0012\u0010\u0011\u00a8\u0006\u0018",
   d2 = {"Lornithopter/paradox/modules/media/event/PlayListRepeatModeChangedEvent;", "Landroid/os/Parcelable;", "Lornithopter/paradox/modules/media/event/TimedEvent;", "parcel", "Landroid/os/Parcel;", "(Landroid/os/Parcel;)V", "sessionId", "", "oldValue", "", "newValue", "timestamp", "(JIIJ)V", "getNewValue", "()I", "getOldValue", "getSessionId", "()J", "getTimestamp", "describeContents", "writeToParcel", "", "flags", "Companion", "paradox_release"}
)
public final class PlayListRepeatModeChangedEvent implements Parcelable, TimedEvent {
   private final int oldValue;
   private final int newValue;
   private final long timestamp;
   private final long sessionId;
   public static final Parcelable.Creator<PlayListRepeatModeChangedEvent> CREATOR = (Parcelable.Creator)(new Parcelable.Creator() {
      @Override
      public Object createFromParcel(Parcel parcel) {
         return parseEvent(parcel);
      }

      @Override
      public Object[] newArray(int size) {
         return newEventArray(size);
      }

      public PlayListRepeatModeChangedEvent parseEvent(Parcel parcel) {
         Intrinsics.checkParameterIsNotNull(parcel, "parcel");
         return new PlayListRepeatModeChangedEvent(parcel);
      }

      public PlayListRepeatModeChangedEvent[] newEventArray(int size) {
         return new PlayListRepeatModeChangedEvent[size];
      }
   });
   public static final Companion COMPANION = new Companion((DefaultConstructorMarker)null);

   public final int getNewValue() {
      return this.newValue;
   }

   public long getSessionId() {
      return this.sessionId;
   }

   @Override
   public long getTimestamp() {
      return this.timestamp;
   }

   public PlayListRepeatModeChangedEvent(long sessionId, int oldValue, int newValue, long timestamp) {
      this.sessionId = sessionId;
      this.oldValue = oldValue;
      this.newValue = newValue;
      this.timestamp = timestamp;
   }

   // Takes the current time as timestamp when bit 8 of the mask marks it as defaulted.
   public PlayListRepeatModeChangedEvent(long sessionId, int oldValue, int newValue, long timestamp, int mask, DefaultConstructorMarker marker) {
      this(sessionId, oldValue, newValue, (mask & 8) != 0 ? System.nanoTime() : timestamp);
   }

   public PlayListRepeatModeChangedEvent(Parcel parcel) {
      this(parcel.readLong(), parcel.readInt(), parcel.readInt(), parcel.readLong());
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      parcel.writeLong(this.getSessionId());
      parcel.writeInt(this.oldValue);
      parcel.writeInt(this.newValue);
      parcel.writeLong(this.getTimestamp());
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Metadata(
      mv = {1, 1, 16},
      d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0016\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u00048\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0006",
      d2 = {"Lornithopter/paradox/modules/media/event/PlayListRepeatModeChangedEvent$Companion;", "", "()V", "CREATOR", "Landroid/os/Parcelable$Creator;", "Lornithopter/paradox/modules/media/event/PlayListRepeatModeChangedEvent;", "paradox_release"}
   )
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
