package com.tencent.blackkey.common.json;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

import java.security.MessageDigest;

import kotlin.text.Charsets;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\u0018\n\0\n\u0002\u0010\u0019\n\u0002\b\u0003\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0012\n\u0002\b\u0003\u001a\u000e\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007\u001a\n\u0010\b\u001a\u00020\u0005*\u00020\u0007\u001a\n\u0010\t\u001a\u00020\u0005*\u00020\u0005\"\u0011\u0010\0\u001a\u00020\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\u0002\u0010\u0003\u00a8\u0006\n"}, d2 = {"HEX_CHARS", "", "getHEX_CHARS", "()[C", "printHexBinary", "", "data", "", "toHex", "toMD5", "toolbox_release"})
public final class DigestKt {
    private static final char[] HEX_CHARS;

    public static final String toMD5(String toMD5) {
        try {
            Intrinsics.checkParameterIsNotNull(toMD5, "$this$toMD5");
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = toMD5.getBytes(Charsets.UTF_8);
            Intrinsics.checkExpressionValueIsNotNull(bytes, "(this as java.lang.String).getBytes(charset)");
            byte[] bytes2 = digest.digest(bytes);
            Intrinsics.checkExpressionValueIsNotNull(bytes2, "bytes");
            return toHex(bytes2);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static final String toHex(byte[] toHex) {
        Intrinsics.checkParameterIsNotNull(toHex, "$this$toHex");
        return printHexBinary(toHex);
    }

    static {
        String hexDigits = "0123456789abcdef";
        char[] charArray = hexDigits.toCharArray();
        Intrinsics.checkExpressionValueIsNotNull(charArray, "(this as java.lang.String).toCharArray()");
        HEX_CHARS = charArray;
    }

    public static final String printHexBinary(byte[] data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        StringBuilder r = new StringBuilder(data.length * 2);
        for (byte b : data) {
            r.append(HEX_CHARS[(b >> 4) & 15]);
            r.append(HEX_CHARS[b & 15]);
        }
        String stringBuilder = r.toString();
        Intrinsics.checkExpressionValueIsNotNull(stringBuilder, "r.toString()");
        return stringBuilder;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
