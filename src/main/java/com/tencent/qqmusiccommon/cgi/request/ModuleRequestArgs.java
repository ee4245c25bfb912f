/*
 * Collects module request items, each keyed by module and method, and turns the set into a
 * NetworkRequest2 for the configured module CGI. Each item passes through prepareItem before it is
 * stored, so that a missing module and the parcel converter are settled first. The Parcel form is
 * the item count followed by key and item pairs, which the Parcel constructor reads back in the
 * same order using the default converter's item parcelable. Adding a second item with the same key
 * replaces the first.
 */
package com.tencent.qqmusiccommon.cgi.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.cyclone.Cyclone;
import com.tencent.qqmusiccommon.cgi.converter.ConverterRegistry;
import com.tencent.qqmusiccommon.cgi.converter.base.MRConverter;
import com.tencent.qqmusiccommon.config.UrlConfig;
import com.tencent.qqmusicplayerprocess.network.NetworkRequest2;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModuleRequestArgs
  implements Parcelable
{
  public static final Parcelable.Creator<ModuleRequestArgs> CREATOR = new Parcelable.Creator()
  {
    @Override
    public ModuleRequestArgs[] newArray(int size)
    {
      return new ModuleRequestArgs[size];
    }
    
    @Override
    public ModuleRequestArgs createFromParcel(Parcel source)
    {
      return new ModuleRequestArgs(source);
    }
  };
  /**
   * Supplies the item parcelable used when reading items from a Parcel and in prepareItem.
   */
  private MRConverter defaultConverter = ConverterRegistry.json;
  /**
   * When true, buildRequest marks the request to force HTTP.
   */
  private boolean debugMode = false;
  /**
   * Used as the module of any item that has none.
   */
  private String requestId = null;
  /**
   * ConcurrentHashMap rejects null keys and values, which is why the Parcel constructor skips an
   * entry whose key is null.
   */
  private final Map<String, ModuleRequestItem> requestItems = new ConcurrentHashMap();
  
  private ModuleRequestArgs() {}
  
  private ModuleRequestArgs(Parcel parcel)
  {
    int count = parcel.readInt();
    int i = 0;
    while (i < count)
    {
      String key = parcel.readString();
      // The item is read even when the key is null, so the parcel stays in step for the entries
      // that follow.
      ModuleRequestItem item = ModuleRequestItem.fromParcel(parcel, this.defaultConverter.itemParcelable);
      if (key != null) {
        this.requestItems.put(key, item);
      }
      i += 1;
    }
  }
  
  public static ModuleRequestArgs create()
  {
    return new ModuleRequestArgs();
  }
  
  private void prepareItem(ModuleRequestItem item)
  {
    if (item.module == null) {
      item.setModule(this.requestId);
    }
    // Replaces the item's converter only when the default is not the json one and differs from the
    // item's; with the json default, items keep their own converter.
    if ((!this.defaultConverter.name.equals(ConverterRegistry.json.name)) && (item.getParcelConverter() != this.defaultConverter.itemParcelable)) {
      item.setParcelConverter(this.defaultConverter.itemParcelable);
    }
  }
  
  private void storeItem(String key, ModuleRequestItem item)
  {
    this.requestItems.put(key, item);
  }
  
  public ModuleRequestArgs addItem(ModuleRequestItem item)
  {
    prepareItem(item);
    // The key is computed after prepareItem has filled in the module: with module null, requestId
    // "r" and method "m", the key is "r.m".
    storeItem(item.getKey(), item);
    return this;
  }
  
  public NetworkRequest2 createRequest(UrlConfig urlConfig)
  {
    // The new request carries this object as its module content.
    return new NetworkRequest2(400, urlConfig).setModuleContent(this);
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  public NetworkRequest2 buildRequest()
  {
    if (this.debugMode) {
      return createRequest(Cyclone.config.defaultModuleCgi).markForceHttp();
    }
    return createRequest(Cyclone.config.defaultModuleCgi);
  }
  
  public Map<String, ModuleRequestItem> getItems()
  {
    // Returns the live map, not a copy.
    return this.requestItems;
  }
  
  public MRConverter getConverter()
  {
    return this.defaultConverter;
  }
  
  @Deprecated
  public ModuleRequestArgs putItem(String key, ModuleRequestItem item)
  {
    prepareItem(item);
    // Unlike addItem, the caller chooses the key, which may differ from the item's getKey.
    storeItem(key, item);
    return this;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    // The count goes first because the Parcel constructor loops that many times.
    parcel.writeInt(this.requestItems.size());
    Iterator iterator = this.requestItems.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry entry = (Map.Entry)iterator.next();
      parcel.writeString((String)entry.getKey());
      ((ModuleRequestItem)entry.getValue()).writeToParcel(parcel, flags);
    }
  }
}
