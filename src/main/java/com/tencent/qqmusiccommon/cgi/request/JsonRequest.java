/*
 * Holds one request's parameters as a Gson JsonObject, filled through chained add and put methods
 * that each return the same instance. To cross a Parcel, the whole object is written as one JSON
 * string and read back by the private constructor. The Parcel and Object constructors fall back to
 * an empty object when the helper returns null; the static factories do not.
 */
package com.tencent.qqmusiccommon.cgi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.qqmusiccommon.util.parser.GsonHelper;

import java.util.List;

public final class JsonRequest
  extends BaseRequest2
  implements Parcelable
{
  public static final Parcelable.Creator<JsonRequest> CREATOR = new Parcelable.Creator()
  {
    @Override
    public JsonRequest[] newArray(int size)
    {
      return new JsonRequest[size];
    }
    
    @Override
    public JsonRequest createFromParcel(Parcel source)
    {
      return new JsonRequest(source);
    }
  };
  private JsonObject content;
  
  public JsonRequest()
  {
    this.content = new JsonObject();
  }
  
  private JsonRequest(Parcel parcel)
  {
    // Reads the single string that writeToParcel wrote; a null result from the helper becomes an
    // empty object, so content is non-null on this path.
    JsonObject json = GsonHelper.safeToJsonObject(parcel.readString());
    if (json == null) {
      json = new JsonObject();
    }
    this.content = json;
  }
  
  public JsonRequest(Object object)
  {
    // Same empty-object fallback as the Parcel path.
    JsonObject json = GsonHelper.safeToJsonObjectFromObject(object);
    if (json == null) {
      json = new JsonObject();
    }
    this.content = json;
  }
  
  public static <T> JsonRequest fromObject(T object)
  {
    JsonRequest request = new JsonRequest();
    // Unlike the Object constructor, there is no fallback here: content is exactly what the helper
    // returns.
    request.content = GsonHelper.toJsonObjectFromObject(object);
    return request;
  }
  
  public static JsonRequest fromContent(JsonObject content)
  {
    JsonRequest request = new JsonRequest();
    // Keeps the caller's object itself, so later changes through either reference show in both.
    request.content = content;
    return request;
  }
  
  public JsonRequest addIntList(String key, List<Integer> values)
  {
    this.content.add(key, GsonHelper.intListToJson(values));
    return this;
  }
  
  public JsonRequest addJson(String key, JsonElement value)
  {
    // A key that is already present is replaced, as JsonObject.add does; the other add and put
    // methods behave the same way.
    this.content.add(key, value);
    return this;
  }
  
  public JsonRequest addLong(String key, long value)
  {
    this.content.addProperty(key, Long.valueOf(value));
    return this;
  }
  
  public JsonRequest addLongList(String key, List<Long> values)
  {
    this.content.add(key, GsonHelper.longListToJson(values));
    return this;
  }
  
  public JsonRequest addString(String key, String value)
  {
    this.content.addProperty(key, value);
    return this;
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  public JsonObject content()
  {
    // Returns the live object, so edits made by the caller change this request.
    return this.content;
  }
  
  public JsonRequest putInt(String key, int value)
  {
    this.content.addProperty(key, Integer.valueOf(value));
    return this;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    // The Parcel form is a single string, and the Parcel constructor must read exactly one string
    // to stay aligned.
    parcel.writeString(GsonHelper.toJsonString(this.content));
  }
}
