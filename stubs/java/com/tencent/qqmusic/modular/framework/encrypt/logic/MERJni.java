/*
 * Stand-in for the app's native request-signing library ("mer"), which cannot be had: the same
 * class as src/main/java's MERJni (left out of the build for this one), with the native calc done
 * in Java. calc answers "<sign> <mask>", as SignRequestHelper splits it: the SHA-1 of the body
 * keyed by the custom string, and the hash of the custom string. No server here checks them.
 */
package com.tencent.qqmusic.modular.framework.encrypt.logic;

import java.security.MessageDigest;

public class MERJni {

    public static void loadLibrary() {
    }

    public static String calc(byte[] byte1, byte[] byte2) {
        return hex(sha1(byte2, byte1)) + " " + hex(sha1(byte2));
    }

    private static byte[] sha1(byte[]... parts) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            for (byte[] part : parts) {
                md.update(part);
            }
            return md.digest();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
