/*
 * Describes one module call: module and method names, a parameter object that defaults to an empty
 * JsonRequest, an optional typed listener, and the AnyItemParcelable that writes and prints the
 * parameter. The setters return this so calls can be chained. writeToParcel and fromParcel use the
 * same field order, and the parcelable passed to fromParcel has to be the kind that wrote the
 * parameter.
 */
package com.tencent.qqmusiccommon.cgi.request;

import android.os.Parcel;

import com.tencent.qqmusiccommon.cgi.converter.ConverterRegistry;
import com.tencent.qqmusiccommon.cgi.converter.base.AnyItemParcelable;
import com.tencent.qqmusiccommon.cgi.response.listener.TypedRespListener;

public class ModuleRequestItem
{
  public String method;
  public String module;
  private AnyItemParcelable parcelConverter = ConverterRegistry.json.itemParcelable;
  public Object param = new JsonRequest();
  /**
   * Not written by writeToParcel, so an item read from a Parcel has no listener.
   */
  public TypedRespListener listener;
  
  private ModuleRequestItem() {}
  
  public static ModuleRequestItem create()
  {
    return new ModuleRequestItem();
  }
  
  /**
   * Called by the ModuleRequestArgs Parcel constructor once per stored entry.
   */
  static ModuleRequestItem fromParcel(Parcel parcel, AnyItemParcelable converter)
  {
    // read in the same order as writeToParcel writes: module, method, param
    String module = parcel.readString();
    String method = parcel.readString();
    Object param = converter.fromParcel(parcel);
    // A null parameter from the converter is replaced by an empty JsonRequest, so param is never
    // null here.
    if (param == null) {
      param = new JsonRequest();
    }
    // Records the converter that read the parameter, so later writes and toString use the same
    // one.
    return create().setModule(module).setMethod(method).setParamObject(param).setParcelConverter(converter);
  }
  
  public static ModuleRequestItem of(String module, String method)
  {
    return create().setModule(module).setMethod(method);
  }
  
  public static ModuleRequestItem ofMethod(String method)
  {
    return create().setMethod(method);
  }
  
  public String getKey()
  {
    // A null module or method prints as "null", e.g. module null and method "m" give "null.m".
    return RequestKeyUtils.joinKey(this.module, this.method);
  }
  
  public AnyItemParcelable getParcelConverter()
  {
    return this.parcelConverter;
  }
  
  public ModuleRequestItem setListener(TypedRespListener listener)
  {
    this.listener = listener;
    return this;
  }
  
  public ModuleRequestItem setMethod(String method)
  {
    this.method = method;
    return this;
  }
  
  public ModuleRequestItem setModule(String module)
  {
    this.module = module;
    return this;
  }
  
  public ModuleRequestItem setParam(JsonRequest param)
  {
    this.param = param;
    return this;
  }
  
  public ModuleRequestItem setParamObject(Object param)
  {
    this.param = param;
    return this;
  }
  
  public ModuleRequestItem setParcelConverter(AnyItemParcelable converter)
  {
    this.parcelConverter = converter;
    return this;
  }
  
  @Override
  public String toString()
  {
    // The parameter is printed through the converter; the json one prints a fixed message for
    // anything that is not a JsonRequest.
    return "ModuleRequestItem{module='" + this.module + '\'' + ", method='" + this.method + '\'' + ", param=" + this.parcelConverter.toString(this.param) + '}';
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.module);
    parcel.writeString(this.method);
    // Written after module and method, matching the read order in fromParcel.
    this.parcelConverter.toParcel(parcel, flags, this.param);
  }
}
