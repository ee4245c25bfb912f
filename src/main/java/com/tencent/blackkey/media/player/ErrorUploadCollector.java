/*
 * Sink that accepts file operations and string key-value pairs for an error upload.
 */
package com.tencent.blackkey.media.player;

public interface ErrorUploadCollector
{
  void addFile(FileOperation fileOperation);
  
  void putString(String key, String value);
}
