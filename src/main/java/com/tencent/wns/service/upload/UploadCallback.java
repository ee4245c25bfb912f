/*
 * Single hook reporting the boolean outcome when an upload completes.
 */
package com.tencent.wns.service.upload;

public abstract interface UploadCallback
{
  abstract void onComplete(boolean result);
}
