package com.heytap.mcssdk.d;

/** Stand-in for the OPPO/HeyTap push subscribe result (mcssdk, the SDK can't be had); the app's callback ignores it. */
public class f_2 {
}
