/*
 * Parcelable request that pairs a session id with a MediaKeyAction. The parcel holds the id as an
 * int followed by the action's enum name, and Creator reads them back in that order to rebuild an
 * equal request.
 */
package com.tencent.blackkey.backend.frameworks.media.audio;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.blackkey.backend.frameworks.media.audio.action.MediaKeyAction;

import kotlin.jvm.internal.Intrinsics;

public final class PlayActionRequest implements Parcelable {
  public static final Parcelable.Creator CREATOR = new Creator();
  private final int sessionId;
  private final MediaKeyAction action;

  public final int getSessionId() {
    return this.sessionId;
  }

  public final MediaKeyAction getAction() {
    return this.action;
  }

  public PlayActionRequest(int sessionId, MediaKeyAction action) {
    Intrinsics.checkParameterIsNotNull(action, "action");
    this.sessionId = sessionId;
    this.action = action;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    parcel.writeInt(this.sessionId);
    // The enum is stored by its constant name; createFromParcel turns it back with Enum.valueOf,
    // which throws if no constant has that name.
    parcel.writeString(this.action.name());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final class Creator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
      Intrinsics.checkParameterIsNotNull(in, "in");
      // Java evaluates arguments left to right, so readInt runs before readString, which matches
      // the write order.
      return new PlayActionRequest(in.readInt(), Enum.valueOf(MediaKeyAction.class, in.readString()));
    }

    @Override
    public final Object[] newArray(int size) {
      return new PlayActionRequest[size];
    }
  }
}
