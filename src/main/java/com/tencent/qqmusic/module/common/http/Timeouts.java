/*
 * Connection timeouts in milliseconds, defaulting to 10 s connect and 30 s read.
 */
package com.tencent.qqmusic.module.common.http;

public class Timeouts {
    public int connectTimeout;
    public int readTimeout;

    public Timeouts() {
       this.connectTimeout = 10000;
       this.readTimeout = 30000;
    }
}
