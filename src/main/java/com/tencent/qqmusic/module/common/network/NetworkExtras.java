/*
 * Empty class with no members; NetworkManager creates and holds one instance.
 */
package com.tencent.qqmusic.module.common.network;

public class NetworkExtras {

}
