package com.tencent.qqmusiccommon.cgi.converter.base;

import android.os.Parcel;

/**
 * Writes a module item of one format to a Parcel and reads it back; toString is for logs.
 */
public interface MRItemParcelable<T> {
    T fromParcel(Parcel src);

    void toParcel(Parcel dest, int flags, T data);

    String toString(T data);
}
