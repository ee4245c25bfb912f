/*
 * Static helpers that build one log line from a rid, an optional caller tag, a tag and a
 * printf-style message, and send it to CycloneLog under the "net" tag. Every variant formats
 * through formatMessage, so a bad format string costs only the message text and never throws.
 */
package com.tencent.qqmusicplayerprocess.network.diag;

import android.text.TextUtils;
import android.util.Log;

import com.app.cyclone.Cyclone;
import com.app.cyclone.CycloneLog;

import java.util.Locale;

public class NetworkLog {

  public static void logError(String tag, String format, Object... args) {
    String result = formatMessage("[%s]", tag) + formatMessage(format, args);
    CycloneLog.logger.e("net", result);
  }

  public static void logInfoWithRid(int rid, String tag, String format, Object... args) {
    String result = formatMessage("[rid=%d][%s]", rid, tag) + formatMessage(format, args);
    CycloneLog.logger.i("net", result);
  }

  public static void logErrorWithRid(int rid, String tag, String format, Object... args) {
    String result = formatMessage("[rid=%d][%s]", rid, tag) + formatMessage(format, args);
    CycloneLog.logger.e("net", result);
  }

  public static void logErrorWithRidAlt(int rid, String tag, String format, Object... args) {
    String result = formatMessage("[rid=%d][%s]", rid, tag) + formatMessage(format, args);
    CycloneLog.logger.e("net", result);
  }

  /**
   * An empty or null cTag is left out, giving "[rid=7][tag]msg" instead of "[rid=7][][tag]msg".
   */
  public static void logDebugWithTag(String cTag, int rid, String tag, String format, Object... args) {
    cTag = !TextUtils.isEmpty(cTag) ? "[" + cTag + "]" : "";
    String result = formatMessage("[rid=%d]%s[%s]", rid, cTag, tag) + formatMessage(format, args);
    CycloneLog.logger.d("net", result);
  }

  public static void logInfoWithTag(String cTag, int rid, String tag, String format, Object... args) {
    cTag = !TextUtils.isEmpty(cTag) ? "[" + cTag + "]" : "";
    String result = formatMessage("[rid=%d]%s[%s]", rid, cTag, tag) + formatMessage(format, args);
    CycloneLog.logger.i("net", result);
  }

  public static void logErrorWithTag(String cTag, int rid, String tag, String format, Object... args) {
    cTag = !TextUtils.isEmpty(cTag) ? "[" + cTag + "]" : "";
    String result = formatMessage("[rid=%d]%s[%s]", rid, cTag, tag) + formatMessage(format, args);
    CycloneLog.logger.e("net", result);
  }

  public static void logErrorWithTagAlt(String cTag, int rid, String tag, String format, Object... args) {
    cTag = !TextUtils.isEmpty(cTag) ? "[" + cTag + "]" : "";
    String result = formatMessage("[rid=%d]%s[%s]", rid, cTag, tag) + formatMessage(format, args);
    CycloneLog.logger.e("net", result);
  }

  public static void logErrorWithThrowable(String cTag, int rid, String tag, Throwable t, String format, Object... args) {
    cTag = !TextUtils.isEmpty(cTag) ? "[" + cTag + "]" : "";
    String result = formatMessage("[rid=%d]%s[%s]", rid, cTag, tag) + formatMessage(format, args);
    CycloneLog.logger.e("net", result, t);
  }

  public static void logErrorThrowable(final String tag, Throwable t) {
    CycloneLog.logger.e("net", "[" + tag + "]", t);
  }

  /**
   * Only debug builds get the full stack trace; other builds get just the throwable's toString().
   */
  public static String getStackTraceString(Throwable t) {
    return Cyclone.env.isDebug ? Log.getStackTraceString(t) : t.toString();
  }

  /**
   * Varargs with no arguments still pass an empty array, so String.format runs and a stray "%"
   * makes the message empty. A null format also yields "", and a null args array returns the
   * format unchanged.
   */
  public static String formatMessage(String format, Object... args) {
    if (format == null) {
      format = "";
    } else if (args != null) {
      try {
        format = String.format(Locale.US, format, args);
      } catch (Exception e) {
        CycloneLog.logger.e("net", "formatMessage failed: " + format, e);
        format = "";
      }
    }
    return format;
  }

}
