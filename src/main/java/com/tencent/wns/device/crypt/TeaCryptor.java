/*
 * Encrypts and decrypts byte arrays through WnsNative's TEA functions using a key resolved on
 * every call. getSecretKey prefers the key passed to the constructor, then the UTF-8-independent
 * bytes of the device's Android ID, and falls back to defaultKey when neither is available or
 * resolving throws.
 */
package com.tencent.wns.device.crypt;

import android.provider.Settings;

import com.tencent.base.AppContext;
import com.tencent.wns.log.LogTracer;
import com.tencent.wns.service.WnsNative;

import java.util.Arrays;

public class TeaCryptor {
    private static final byte[] defaultKey = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    byte keyFlag = 0;
    byte[] key = null;

    public TeaCryptor() {
    }

    public TeaCryptor(byte[] key) {
        this.key = key;
    }

    public byte[] encrypt(byte[] contents) {
        // Null input returns null without calling native code; otherwise whatever the native call
        // returns is passed through.
        if (contents == null) {
            return null;
        }
        byte[] ret = WnsNative.nativeTeaEncrypt(contents, this.getSecretKey());
        return ret;
    }

    public byte[] decrypt(byte[] contents) {
        if (contents == null) {
            return null;
        }
        byte[] ret = WnsNative.nativeTeaDecrypt(contents, this.getSecretKey());
        return ret;
    }

    /**
     * Keys that are not 16 bytes long are truncated or zero-padded by copyOf: a 20-byte key keeps
     * its first 16 bytes and a 5-byte key gains 11 zero bytes.
     */
    public byte[] getSecretKey() {
        try {
            byte[] ret = this.key == null ? this.getDeviceKey() : this.key;
            if (ret == null) {
                return defaultKey;
            }
            if (ret.length != 16) {
                byte[] temp = Arrays.copyOf(ret, 16);
                return temp;
            }
            return ret;
        }
        catch (Exception e) {
            LogTracer.log(16, "cryptor", "getSecretKey failed,do something", e);
            return defaultKey;
        }
    }

    private byte[] getDeviceKey() {
        try {
            String key = Settings.Secure.getString(AppContext.getContext().getContentResolver(), "android_id");
            // Uses the platform default charset, and a null Android ID yields null so that
            // getSecretKey uses defaultKey.
            byte[] bKey = key == null ? null : key.getBytes();
            return bKey;
        }
        catch (Exception e) {
            LogTracer.log(16, "cryptor", "getDeviceKey failed,do something", e);
            return null;
        }
    }
}
