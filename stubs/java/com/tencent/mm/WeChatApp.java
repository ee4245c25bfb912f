// Stand-in for the WeChat app (package com.tencent.mm), the other end of the WeChat open SDK, which is not on this
// machine. It answers a request the SDK sent to WeChat with the intent WeChat sends back to the calling app's
// wxapi.WXEntryActivity: a sign-in is cancelled unless a test has set an auth code (setLoginCode); a share is done.
package com.tencent.mm;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public final class WeChatApp {
    private static String loginCode;

    private WeChatApp() {
    }

    /** The auth code the next sign-ins answer with; null for none (a cancelled sign-in). */
    public static void setLoginCode(String code) {
        loginCode = code;
    }

    /** WeChat's answer to the request intent the SDK started. */
    public static Intent answer(Intent request) {
        Bundle req = request.getExtras();
        String appPackage = req.getString("_mmessage_appPackage");
        int command = req.getInt("_wxapi_command_type");
        BaseResp resp;
        if (command == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Req auth = new SendAuth.Req(req);
            SendAuth.Resp authResp = new SendAuth.Resp();
            authResp.state = auth.state;
            authResp.transaction = auth.transaction;
            if (loginCode == null) {
                authResp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            } else {
                authResp.errCode = BaseResp.ErrCode.ERR_OK;
                authResp.code = loginCode;
            }
            resp = authResp;
        } else {
            SendMessageToWX.Req share = new SendMessageToWX.Req(req);
            resp = new SendMessageToWX.Resp();
            resp.transaction = share.transaction;
            resp.errCode = BaseResp.ErrCode.ERR_OK;
        }
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + req.getString("_mmessage_appPackage");
        int sdkVersion = req.getInt("_mmessage_sdkVersion");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", sdkVersion);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        extras.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putInt("_wxapi_command_type", command);
        Intent answer = new Intent();
        answer.setClassName(appPackage, appPackage + ".wxapi.WXEntryActivity");
        answer.putExtras(extras);
        return answer;
    }
}
