package com.tencent.wns.ipc;

import android.content.BroadcastReceiver;

/**
 * Push广播接收器，应用需继承此类，并需在Manifest文件中注册
 */
public abstract class PushReceiver extends BroadcastReceiver
{

}
