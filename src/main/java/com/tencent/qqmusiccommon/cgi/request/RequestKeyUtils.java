/*
 * Builds item keys as module + "." + method; a null part prints as "null".
 */
package com.tencent.qqmusiccommon.cgi.request;

public final class RequestKeyUtils
{
  public static String joinKey(String module, String method)
  {
    return module + "." + method;
  }
}
