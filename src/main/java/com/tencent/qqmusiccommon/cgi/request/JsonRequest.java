package com.tencent.qqmusiccommon.cgi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.qqmusiccommon.util.parser.GsonHelper;

import java.util.List;

/**
 * Request parameters held as one Gson JsonObject; it crosses a Parcel as a single JSON string.
 */
public final class JsonRequest
  extends BaseRequest2
  implements Parcelable
{
  public static final Parcelable.Creator<JsonRequest> CREATOR = new Parcelable.Creator()
  {
    @Override
    public JsonRequest[] newArray(int paramAnonymousInt)
    {
      return new JsonRequest[paramAnonymousInt];
    }
    
    @Override
    public JsonRequest createFromParcel(Parcel paramAnonymousParcel)
    {
      return new JsonRequest(paramAnonymousParcel);
    }
  };
  private JsonObject content;
  
  public JsonRequest()
  {
    this.content = new JsonObject();
  }
  
  private JsonRequest(Parcel paramParcel)
  {
    // Reads back the string written by writeToParcel; when the helper gives null, an empty object
    // is used so content is not left null.
    JsonObject localJsonObject2 = GsonHelper.safeToJsonObject(paramParcel.readString());
    JsonObject localJsonObject1 = localJsonObject2;
    if (localJsonObject2 == null) {
      localJsonObject1 = new JsonObject();
    }
    this.content = localJsonObject1;
  }
  
  public JsonRequest(Object paramObject)
  {
    // Same fallback: an object the helper cannot convert yields an empty content object.
    JsonObject localJsonObject2 = GsonHelper.safeToJsonObjectFromObject(paramObject);
    JsonObject localJsonObject1 = localJsonObject2;
    if (localJsonObject2 == null) {
      localJsonObject1 = new JsonObject();
    }
    this.content = localJsonObject1;
  }
  
  public static <T> JsonRequest fromObject(T paramT)
  {
    JsonRequest localJsonRequest = new JsonRequest();
    localJsonRequest.content = GsonHelper.toJsonObjectFromObject(paramT);
    return localJsonRequest;
  }
  
  public static JsonRequest fromContent(JsonObject paramJsonObject)
  {
    JsonRequest localJsonRequest = new JsonRequest();
    // Keeps the caller's object itself, so later add calls also change it.
    localJsonRequest.content = paramJsonObject;
    return localJsonRequest;
  }
  
  public JsonRequest addIntList(String paramString, List<Integer> paramList)
  {
    this.content.add(paramString, GsonHelper.intListToJson(paramList));
    return this;
  }
  
  /**
   * As with the other add methods, a key already present is replaced, so the last call wins.
   */
  public JsonRequest addJson(String paramString, JsonElement paramJsonElement)
  {
    this.content.add(paramString, paramJsonElement);
    return this;
  }
  
  public JsonRequest addLong(String paramString, long paramLong)
  {
    this.content.addProperty(paramString, Long.valueOf(paramLong));
    return this;
  }
  
  public JsonRequest addLongList(String paramString, List<Long> paramList)
  {
    this.content.add(paramString, GsonHelper.longListToJson(paramList));
    return this;
  }
  
  public JsonRequest addString(String paramString1, String paramString2)
  {
    this.content.addProperty(paramString1, paramString2);
    return this;
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  public JsonObject content()
  {
    // Returns the live object; changing it changes this request.
    return this.content;
  }
  
  public JsonRequest putInt(String paramString, int paramInt)
  {
    this.content.addProperty(paramString, Integer.valueOf(paramInt));
    return this;
  }
  
  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    // Must stay in step with the Parcel constructor, which reads exactly one string.
    paramParcel.writeString(GsonHelper.toJsonString(this.content));
  }
}
