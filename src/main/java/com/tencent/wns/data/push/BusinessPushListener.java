package com.tencent.wns.data.push;

import pushmsg.PushMessage;

import java.util.ArrayList;

/**
 * Receives push messages for the business layer, grouped by command.
 */
public interface BusinessPushListener
{
	/**
	 * 业务层收到推送消息回调
	 * 
	 * @param command 消息的WNSCommand
	 * @param data 推送消息列表
	 */
	public boolean notifyListener(long command, ArrayList<PushMessage> data);
}
