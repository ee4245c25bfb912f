package com.meizu.cloud.pushsdk.platform.message;

/** Stand-in for the Meizu push SDK's SubAliasStatus (the SDK can't be had); the app's receiver ignores it. */
public class SubAliasStatus {
}
