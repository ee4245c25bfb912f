/*
 * Converts f_2 objects to and from bytes by passing UTF-8-configured e_2 and d_2 streams to the
 * object's a method. Encoding also installs a callback that logs buffer errors and saves the
 * latest one in lastErrorInfo.
 */
package com.tencent.wns.device;

import com.c.b.a.d_2;
import com.c.b.a.e_2;
import com.c.b.a.f_2;
import com.c.b.a.h;
import com.tencent.wns.log.WnsLogger;

import java.nio.ByteBuffer;

public class WupTool
{
  /**
   * Written under the class lock from the encode callback, so the text of the most recent error
   * replaces any earlier one.
   */
  private static String lastErrorInfo;

  public static byte[] encode(f_2 req)
  {
    if (req == null)
      return null;
    e_2 oos = new e_2();
    oos.dc("UTF-8");
    oos.a(new h()
    {
      @Override
      public void a(IllegalArgumentException iae, ByteBuffer buf, int oldLength, int newLength)
      {
        WnsLogger.errorWithThrowable("WUPTOOL", "IllegalArgumentException bs = " + buf + " oldLen = " + oldLength + " newLen = " + newLength, iae);
        synchronized (WupTool.class)
        {
          WupTool.lastErrorInfo = (" IllegalArgumentException bs = " + buf + " oldLen = " + oldLength + " newLen = " + newLength);
        }
      }
    });
    req.a(oos);
    return oos.toByteArray();
  }

  /**
   * Returns null for null or empty bytes, or if the response class cannot be created reflectively
   * through its no-argument constructor.
   */
  public static <T extends f_2> T decode(Class<T> rspCls, byte[] rsp)
  {
    if ((rsp == null) || (rsp.length <= 0))
      return null;
    try
    {
      f_2 rspObj = rspCls.newInstance();
      d_2 ios = new d_2(rsp);
      ios.dc("UTF-8");
      rspObj.a(ios);
      return (T)rspObj;
    }
    catch (IllegalAccessException | InstantiationException e)
    {
      return null;
    }
  }
}
