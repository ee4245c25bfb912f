/*
 * Exposes a native decrypt routine from the pay_encrypt library, which is loaded once when the
 * class initializes.
 */
package com.tencent.qqmusic.business.musicdownload.vipdownload;

import com.tencent.blackkey.log.AppLogger;

public class PayProcessor
{
    private static boolean sLoad = false;

    public static int decrypt(int len, byte[] inBuf, int inLen)
    {
        // sLoad is true only if loadLibrary succeeded, so after a failed load every call returns
        // -1 instead of reaching the native method.
        if (sLoad)
        {
            return native_decrypt(len, inBuf, inLen);
        }
        else
        {
            AppLogger.e("PayProcessor", "[encrypt] sLoad = false");
            return -1;
        }
    }

    private static native int native_decrypt(int len, byte[] inBuf, int inLen);

    private static native int native_encrypt(int len, byte[] inBuf, int inLen);

    static
    {
        // Catching Throwable also covers UnsatisfiedLinkError, so a missing library leaves the
        // class usable with sLoad set to false.
        try
        {
            System.loadLibrary("pay_encrypt");
            sLoad = true;
            AppLogger.i("PayProcessor", "[static initializer] load success");
        }
        catch (Throwable e)
        {
            AppLogger.e("PayProcessor", "static initializer", e);
        }
    }

}
