package com.tencent.blackkey.common.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Push payloads travel Base64-encoded through the WNS and the phone makers' channels; this gives back their JSON text. */
public final class PayloadDecoder {
    private PayloadDecoder() {
    }

    public static String decode(String payload) {
        return new String(Base64.decode(payload, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
