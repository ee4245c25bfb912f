/*
 * Loads the native library "mer" and declares its native calc entry point.
 */
package com.tencent.qqmusic.modular.framework.encrypt.logic;

public class MERJni {

    public static void loadLibrary() {
        System.loadLibrary("mer");
    }

    public static native String calc(byte[] byte1, byte[] byte2);

}
