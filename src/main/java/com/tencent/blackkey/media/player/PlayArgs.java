/*
 * Immutable play request identified by key, id, type, provider and URI, plus a mutable side map of
 * extras keyed by class. equals, hashCode and toString use only the five identity fields, so
 * adding extras never changes equality or the hash.
 */
package com.tencent.blackkey.media.player;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class PlayArgs
{
  private final HashMap<Class<?>, Object> extras = new HashMap();
  private final long id;
  private final long key;
  private final String provider;
  private final int type;
  private final Uri uri;
  
  public PlayArgs(long key, long id, int type, String provider, Uri uri)
  {
    this.key = key;
    this.id = id;
    this.type = type;
    this.provider = provider;
    this.uri = uri;
  }
  
  @Override
  public final boolean equals(Object obj)
  {
    if (this != obj) {
      if ((obj instanceof PlayArgs))
      {
        PlayArgs other = (PlayArgs)obj;
        if ((this.key == other.key) && (this.id == other.id) && (this.type == other.type) && (Intrinsics.areEqual(this.provider, other.provider)) && (Intrinsics.areEqual(this.uri, other.uri))) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
  
  // Extras are stored under their runtime class.
  public final <T> T getExtra(Class<T> clazz)
  {
    // The lookup matches the exact class, so asking for a supertype or interface of a stored extra
    // returns null; the cast is unchecked.
    return (T)this.extras.get(clazz);
  }
  
  public final long getId()
  {
    return this.id;
  }
  
  public final long getKey()
  {
    return this.key;
  }
  
  public final String getProvider()
  {
    return this.provider;
  }
  
  public final int getType()
  {
    return this.type;
  }
  
  public final Uri getUri()
  {
    return this.uri;
  }
  
  @Override
  public final int hashCode()
  {
    long value = this.key;
    // Folds the 64-bit key into 32 bits by XORing its high and low halves, as Long.hashCode does.
    int result = (int)(value ^ value >>> 32);
    value = this.id;
    result = ((result * 31 + (int)(value >>> 32 ^ value)) * 31 + this.type) * 31;
    Object field = this.provider;
    int uriHash = 0;
    int providerHash;
    if (field != null) {
      providerHash = ((String)field).hashCode();
    } else {
      providerHash = 0;
    }
    // A null provider, like a null uri below, adds 0 to the 31-multiplier chain.
    result = (result + providerHash) * 31;
    field = this.uri;
    if (field != null) {
      uriHash = field.hashCode();
    }
    return result + uriHash;
  }
  
  public final void putExtra(Object extra)
  {
    // A second extra of the same class replaces the first, and a null extra throws
    // NullPointerException from getClass.
    this.extras.put(extra.getClass(), extra);
  }
  
  @Override
  public final String toString()
  {
    return "PlayArgs(key=" + this.key + ", id=" + this.id + ", type=" + this.type + ", provider=" + this.provider + ", uri=" + this.uri + ")";
  }
}
