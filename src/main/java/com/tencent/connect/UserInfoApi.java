/*
 * Requests the basic profile for the user behind the given token. getUserInfo takes BaseApi's
 * request params, wraps the caller's listener, and issues an asynchronous GET to
 * user/get_simple_userinfo.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.Token;
import com.tencent.connect.common.BaseApi;
import com.tencent.open.util.Global;
import com.tencent.open.util.HttpUtils;
import com.tencent.tauth.UiListener;

public class UserInfoApi extends BaseApi
{
  public UserInfoApi(Context paramContext, Token paramToken)
  {
    super(paramToken);
  }

  public void getUserInfo(UiListener paramListener)
  {
    Bundle localBundle = getRequestParams();
    BaseApi.ListenerWrapper localListener = new BaseApi.ListenerWrapper(paramListener);
    // Nothing is returned. The result or error arrives later through the wrapped listener.
    HttpUtils.requestAsync(this.token, Global.getContext(), "user/get_simple_userinfo", localBundle, "GET", localListener);
  }
}
