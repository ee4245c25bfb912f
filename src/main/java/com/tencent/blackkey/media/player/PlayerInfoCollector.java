/*
 * Typed key-value sink in which each put method records one named value of boolean, int, long,
 * string or Uri type.
 */
package com.tencent.blackkey.media.player;

import android.net.Uri;

public abstract interface PlayerInfoCollector
{
  public abstract void putBoolean(String key, boolean value);
  
  public abstract void putInt(String key, int value);
  
  public abstract void putLong(String key, long value);
  
  public abstract void putString(String key, String value);
  
  public abstract void putUri(String key, Uri value);
}
