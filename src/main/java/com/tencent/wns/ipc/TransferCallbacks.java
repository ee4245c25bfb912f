/*
 * Adapters that turn a raw int result or a result Bundle into typed results and pass them to one
 * abstract handle method. QueryCallback pairs TransferArgs with TransferResult, and ArgsCallback
 * pairs BindArgs with BizResult. Each casts the args it receives, so a mismatched subclass throws
 * ClassCastException.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;

/**
 * 数据发送客户端相关回调接口
 */
public class TransferCallbacks
{
	public static abstract class Callback
	{
		public abstract void onResultCode(BaseArgs args, int result);
		public abstract boolean onResultBundle(BaseArgs args, Bundle result);
	}

	/**
	 * 数据发送回调接口
	 */
	public static abstract class QueryCallback extends Callback
	{
		/**
		 * 数据接收回调
		 *
		 * @param sendArgs   发送参数
		 * @param transferResult 数据接收参数
		 */
		public abstract void handle(BaseArgs.TransferArgs sendArgs, BaseArgs.TransferResult transferResult);
		@Override
		public void onResultCode(BaseArgs args, int result)
		{
			BaseArgs.TransferResult transferResult = new BaseArgs.TransferResult();
			// Only wnsCode is set; the other fields read back as 0, null or false.
			transferResult.setWnsCode(result);
			handle((BaseArgs.TransferArgs) args, transferResult);
		}
		@Override
		public boolean onResultBundle(BaseArgs args, Bundle result)
		{
			BaseArgs.TransferResult transferResult;
            // An OutOfMemoryError while copying the result is caught and replaced by a non-TLV
            // result with wns code 528, so handle still runs once.
            try {
                transferResult = new BaseArgs.TransferResult(result);
            } catch (OutOfMemoryError ex) {
                transferResult = null;
            }
            if (transferResult == null) {
                transferResult = new BaseArgs.TransferResult();
                transferResult.setTlv(false);
                transferResult.setWnsCode(528);
            }
			handle((BaseArgs.TransferArgs) args, transferResult);
			// True for a non-TLV result; for a TLV result, true only when hasNext is false, so tlv
			// true with hasNext true returns false.
			return transferResult.isTlv() ? (!transferResult.isHasNext()) : true;
		}
	}

	/**
	 * 本地业务回调接口
	 */
	public static abstract class ArgsCallback extends Callback
	{
		/**
		 * 本地业务回调接口
		 *
		 * @param args 本地业务参数
		 * @param result 本地业务回调参数
		 */
		public abstract void handle(BaseArgs.BindArgs args, BaseArgs.BizResult result);

		@Override
		public void onResultCode(BaseArgs args, int result)
		{
			BaseArgs.BizResult bizResult = new BaseArgs.BizResult();
			bizResult.setWnsCode(result);
			handle((BaseArgs.BindArgs) args, bizResult);
		}
		@Override
		public boolean onResultBundle(BaseArgs args, Bundle result)
		{
			// Unlike QueryCallback, an OutOfMemoryError here is not caught, and the method always
			// returns true.
			BaseArgs.BizResult bizResult = new BaseArgs.BizResult(result);
			handle((BaseArgs.BindArgs) args, bizResult);
			return true;
		}
	}

}
