package com.tencent.base.os;

import com.tencent.base.os.info.OsInfoBase;

public class OsInfo extends OsInfoBase {

	/** 获取当前手机信息
	 *
	 * */
	public static String getInfo() {
		// Static shortcut to the instance's info string.
		return getInstance().getInfoString();
	}
}
