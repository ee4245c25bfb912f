package com.huawei.hms.push;

/** Stand-in for the Huawei HMS push message (the SDK can't be had); the app only logs that one arrived. */
public class RemoteMessage {
}
