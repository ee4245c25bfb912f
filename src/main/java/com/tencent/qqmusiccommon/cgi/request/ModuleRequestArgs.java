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

/**
 * A set of module requests keyed by "module.method", carried together in one network request.
 */
public class ModuleRequestArgs
  implements Parcelable
{
  public static final Parcelable.Creator<ModuleRequestArgs> CREATOR = new Parcelable.Creator()
  {
    @Override
    public ModuleRequestArgs[] newArray(int paramAnonymousInt)
    {
      return new ModuleRequestArgs[paramAnonymousInt];
    }
    
    @Override
    public ModuleRequestArgs createFromParcel(Parcel paramAnonymousParcel)
    {
      return new ModuleRequestArgs(paramAnonymousParcel);
    }
  };
  private MRConverter defaultConverter = ConverterRegistry.json;
  private boolean debugMode = false;
  private String requestId = null;
  /**
   * ConcurrentHashMap rejects null keys and values.
   */
  private final Map<String, ModuleRequestItem> requestItems = new ConcurrentHashMap();
  
  private ModuleRequestArgs() {}
  
  /**
   * Field initializers run before this body, so items are always read with the json converter's
   * item parcelable.
   */
  private ModuleRequestArgs(Parcel paramParcel)
  {
    // Layout: item count, then for each item a key string followed by the item.
    int j = paramParcel.readInt();
    int i = 0;
    while (i < j)
    {
      String str = paramParcel.readString();
      // The item is read even when its key is null, so the parcel position stays aligned for the
      // next entry.
      ModuleRequestItem localModuleRequestItem = ModuleRequestItem.fromParcel(paramParcel, this.defaultConverter.itemParcelable);
      if (str != null) {
        this.requestItems.put(str, localModuleRequestItem);
      }
      i += 1;
    }
  }
  
  public static ModuleRequestArgs create()
  {
    return new ModuleRequestArgs();
  }
  
  private void prepareItem(ModuleRequestItem paramModuleRequestItem)
  {
    // Items without a module take the request id.
    if (paramModuleRequestItem.module == null) {
      paramModuleRequestItem.setModule(this.requestId);
    }
    // Only a non-json default converter overrides the item's parcel converter; with json the item
    // keeps its own.
    if ((!this.defaultConverter.name.equals(ConverterRegistry.json.name)) && (paramModuleRequestItem.getParcelConverter() != this.defaultConverter.itemParcelable)) {
      paramModuleRequestItem.setParcelConverter(this.defaultConverter.itemParcelable);
    }
  }
  
  private void storeItem(String paramString, ModuleRequestItem paramModuleRequestItem)
  {
    this.requestItems.put(paramString, paramModuleRequestItem);
  }
  
  public ModuleRequestArgs addItem(ModuleRequestItem paramModuleRequestItem)
  {
    // prepareItem must run first: it can set the module, which getKey uses.
    prepareItem(paramModuleRequestItem);
    storeItem(paramModuleRequestItem.getKey(), paramModuleRequestItem);
    return this;
  }
  
  public NetworkRequest2 createRequest(UrlConfig paramUrlConfig)
  {
    return new NetworkRequest2(400, paramUrlConfig).setModuleContent(this);
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  public NetworkRequest2 buildRequest()
  {
    // Debug mode targets the debug URL and forces HTTP.
    if (this.debugMode) {
      return createRequest(Cyclone.config.defaultModuleCgi).markForceHttp();
    }
    return createRequest(Cyclone.config.defaultModuleCgi);
  }
  
  public Map<String, ModuleRequestItem> getItems()
  {
    return this.requestItems;
  }
  
  public MRConverter getConverter()
  {
    return this.defaultConverter;
  }
  
  /**
   * Stores under the given key instead of the item's own getKey.
   */
  @Deprecated
  public ModuleRequestArgs putItem(String paramString, ModuleRequestItem paramModuleRequestItem)
  {
    prepareItem(paramModuleRequestItem);
    storeItem(paramString, paramModuleRequestItem);
    return this;
  }
  
  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    // Must mirror the Parcel constructor's read order.
    paramParcel.writeInt(this.requestItems.size());
    Iterator localIterator = this.requestItems.entrySet().iterator();
    while (localIterator.hasNext())
    {
      Map.Entry localEntry = (Map.Entry)localIterator.next();
      paramParcel.writeString((String)localEntry.getKey());
      ((ModuleRequestItem)localEntry.getValue()).writeToParcel(paramParcel, paramInt);
    }
  }
}
