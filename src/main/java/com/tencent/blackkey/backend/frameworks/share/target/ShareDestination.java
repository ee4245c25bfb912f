/*
 * Names the five places a share can be sent, as a serializable enum.
 */
package com.tencent.blackkey.backend.frameworks.share.target;

import java.io.Serializable;

public enum ShareDestination implements Serializable {
    WechatFriend,
    WechatMoment,
    QQFriend,
    QQZone,
    Weibo,
}
