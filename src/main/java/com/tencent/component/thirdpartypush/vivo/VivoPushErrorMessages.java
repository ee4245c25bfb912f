/*
 * Turns a vivo push result code into a Chinese description followed by the code in parentheses.
 * VivoPushVendor uses it to log the results of turning push on and off.
 */
package com.tencent.component.thirdpartypush.vivo;

import java.util.Locale;

public class VivoPushErrorMessages {
    /**
     * Each case sets resultStr once and breaks. The codes are distinct, so the order of the cases
     * has no effect on the result.
     */
    public static String getResultMessage(int resultCode) {
        String resultStr;
        switch (resultCode) {
            case 0:
                resultStr = "操作成功";
                break;
            case 1:
                resultStr = "操作成功，此动作在未操作前已经设置成功";
                break;
            case 1004:
                resultStr = "应用处于黑名单";
                break;
            case 1005:
                resultStr = "当前 push 服务不可用";
                break;
            case 1003:
                resultStr = "操作超时";
                break;
            case 1002:
                resultStr = "操作频率过快";
                break;
            case 1001:
                resultStr = "一天内调用次数超标";
                break;
            case 102:
                resultStr = "PUSH 初始化异常，请重现初始化 PUSH";
                break;
            case 101:
                resultStr = "系统不支持";
                break;
            case 10000:
                resultStr = "未知异常";
                break;
            case 10001:
                resultStr = "topic 错误，例如传入 appid/";
                break;
            case 10002:
                resultStr = "topic 错误, 例如 appid/null";
                break;
            case 10003:
                resultStr = "app 包名与配置不匹配";
                break;
            case 10004:
                resultStr = "appkey 不匹配，例如传入 appkey:bcd 不存在";
                break;
            case 10005:
                resultStr = "appid 传入错误，例如未申请此 appid，传入 111";
                break;
            case 10006:
                resultStr = "别名长度超过 40";
                break;
            case 10007:
                resultStr = "别名订阅时 appkey 不存在";
                break;
            case 10008:
                resultStr = "开放平台暂不支持 tag 订阅";
                break;
            // Any code not listed, including negative numbers, lands here with the generic
            // unknown-status text. This is separate from 10000, which has its own
            // unknown-exception text.
            default:
                resultStr = "未知状态";
                break;
        }
        // For example, 1002 gives 操作频率过快(1002). Because the default Locale is used, %d prints
        // digits in that locale's numerals.
        return String.format(Locale.getDefault(), "%s(%d)", resultStr, resultCode);
    }
}
