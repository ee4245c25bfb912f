/*
 * Callback receiving two NetworkState values when the network state changes.
 */
package com.tencent.base.os.info;

public interface NetworkStateListener {
    void onNetworkStateChanged(NetworkState networkState, NetworkState networkState2);
}
