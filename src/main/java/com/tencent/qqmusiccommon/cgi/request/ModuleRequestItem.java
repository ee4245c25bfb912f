package com.tencent.qqmusiccommon.cgi.request;

import android.os.Parcel;

import com.tencent.qqmusiccommon.cgi.converter.ConverterRegistry;
import com.tencent.qqmusiccommon.cgi.converter.base.AnyItemParcelable;
import com.tencent.qqmusiccommon.cgi.response.listener.TypedRespListener;

/**
 * One module/method call with its parameter; param is written and read through parcelConverter, so
 * its type must suit that converter.
 */
public class ModuleRequestItem
{
  public String method;
  public String module;
  /**
   * The default writes only JsonRequest params and throws for any other type.
   */
  private AnyItemParcelable parcelConverter = ConverterRegistry.json.itemParcelable;
  public Object param = new JsonRequest();
  public TypedRespListener listener;
  
  private ModuleRequestItem() {}
  
  public static ModuleRequestItem create()
  {
    return new ModuleRequestItem();
  }
  
  static ModuleRequestItem fromParcel(Parcel paramParcel, AnyItemParcelable paramAnyItemParcelable)
  {
    // read in the same order as writeToParcel writes: module, method, param
    String str1 = paramParcel.readString();
    String str2 = paramParcel.readString();
    // The converter decides the param's type; a null result becomes an empty JsonRequest.
    Object localObject2 = paramAnyItemParcelable.fromParcel(paramParcel);
    Object localObject1 = localObject2;
    if (localObject2 == null) {
      localObject1 = new JsonRequest();
    }
    // The reading converter is kept so a later write uses the same one.
    return create().setModule(str1).setMethod(str2).setParamObject(localObject1).setParcelConverter(paramAnyItemParcelable);
  }
  
  public static ModuleRequestItem of(String paramString1, String paramString2)
  {
    return create().setModule(paramString1).setMethod(paramString2);
  }
  
  public static ModuleRequestItem ofMethod(String paramString)
  {
    return create().setMethod(paramString);
  }
  
  /**
   * Example: module "a", method "b" gives "a.b"; ModuleRequestArgs.addItem uses this as the map
   * key.
   */
  public String getKey()
  {
    return RequestKeyUtils.joinKey(this.module, this.method);
  }
  
  public AnyItemParcelable getParcelConverter()
  {
    return this.parcelConverter;
  }
  
  public ModuleRequestItem setListener(TypedRespListener paramTypedRespListener)
  {
    this.listener = paramTypedRespListener;
    return this;
  }
  
  public ModuleRequestItem setMethod(String paramString)
  {
    this.method = paramString;
    return this;
  }
  
  public ModuleRequestItem setModule(String paramString)
  {
    this.module = paramString;
    return this;
  }
  
  public ModuleRequestItem setParam(JsonRequest paramJsonRequest)
  {
    this.param = paramJsonRequest;
    return this;
  }
  
  public ModuleRequestItem setParamObject(Object paramObject)
  {
    this.param = paramObject;
    return this;
  }
  
  public ModuleRequestItem setParcelConverter(AnyItemParcelable paramAnyItemParcelable)
  {
    this.parcelConverter = paramAnyItemParcelable;
    return this;
  }
  
  @Override
  public String toString()
  {
    // Param text comes from the converter; the json one prints "can't print to json" for a param
    // that is not a JsonRequest.
    return "ModuleRequestItem{module='" + this.module + '\'' + ", method='" + this.method + '\'' + ", param=" + this.parcelConverter.toString(this.param) + '}';
  }
  
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    // Order module, method, param must match fromParcel.
    paramParcel.writeString(this.module);
    paramParcel.writeString(this.method);
    this.parcelConverter.toParcel(paramParcel, paramInt, this.param);
  }
}
