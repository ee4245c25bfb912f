/*
 * Carries one int playback control code inside an Android Parcel. writeToParcel writes only that
 * int and Creator.createFromParcel reads it back into a new instance, so the two must stay in
 * step. Two requests are equal when their codes match, and the hash is the code itself, which
 * keeps them usable as map keys or set members.
 */
package com.tencent.blackkey.backend.frameworks.media;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackControlRequest implements Parcelable {
  /**
   * Android finds this field by name when it unparcels, so it must stay public, static and named
   * CREATOR.
   */
  public static final Parcelable.Creator CREATOR = new Creator();
  private final int control;

  public PlaybackControlRequest(@PlaybackControlOperations int control) {
    this.control = control;
  }

  public final int getControl() {
    return this.control;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    parcel.writeInt(this.control);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof PlaybackControlRequest) {
        PlaybackControlRequest other = (PlaybackControlRequest) o;
        if (this.control == other.control) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Returning the code keeps hashCode consistent with equals: two requests with code 3 are equal
    // and both hash to 3.
    return this.control;
  }

  @Override
  public String toString() {
    return "PlaybackControlRequest(control=" + this.control + ")";
  }

  public static final class Creator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
      Intrinsics.checkParameterIsNotNull(in, "in");
      // Reads exactly the one int that writeToParcel wrote; adding a field means changing both
      // sides in the same order.
      return new PlaybackControlRequest(in.readInt());
    }

    @Override
    public final Object[] newArray(int size) {
      return new PlaybackControlRequest[size];
    }
  }
}
