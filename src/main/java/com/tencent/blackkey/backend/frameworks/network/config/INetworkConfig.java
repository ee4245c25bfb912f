/*
 * Per-module network settings: a callback once the shared NetworkConfigHolder is ready, plus the
 * default host type and default Cgi for requests.
 */
package com.tencent.blackkey.backend.frameworks.network.config;

import com.tencent.blackkey.backend.frameworks.network.NetworkConfigHolder;
import com.tencent.blackkey.backend.frameworks.network.cgi.Cgi;

public interface INetworkConfig {

  // 初始化完毕的回调函数
  void onInitiated(NetworkConfigHolder configHolder);

  // 默认的网络请求host设置
  int getHostType();

  // 默认的cgi设置
  Cgi getModuleCgi();
}
