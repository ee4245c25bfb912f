/*
 * Public fields hold an error's code, message and detail; the constructor takes the code first.
 */
package com.tencent.tauth;

public class UiError
{
  public String errorMessage;
  public int errorCode;
  public String errorDetail;

  public UiError(int paramInt, String paramString1, String paramString2)
  {
    this.errorMessage = paramString1;
    this.errorCode = paramInt;
    this.errorDetail = paramString2;
  }
}
