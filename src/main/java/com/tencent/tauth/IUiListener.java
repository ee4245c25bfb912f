/*
 * Receives one of three outcomes: a result object, a UiError, or cancellation.
 */
package com.tencent.tauth;

public abstract interface IUiListener
{
  public abstract void onComplete(Object paramObject);

  public abstract void onError(UiError paramUiError);

  public abstract void onCancel();
}
