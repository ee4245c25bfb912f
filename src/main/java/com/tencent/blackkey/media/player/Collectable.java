/*
 * Lets an object report itself to either collector through overloaded accept.
 */
package com.tencent.blackkey.media.player;

public interface Collectable
{
  void accept(ErrorUploadCollector collector);
  
  void accept(PlayerInfoCollector collector);
}
