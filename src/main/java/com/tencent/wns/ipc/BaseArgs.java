/*
 * Typed wrappers around an Android Bundle that carry request and result values between processes.
 * Each nested subclass reads and writes its own fixed string keys in the shared protected bundle
 * field. Callers move data in through a Bundle constructor or fromBundle, and out through
 * toBundle. The Bundle constructor sets the incoming bundle's class loader before copying it, so
 * Parcelable entries such as ticket and account objects can be unmarshalled. AccountArgs also
 * converts its fields to and from a semicolon-separated string, while the extra object stays on
 * the Java instance and never enters the bundle.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;

public abstract class BaseArgs
{
	/**
	 * Created with this class's loader so Parcelable values read back from it resolve against the
	 * classes of this package; every getter and setter in the subclasses works on this one map.
	 */
	protected Bundle bundle = new Bundle(getClass().getClassLoader());
	/**
	 * Lives only on this instance; it is never written to the bundle, so it does not travel with
	 * toBundle.
	 */
	private Object extra;

	/**
	 * Write-only carrier for a single resultCode int, the same key that ErrorArgs, TicketArgs and
	 * ResponseArgs write.
	 */
	public static final class ResultCodeArgs extends BaseArgs
	{

		public void setResultCode(int resultCode)
		{
			bundle.putInt("resultCode", resultCode);
		}

	}

	/**
	 * Reads nameAccount, tellServer and exceptMode but can only set uin and tellServer, so
	 * nameAccount and exceptMode must arrive through the Bundle constructor; missing keys read
	 * back as 0, null or false.
	 */
	public static final class UinArgs extends BaseArgs
	{

		public UinArgs()
		{

		}

		public UinArgs(Bundle bundle)
		{
			super(bundle);
		}

		public long getUin()
		{
			return bundle.getLong("uin");
		}

		public void setUin(long uin)
		{
			bundle.putLong("uin", uin);
		}

		public String getNameAccount()
		{
			return bundle.getString("nameAccount");
		}

		public boolean isTellServer()
		{
			return bundle.getBoolean("tellServer");
		}

		public void setTellServer(boolean flag)
		{
			bundle.putBoolean("tellServer", flag);
		}

		public boolean isExceptMode()
		{
			return bundle.getBoolean("exceptMode");
		}

	}

	public static final class ErrorArgs extends BaseArgs
	{

		/**
		 * Fills all three keys at once; a null accountInfo or errMsg is stored as a null entry
		 * rather than left out.
		 */
		public ErrorArgs(int code, AccountInfo accountInfo, String errMsg)
		{
			setResultCode(code);
			setAccountInfo(accountInfo);
			setErrMsg(errMsg);
		}

		public ErrorArgs()
		{
		}

		public void setResultCode(int resultCode)
		{
			bundle.putInt("resultCode", resultCode);
		}

		public void setAccountInfo(AccountInfo accountInfo)
		{
			bundle.putParcelable("accountInfo", accountInfo);
		}

		public void setErrMsg(String errMsg)
		{
			bundle.putString("errMsg", errMsg);
		}
	}

	/**
	 * Write-only result for ticket requests; the Parcelable values under ticket, accountInfo and
	 * Extra need the receiver's bundle class loader set, which BaseArgs(Bundle) does.
	 */
	public static final class TicketArgs extends BaseArgs
	{

		public void setResultCode(int resultCode)
		{
			bundle.putInt("resultCode", resultCode);
		}

		public void setBizResultCode(int bizResultCode)
		{
			bundle.putInt("bizResultCode", bizResultCode);
		}

		public void setTicket(A2Ticket a2Ticket)
		{
			bundle.putParcelable("ticket", a2Ticket);
		}

		public void setAccountInfo(AccountInfo accountInfo)
		{
			bundle.putParcelable("accountInfo", accountInfo);
		}

		public void setErrorMessage(String errorMessage)
		{
			bundle.putString("errorMessage", errorMessage);
		}

		public void setExtraParcelable(Parcelable extraParcelable)
		{
			bundle.putParcelable("Extra", extraParcelable);
		}

		public void setBizBuffer(byte[] bizBuffer)
		{
			bundle.putByteArray("bizBuffer", bizBuffer);
		}
	}

	public static final class AccountArgs extends BaseArgs
	{

		public AccountArgs()
		{

		}

		public AccountArgs(Bundle bundle)
		{
			super(bundle);
		}

		public String getNameAccount()
		{
			return bundle.getString("nameAccount");
		}

		public void setNameAccount(String nameAccount)
		{
			bundle.putString("nameAccount", nameAccount);
		}

		public String getUid()
		{
			return bundle.getString("uid");
		}

		public void setUid(String uid)
		{
			bundle.putString("uid", uid);
		}

		public boolean isGuest()
		{
			return bundle.getBoolean("guest");
		}

		public void setGuest(boolean guest)
		{
			bundle.putBoolean("guest", guest);
		}

		public boolean isAppPushEnable()
		{
			return bundle.getBoolean("app.push.enable");
		}

		public void setAppPushEnable(boolean enable)
		{
			bundle.putBoolean("app.push.enable", enable);
		}

		//设置登录类型
		public void setLoginType(int loginType) {
			bundle.putInt("login.type", loginType);
		}

		//获取登录类型
		public int getLoginType() {
			return bundle.getInt("login.type");
		}

		//设置ignore.tick标志
		public void setIgnoreTick(boolean ignoreTick) {
			bundle.putBoolean("ignore.tick", ignoreTick);
		}

		//获取ignore.tick标志
		public boolean isIgnoreTick() {
			return bundle.getBoolean("ignore.tick");
		}

		/**
		 * Builds seven semicolon-separated fields: nameAccount, uid, guest as 1 or 0, push flag as
		 * 1 or 0, a constant 0, loginType, then ignoreTick as 1 or 0. Null strings become empty,
		 * so nameAccount "a", uid null, guest true, push false, loginType 2 and ignoreTick false
		 * give "a;;1;0;0;2;0". nameAccount and uid must not contain a semicolon, or the fields
		 * shift when parsed back.
		 */
		public String toPackedString()
		{
			StringBuffer sb = new StringBuffer();
			String nameAccount = getNameAccount();
			sb.append(nameAccount == null ? "" : nameAccount).append(";");
			String uid = getUid();
			sb.append(uid == null ? "" : uid).append(";");
			sb.append(isGuest() ? 1 : 0).append(";");
			sb.append(isAppPushEnable() ? 1 : 0).append(";");
			// Field at index 4 is never read by fromPackedString; it only keeps loginType and
			// ignoreTick at indexes 5 and 6.
			sb.append("0").append(";");
			sb.append(getLoginType()).append(";")
			.append(isIgnoreTick() ? 1 : 0);

			return sb.toString();
		}

		/**
		 * Reverse of toPackedString. Null or empty input, or fewer than seven fields, returns
		 * false with the bundle untouched. A non-numeric value at index 2, 3, 5 or 6 also returns
		 * false, but nameAccount, uid and any flags set before the bad field stay written.
		 */
		public boolean fromPackedString(String packed)
		{
			if (TextUtils.isEmpty(packed))
			{
				return false;
			}

			// split drops trailing empty strings, but the last field from toPackedString is always
			// a digit, so ";;1;0;0;2;0" still yields seven items with two leading empty ones.
			String[] items = packed.split(";");
			// More than seven items is accepted and the extra ones are ignored.
			if (items == null || items.length < 7)
			{
				return false;
			}
			try
			{
				setNameAccount(items[0]);
				setUid(items[1]);
				// Any nonzero number counts as true, so "2" also sets guest.
				setGuest(Integer.parseInt(items[2]) != 0);
				setAppPushEnable(Integer.parseInt(items[3]) != 0);
				setLoginType(Integer.parseInt(items[5]));
				setIgnoreTick(Integer.parseInt(items[6]) != 0);
				return true;
			}
			catch (NumberFormatException e)
			{
				return false;
			}
		}
	}

	public static final class ResultOnlyArgs extends BaseArgs
	{

		public void setResult(int result)
		{
			bundle.putInt("result", result);
		}
	}

	public static final class TokenArgs extends BaseArgs
	{

		public TokenArgs()
		{

		}

		public TokenArgs(Bundle bundle)
		{
			super(bundle);
		}

		public int getType()
		{
			return bundle.getInt("type");
		}

		public void setType(int type)
		{
			bundle.putInt("type", type);
		}

		public String getToken()
		{
			return bundle.getString("token");
		}

		public void setToken(String token)
		{
			bundle.putString("token", token);
		}
	}

	/**
	 * Result type that ArgsCallback in TransferCallbacks builds, either from a raw wns code alone
	 * or from a returned bundle.
	 */
	public static final class BizResult extends BaseArgs
	{

		public BizResult()
		{

		}

		public BizResult(Bundle bundle)
		{
			super(bundle);
		}

		public int getWnsCode()
		{
			return bundle.getInt("wnsCode");
		}

		public void setWnsCode(int wnsCode)
		{
			bundle.putInt("wnsCode", wnsCode);
		}

		public int getBizCode()
		{
			return bundle.getInt("bizCode");
		}

		public void setBizCode(int bizCode)
		{
			bundle.putInt("bizCode", bizCode);
		}

		public String getBizDesc()
		{
			return bundle.getString("bizDesc");
		}

		public void setBizDesc(String bizDesc)
		{
			bundle.putString("bizDesc", bizDesc);
		}
	}

	/**
	 * ArgsCallback casts its BaseArgs to this type, so passing another subclass to that callback
	 * throws ClassCastException.
	 */
	public static final class BindArgs extends BaseArgs
	{

		public BindArgs()
		{

		}

		public BindArgs(Bundle bundle)
		{
			super(bundle);
		}

		public boolean isBind()
		{
			return bundle.getBoolean("bind");
		}

		public void setBind(boolean bind)
		{
			bundle.putBoolean("bind", bind);
		}

		public void setUid(String s)
		{
			bundle.putString("uid", s);
		}

		public String getUid()
		{
			return bundle.getString("uid");
		}
	}

	/**
	 * Read-only: values come only through the Bundle constructor, so the sender must use exactly
	 * these keys, including loginType (a different key from AccountArgs' login.type) and
	 * expireTtime.
	 */
	public static final class AuthArgs extends BaseArgs
	{

		public AuthArgs()
		{

		}

		public AuthArgs(Bundle bundle)
		{
			super(bundle);
		}

		public String getOpenId()
		{
			return bundle.getString("openid");
		}

		public String getSecret()
		{
			return bundle.getString("secret");
		}

		public String getCode()
		{
			return bundle.getString("code");
		}

		public String getNameAccount()
		{
			return bundle.getString("nameAccount");
		}

		public int getLoginType()
		{
			return bundle.getInt("loginType");
		}

		public String getToken()
		{
			return bundle.getString("token");
		}

		public long getExpireTime()
		{
			return bundle.getLong("expireTtime");
		}

	}

	public static final class OpenIdArgs extends BaseArgs
	{

		public OpenIdArgs()
		{

		}

		public OpenIdArgs(Bundle bundle)
		{
			super(bundle);
		}

		public String getOpenId()
		{
			return bundle.getString("openId");
		}

		/**
		 * Returns an empty string, so neither openId nor the base class's bundle dump appears in
		 * logs.
		 */
		@Override
		public String toString() {
			return "";
		}
	}

	/**
	 * Write-only: it has no Bundle constructor or getters, so it is meant to be filled and sent
	 * with toBundle.
	 */
	public static final class ResponseArgs extends BaseArgs
	{

		public ResponseArgs()
		{

		}

		public void setResultCode(int resultCode)
		{
			bundle.putInt("resultCode", resultCode);
		}

		public void setBizCode(int bizCode)
		{
			bundle.putInt("bizCode", bizCode);
		}

		public void setOpenId(String openId)
		{
			bundle.putString("openId", openId);
		}

		public void setVerifyId(String verifyId)
		{
			bundle.putString("verifyId", verifyId);
		}

		public void setErrMsg(String errMsg)
		{
			bundle.putString("errMsg", errMsg);
		}

		/**
		 * Empty, like OpenIdArgs, so openId, verifyId and errMsg are kept out of toString.
		 */
		@Override
		public String toString() {
			return "";
		}

	}

	/**
	 * Request for sending a command with a byte payload; QueryCallback casts its args to this
	 * type.
	 */
	public static final class TransferArgs extends BaseArgs
	{

		public TransferArgs()
		{

		}

		public TransferArgs(Bundle bundle)
		{
			super(bundle);
		}

		@Override
		public String toString()
		{
			// Shows only whether busiData is present, not its bytes, and leaves out uid and
			// traceId.
			return new StringBuilder().append("TransferArgs [uin=").append(getAccountUin()).append(", command=")
				.append(getCommand()).append(", needCompress=").append(isNeedCompress()).append(", timeout=")
				.append(getTimeout()).append(", retryFlag=").append(getRetryFlag()).append(", retryCount=")
				.append(getRetryCount()).append(", retryPkgId=").append(getRetryPkgId()).append(", isTlv=").append(isTlvFlag())
				.append(",priority=").append(getPriority()).append(", bizData=").append(getBusiData() != null).append("]")
				.toString();
		}

		public long getAccountUin()
		{
			return bundle.getLong("accountUin");
		}

		public void setAccountUin(long uin)
		{
			bundle.putLong("accountUin", uin);
		}

		public String getCommand()
		{
			return bundle.getString("command");
		}

		public void setCommand(String command)
		{
			bundle.putString("command", command);
		}

		public boolean isNeedCompress()
		{
			return bundle.getBoolean("needCompress");
		}

		public void setNeedCompress(boolean needCompress)
		{
			bundle.putBoolean("needCompress", needCompress);
		}

		public int getTimeout()
		{
			return bundle.getInt("timeout");
		}

		public void setTimeout(int timeout)
		{
			bundle.putInt("timeout", timeout);
		}

		public int getRetryFlag()
		{
			return bundle.getInt("retryFlag");
		}

		public void setRetryFlag(int retryFlag)
		{
			bundle.putInt("retryFlag", retryFlag);
		}

		public int getRetryCount()
		{
			return bundle.getInt("retryCount");
		}

		public void setRetryCount(int retryCount)
		{
			bundle.putInt("retryCount", retryCount);
		}

		public long getRetryPkgId()
		{
			return bundle.getLong("retryPkgId");
		}

		public void setRetryPkgId(long retryPkgId)
		{
			bundle.putLong("retryPkgId", retryPkgId);
		}

		public boolean isTlvFlag()
		{
			return bundle.getBoolean("tlvFlag");
		}

		public void setTlvFlag(boolean tlvFlag)
		{
			bundle.putBoolean("tlvFlag", tlvFlag);
		}

		public byte[] getBusiData()
		{
			return bundle.getByteArray("busiData");
		}

		public void setBusiData(byte[] busiData)
		{
			bundle.putByteArray("busiData", busiData);
		}

		/**
		 * Stored as a single byte, so priority ranges from -128 to 127 and reads back as 0 when
		 * unset.
		 */
		public byte getPriority()
		{
			return bundle.getByte("priority");
		}

		public void setPriority(byte priority)
		{
			bundle.putByte("priority", priority);
		}

		public String getUid()
		{
			return bundle.getString("uid");
		}

		public void setUid(String uid)
		{
			bundle.putString("uid", uid);
		}

		public String getTraceId() {
			return bundle.getString("traceId");
		}

		public void setTraceId(String traceId) {
			bundle.putString("traceId", traceId);
		}
	}

	/**
	 * Transfer result; for a TLV result, hasNext decides what QueryCallback.onResultBundle
	 * returns.
	 */
	public static final class TransferResult extends BaseArgs
	{

		public TransferResult()
		{

		}

		public TransferResult(Bundle bundle)
		{
			super(bundle);
		}

		@Override
		public String toString()
		{
			// Leaves out appCode and shows only whether bizBuffer is present.
			return new StringBuilder().append("TransferResult [wnsCode=").append(getWnsCode()).append(", bizCode=")
				.append(getBizCode()).append(", bizMsg=").append(getBizMsg()).append(", bizBuffer=").append(getBizBuffer() != null)
				.append(", isTlv=").append(isTlv()).append(", hasNext=").append(isHasNext()).append("]").toString();
		}

		public int getWnsCode()
		{
			return bundle.getInt("wnsCode");
		}

		public void setWnsCode(int wnsCode)
		{
			bundle.putInt("wnsCode", wnsCode);
		}

		public int getBizCode()
		{
			return bundle.getInt("bizCode");
		}

		public void setBizCode(int bizCode)
		{
			bundle.putInt("bizCode", bizCode);
		}

		public String getBizMsg()
		{
			return bundle.getString("bizMsg");
		}

		public void setBizMsg(String bizMsg)
		{
			bundle.putString("bizMsg", bizMsg);
		}

		public byte[] getBizBuffer()
		{
			return bundle.getByteArray("bizBuffer");
		}

		public void setBizBuffer(byte[] bizBuffer)
		{
			bundle.putByteArray("bizBuffer", bizBuffer);
		}

		public boolean isTlv()
		{
			return bundle.getBoolean("tlv");
		}

		public void setTlv(boolean tlv)
		{
			bundle.putBoolean("tlv", tlv);
		}

		public boolean isHasNext()
		{
			return bundle.getBoolean("hasNext");
		}

		public void setHasNext(boolean hasNext)
		{
			bundle.putBoolean("hasNext", hasNext);
		}

		public int getAppCode()
		{
			return bundle.getInt("appCode");
		}

		public void setAppCode(int appCode)
		{
			bundle.putInt("appCode", appCode);
		}
	}

	/**
	 * Adds no keys; only the base bundle, extra and toString apply.
	 */
	public static final class EmptyArgs extends BaseArgs
	{

		public EmptyArgs()
		{

		}

		public EmptyArgs(Bundle bundle)
		{
			super(bundle);
		}
	}

	/**
	 * Read-only, filled through the Bundle constructor; toString is empty so none of these values
	 * is printed.
	 */
	public static final class ActionArgs extends BaseArgs
	{

		public ActionArgs()
		{

		}

		public ActionArgs(Bundle bundle)
		{
			super(bundle);
		}

		//登录类型
		public int getLoginType() {
			return bundle.getInt("loginType");
		}

		//请求类型
		public String getCommand() {
			return bundle.getString("command");
		}

		//登录数据
		public byte[] getBusiData() {
			return bundle.getByteArray("busiData");
		}

		//用户名
		public String getNameAccount() {
			return bundle.getString("nameAccount");
		}

		//Action类型
		public int getAction() {
			return bundle.getInt("action");
		}

		@Override
		public String toString() {
			return "";
		}
	}

	public static final class ReportLogArgs extends BaseArgs {

		public ReportLogArgs() {
		
		}
		
		public ReportLogArgs(Bundle bundle) {
			super(bundle);
		}

		public String getCategory() {
			return bundle.getString("category");
		}

		public String getFilePath() {
			return bundle.getString("filepath");
		}

		public long getAccountUin() {
			return bundle.getLong("accountUin");
		}

		public String getTitle() {
			return bundle.getString("title");
		}

		public String getContent() {
			return bundle.getString("content");
		}

		public long getTime() {
			return bundle.getLong("time");
		}

		public long getDelta() {
			return bundle.getLong("delta");
		}

		/**
		 * Leaves out category and filepath.
		 */
		@Override
		public String toString() {
			return "ReportLogArgs [uin=" + this.getAccountUin() + ", title=" + this.getTitle()
				+ ", content=" + this.getContent() + ", time=" + this.getTime() + ", delta=" + this.getDelta() + "]";
		}

	}

	public Object getExtra()
	{
		return extra;
	}

	public void setExtra(Object extra)
	{
		this.extra = extra;
	}

	/**
	 * Merges with putAll: keys in the argument overwrite existing ones, and keys absent from it
	 * are kept.
	 */
	public void fromBundle(Bundle bundle)
	{
		this.bundle.putAll(bundle);
	}

	public Bundle toBundle()
	{
		// Returns the live internal bundle, not a copy, so changing it changes this object.
		return bundle;
	}

	public BaseArgs()
	{

	}

	public BaseArgs(Bundle bundle)
	{
		this();
		// Changes the caller's bundle in place; the loader must be set before putAll so Parcelable
		// entries unmarshal with this package's classes.
		bundle.setClassLoader(getClass().getClassLoader());
		fromBundle(bundle);
	}

	public String toString()
	{
		// Default form is the simple class name, a dot, then the bundle contents; subclasses
		// override it to hide or pick fields.
		return getClass().getSimpleName() + "." + bundle.toString();
	}
}
