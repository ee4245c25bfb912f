package com.tencent.qqmusiccommon.cgi.converter.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqmusiccommon.cgi.converter.base.AnyItemParcelable;
import com.tencent.qqmusiccommon.cgi.request.JsonRequest;
import com.tencent.qqmusiccommon.util.parser.GsonHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv={1, 1, 13}, d1={"\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0016J \u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\u00062\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\u0004H\u0016J\u0010\u0010\r\u001a\u00020\u000e2\u0006\u0010\f\u001a\u00020\u0004H\u0016\u00a8\u0006\u000f"}, d2={"Lcom/tencent/qqmusiccommon/cgi/converter/json/JsonRequestItemParcelable;", "Lcom/tencent/qqmusiccommon/cgi/converter/base/AnyItemParcelable;", "()V", "fromParcel", "", "src", "Landroid/os/Parcel;", "toParcel", "", "dest", "flags", "", "data", "toString", "", "lib_release"})
public final class JsonRequestItemParcelable implements AnyItemParcelable {
  @Override
  public Object fromParcel(Parcel src) {
    Intrinsics.checkParameterIsNotNull(src, "src");
    Parcelable parcelable = src.readParcelable(JsonRequest.class.getClassLoader());
    Intrinsics.checkExpressionValueIsNotNull(parcelable, "src.readParcelable(JsonR\u2026::class.java.classLoader)");
    return parcelable;
  }
  
  @Override
  public void toParcel(Parcel dest, int flags, Object data) {
    Intrinsics.checkParameterIsNotNull(dest, "dest");
    Intrinsics.checkParameterIsNotNull(data, "data");
    if (!(data instanceof JsonRequest)) {
      throw new RuntimeException("JsonParamTranslator can't write object is not JsonRequest");
    }
    dest.writeParcelable((Parcelable)data, flags);
  }
  
  @Override
  public String toString(Object data) {
    Intrinsics.checkParameterIsNotNull(data, "data");
    if ((data instanceof JsonRequest))
    {
      String json = GsonHelper.toJsonString(((JsonRequest)data).content());
      Intrinsics.checkExpressionValueIsNotNull(json, "GsonHelper.toJsonString(data.content())");
      return json;
    }
    return "can't print to json";
  }
}
