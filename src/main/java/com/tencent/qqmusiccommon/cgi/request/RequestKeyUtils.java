package com.tencent.qqmusiccommon.cgi.request;

public final class RequestKeyUtils
{
  /**
   * Example: ("a", "b") gives "a.b"; a null part prints as "null".
   */
  public static String joinKey(String paramString1, String paramString2)
  {
    return paramString1 + "." + paramString2;
  }
}
