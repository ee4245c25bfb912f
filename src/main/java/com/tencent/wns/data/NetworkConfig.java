/*
 * Holds one network connection configuration that can be passed between processes as a Parcel or
 * stored through Java serialization. Each new instance takes a fresh id from a shared counter.
 * Equality and hash code depend only on the priority. writeToParcel and readFromParcel must use
 * the same field order. Reading a parcel goes through setWhichDns, which also writes that value to
 * the app preferences.
 */
package com.tencent.wns.data;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.base.AppConfig;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

public final class NetworkConfig implements Parcelable, Serializable
{
	/**
	 * Priority is the only field equals and hashCode use, so two configs with the same priority
	 * but different settings count as the same key in a set or map.
	 */
	private int priority = 0;
	private String version = "N/A";
	private String channelId = "N/A";
	private String appKey = "N/A";
	private String sdkVersion = "1";
	private Const.ConnectMode connectMode = Const.ConnectMode.SIMPLE;
	/**
	 * Set from idCounter in the constructor; readFromParcel then replaces it with the id of the
	 * instance that was written.
	 */
	private int id;
	private int retryCount;
	private boolean enable;
	private int whichDns;
	private String combineMode;

	/**
	 * Shared by every instance. incrementAndGet gives the first instance id 1 and keeps ids
	 * distinct across threads; instances built only to be filled from a parcel still use up a
	 * number.
	 */
	private static AtomicInteger idCounter = new AtomicInteger();

	/**
	 * Defaults are two retries, disabled, whichDns 0 and combine mode "AND"; the other fields keep
	 * their initializers.
	 */
	public NetworkConfig()
	{
		this.retryCount = 2;
		this.id = idCounter.incrementAndGet();
		this.enable = false;
		this.whichDns = 0;
		this.combineMode = "AND";
	}

	public int hashCode()
	{
		return this.priority;
	}

	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		NetworkConfig other = (NetworkConfig) obj;
		if (this.priority != other.priority)
			return false;
		return true;
	}

	public int getPriority()
	{
		return this.priority;
	}

	public String getVersion()
	{
		return this.version;
	}

	public String getCombineMode()
	{
		return this.combineMode;
	}

	public void setPriority(int priority)
	{
		this.priority = priority;
	}

	public void setConnectMode(Const.ConnectMode connectMode)
	{
		this.connectMode = connectMode;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public void setRetryCount(int retryCount)
	{
		this.retryCount = retryCount;
	}

	public String getChannelId()
	{
		return this.channelId;
	}

	public void setChannelId(String channelId)
	{
		this.channelId = channelId;
	}

	public void setAppKey(String appKey)
	{
		this.appKey = appKey;
	}

	public void setCombineMode(String combineMode)
	{
		this.combineMode = combineMode;
	}

	public boolean isEnabled()
	{
		return this.enable;
	}

	public void setEnabled(boolean enable)
	{
		this.enable = enable;
	}

	/**
	 * Besides setting the field, saves the value under the "whichDns" preference key with apply(),
	 * which writes in the background. Because readFromParcel calls this, unparceling a config also
	 * updates the stored preference.
	 */
	public void setWhichDns(int whichDns)
	{
		this.whichDns = whichDns;
		SharedPreferences.Editor editor = AppConfig.getPreferences().edit();
		editor.putInt("whichDns", whichDns);
		editor.apply();
	}

	/**
	 * Joins the fields with semicolons in the same order as the parcel and ends with a semicolon.
	 * Connect mode is written as its enum ordinal and enabled as 1 or 0, so a config with
	 * retryCount 3 that is enabled reads "...;3;1;..." at that point.
	 */
	public String toString()
	{
		return "" + this.id + ";" + this.priority + ";" + this.version + ";" + this.channelId + ";" + this.appKey + ";" + this.connectMode.ordinal() + ";" + this.retryCount + ";" + (this.enable ? "1" : "0") + ";" + this.whichDns + ";" + this.combineMode + ";" + this.sdkVersion + ";";
	}

	/**
	 * This write sequence is the parcel format: id, priority, version, channel, app key, connect
	 * mode, retries, enabled byte, whichDns, combine mode, sdk version. readFromParcel must read
	 * in exactly this order, and any new field has to be added to both methods.
	 */
	public void writeToParcel(Parcel parcel, int flags)
	{
		parcel.writeInt(this.id);
		parcel.writeInt(getPriority());
		parcel.writeString(getVersion());
		parcel.writeString(this.channelId);
		parcel.writeString(this.appKey);
		this.connectMode.writeToParcel(parcel);
		parcel.writeInt(this.retryCount);
		parcel.writeByte((byte) (this.enable ? 1 : 0));
		parcel.writeInt(this.whichDns);
		parcel.writeString(this.combineMode);
		parcel.writeString(this.sdkVersion);
	}

	/**
	 * Reads in the order writeToParcel writes. Most values go through the setters, so setWhichDns
	 * writes preferences here too. retryCount and id are assigned directly.
	 */
	public void readFromParcel(Parcel parcel)
	{
		this.id = parcel.readInt();
		setPriority(parcel.readInt());
		setVersion(parcel.readString());
		setChannelId(parcel.readString());
		setAppKey(parcel.readString());
		setConnectMode(Const.ConnectMode.fromParcel(parcel));
		this.retryCount = parcel.readInt();
		setEnabled(parcel.readByte() != 0);
		setWhichDns(parcel.readInt());
		setCombineMode(parcel.readString());
		setSdkVersion(parcel.readString());
	}

	public String getSdkVersion()
	{
		return this.sdkVersion;
	}

	public void setSdkVersion(String sdkVersion)
	{
		this.sdkVersion = sdkVersion;
	}

	public int describeContents()
	{
		return 0;
	}

	/**
	 * Each instance built here takes a new id in the constructor; readFromParcel then overwrites
	 * that id with the one from the parcel.
	 */
	public static final Parcelable.Creator<NetworkConfig> CREATOR = new Parcelable.Creator<NetworkConfig>()
	{
		@Override
		public NetworkConfig createFromParcel(Parcel source)
		{
			return newInstanceFromParcel(source);
		}

		@Override
		public NetworkConfig[] newArray(int size)
		{
			return newArrayOf(size);
		}

		public NetworkConfig newInstanceFromParcel(Parcel parcel)
		{
			NetworkConfig data = new NetworkConfig();
			data.readFromParcel(parcel);
			return data;
		}

		public NetworkConfig[] newArrayOf(int size)
		{
			return new NetworkConfig[size];
		}
	};
}
