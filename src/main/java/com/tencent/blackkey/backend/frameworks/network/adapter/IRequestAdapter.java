/*
 * Contract for a pluggable transport: it receives the shared NetworkConfigHolder once setup
 * finishes, then turns each Cgi with a target URL and priority level into a Single that emits one
 * CommonResponse.
 */
package com.tencent.blackkey.backend.frameworks.network.adapter;

import com.tencent.blackkey.backend.frameworks.network.NetworkConfigHolder;
import com.tencent.blackkey.backend.frameworks.network.cgi.Cgi;
import com.tencent.blackkey.backend.frameworks.network.request.CommonResponse;

import io.reactivex.Single;

public interface IRequestAdapter<IN extends IRequest> {

  void onInitiated(NetworkConfigHolder configHolder);

  /**
   * 进行网络请求
   *
   * @param cgi 网络请求体
   * @param url url：网络请求地址
   * @param priority priority：网络请求的优先级
   */
  Single<CommonResponse> request(Cgi cgi, String url, int priority);

}
