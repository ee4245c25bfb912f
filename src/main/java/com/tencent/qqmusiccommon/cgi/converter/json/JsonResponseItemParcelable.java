package com.tencent.qqmusiccommon.cgi.converter.json;

import android.os.Parcel;

import com.google.gson.JsonObject;
import com.tencent.qqmusiccommon.cgi.converter.base.AnyItemParcelable;
import com.tencent.qqmusiccommon.util.parser.GsonHelper;

/**
 * A JSON answer item (its "data" object) across a Parcel, as its JSON text.
 */
public final class JsonResponseItemParcelable implements AnyItemParcelable {
    @Override
    public Object fromParcel(Parcel src) {
        return GsonHelper.safeToJsonObject(src.readString());
    }

    @Override
    public void toParcel(Parcel dest, int flags, Object data) {
        dest.writeString(toString(data));
    }

    @Override
    public String toString(Object data) {
        return data instanceof JsonObject ? GsonHelper.toJsonText((JsonObject) data) : "can't print to json";
    }
}
