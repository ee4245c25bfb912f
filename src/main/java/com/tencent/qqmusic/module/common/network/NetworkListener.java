package com.tencent.qqmusic.module.common.network;

/**
 * 网络状态观察者
 * <p>
 * 网络状态观察者，实现此接口的子类，以后就可以监听网络变化了
 */
public interface NetworkListener {

    /**
     * 连接上WiFi的响应事件
     */
    void onWifiConnected();

    /**
     * 连接上移动网络的响应事件
     */
    void onMobileConnected();

    /**
     * 连接断开的响应事件
     */
    void onDisconnect();

}
