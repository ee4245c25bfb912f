/*
 * Source-only integer constants naming the kind of target a free-flow proxied request is for, with
 * unknown as 0.
 */
package com.tencent.blackkey.backend.frameworks.network.freeflow;

import android.annotation.SuppressLint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 免流请求目标类型
 */
@Retention(RetentionPolicy.SOURCE)
@SuppressLint("UniqueConstants")
public @interface FreeFlowProxyReqType {

    int unknown = 0;

    int stream = 1;
    int download = 2;
    int cgi = 2;
    int mv = 4;
    int web = 8;
}
