/*
 * Builds and caches a device profile string for the network client, and derives a stable hashed
 * device ID. A single instance is created when the class loads and registers itself as a
 * network-state listener, though its callback does nothing. getID hashes the phone's device ID (or
 * the qimei value), digits taken from Build field lengths, the Android ID and the Wi-Fi MAC
 * address from getMacAddress, then caches the result statically. buildDeviceInfo gathers the
 * subscriber ID, that ID, area, language, region and TV fields into a UserDeviceInfo, saves it,
 * and reuses its string form until a rebuild is requested.
 */
package com.tencent.wns.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.tencent.base.AppContext;
import com.tencent.base.os.network.NetworkUtil;
import com.tencent.base.os.state.NetworkState;
import com.tencent.base.os.state.NetworkStateListener;
import com.tencent.component.log.Logger;
import com.tencent.component.locale.LanguageUtil;
import com.tencent.region.util.RegionUtil;
import com.tencent.wns.data.Client;
import com.tencent.wns.service.WnsGlobal;
import com.userinfo.device.UserDeviceInfo;
import com.userinfo.device.UserDeviceInfoManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;

public class DeviceInfos implements NetworkStateListener
{
  /**
   * Created eagerly in static initialisation, so getInstance only returns it and the constructor's
   * listener registration happens once.
   */
  private static DeviceInfos sInstance = new DeviceInfos();
  /**
   * Read first in buildDeviceInfo and written only at its end; an empty or null value forces a
   * rebuild.
   */
  private volatile String cachedInfo = null;
  /**
   * Shared by all callers of getID; an empty string counts as not cached, so a failed computation
   * is retried on the next call.
   */
  private static String cachedId = null;
  private static String cachedGoogleId = null;
  /**
   * Stays "0" unless changed elsewhere; the appType 2 branch of buildDeviceInfo can replace the
   * "area" entry with a region value.
   */
  private String areaCode = "0";
  private long lastTime = 0L;
  private String productType;
  private String qimei = "N/A";
  /**
   * These four public static volatile fields are read only while buildDeviceInfo runs for the
   * matching platform, so a change shows up only after the next rebuild.
   */
  public static volatile String tvdtValue = null;
  public static volatile boolean tvbsFlag = false;
  public static volatile String extraF = null;
  public static volatile String extraM = null;

  private DeviceInfos()
  {
    NetworkUtil.addListener(this);
  }

  public static synchronized DeviceInfos getInstance()
  {
    return sInstance;
  }

  public String getQIMEI()
  {
    return this.qimei;
  }

  /**
   * Returns the cached ID if present; otherwise it builds a source string, hashes it with MD5 and
   * stores the uppercase hex digest, or the unhashed source if MD5 is unavailable.
   */
  public static String getID()
  {
    String emptyId = "";
    if (!TextUtils.isEmpty(cachedId))
      return cachedId;
    try
    {
      TelephonyManager telephonyManager = (TelephonyManager)AppContext.getContext().getSystemService("phone");
      String deviceId = null;
      // A result of 0 means the permission is granted; without it, or if getDeviceId throws, the
      // ID falls back to qimei.
      if (ContextCompat.checkSelfPermission(AppContext.getContext(), "android.permission.READ_PHONE_STATE") == 0)
        try
        {
          deviceId = telephonyManager.getDeviceId();
        }
        catch (Exception ignored)
        {
        }
      if (TextUtils.isEmpty(deviceId))
        deviceId = getInstance().getQIMEI();
      // Each of the 13 Build fields contributes the last decimal digit of its length after a
      // leading "35", for 15 digits in all; a BRAND of length 6 adds "6" and a MODEL of length 12
      // adds "2".
      String buildDigits = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE.length() % 10 + Build.USER.length() % 10;
      String androidId = Settings.Secure.getString(AppContext.getContext().getContentResolver(), "android_id");
      String macAddress = getInstance().getMacAddress();
      if (macAddress == null)
        macAddress = "null";
      // A null Android ID is concatenated as the text "null"; the MAC was already replaced with
      // "null" above.
      String source = deviceId + buildDigits + androidId + macAddress;
      MessageDigest digest;
      try
      {
        digest = MessageDigest.getInstance("MD5");
      }
      catch (NoSuchAlgorithmException e)
      {
        e.printStackTrace();
        // This early return leaves cachedId unset, so the next call tries again.
        return source;
      }
      byte[] sourceBytes = source.getBytes();
      int sourceLength = source.length();
      digest.update(sourceBytes, 0, sourceLength);
      byte[] hash = digest.digest();
      cachedId = emptyId;
      // Writes each byte as two hex digits, padding values up to 15 with a leading zero: 10
      // becomes "0a" and 200 becomes "c8", giving 32 characters before uppercasing.
      for (int i = 0; i < hash.length; i++)
      {
        int value = 0xFF & hash[i];
        if (value <= 15)
          cachedId = cachedId + "0";
        cachedId = cachedId + Integer.toHexString(value);
      }
      cachedId = cachedId.toUpperCase();
    }
    catch (Exception e)
    {
      cachedId = "";
    }
    return cachedId;
  }

  public String getAreaCode()
  {
    return this.areaCode;
  }

  private boolean hasPermission(Context context, String permission)
  {
    try
    {
      if (ContextCompat.checkSelfPermission(context, permission) == 0)
        return true;
    }
    catch (Exception e)
    {
      Log.i("DeviceInfos", "check permission exception:" + e);
    }
    return false;
  }

  /**
   * Null, empty, "N/A", or "unknown" in any case (including the "UnKnown" from getGoogleId) all
   * count as missing.
   */
  private boolean isInvalidValue(String value)
  {
    return (TextUtils.isEmpty(value)) || (value.equals("N/A")) || (value.equalsIgnoreCase("unknown"));
  }

  /**
   * Unless rebuild is true, returns the cached string when it is non-empty; this method is
   * synchronized so two builds never interleave while writing the cache.
   */
  public synchronized String buildDeviceInfo(boolean rebuild)
  {
    String userDeviceInfos = this.cachedInfo;
    if ((userDeviceInfos != null) && (userDeviceInfos.length() > 0) && (!rebuild))
      return userDeviceInfos;
    Context context = AppContext.getContext();
    // With no context yet, it returns the old cache, which may be null, and builds nothing.
    if (context == null)
      return userDeviceInfos;
    TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
    String imsi = null;
    if (hasPermission(context, "android.permission.READ_PHONE_STATE"))
    {
      try
      {
        imsi = telephonyManager.getSubscriberId();
      }
      catch (Exception ignored)
      {
      }
      // The IMSI becomes "N/A" when the permission is missing, the call throws or the result is
      // empty, so the "imsi" entry is never null.
      if (TextUtils.isEmpty(imsi))
        imsi = "N/A";
    }
    else
    {
      imsi = "N/A";
    }
    UserDeviceInfo info = UserDeviceInfoManager.getInstance().createDeviceInfo();

    String qimeiValue = this.qimei;
    if (qimeiValue == null)
      qimeiValue = "N/A";
    info.put("q", qimeiValue);

    String productTypeValue = this.productType;
    if (productTypeValue == null)
      productTypeValue = "null";
    info.put("pt", productTypeValue);

    info.put("udid", getID());
    info.put("area", getAreaCode());
    info.put("imsi", imsi);
    // The "i" entry falls back to qimei when the stored value is missing, and to "N/A" when qimei
    // is empty.
    if (isInvalidValue(info.get("i")))
    {
      String currentQimei = this.qimei;
      info.set("i", TextUtils.isEmpty(this.qimei) ? "N/A" : currentQimei);
    }
    Client client = WnsGlobal.getClient();
    if (client != null)
    {
      int appType = client.getAppType();
      // Only clients of app type 2 try the stored Google ID for "i" and override language and
      // area; any exception here is only logged, so the profile is still saved.
      if (appType == 2)
        try
        {
          if (isInvalidValue(info.get("i")))
          {
            String googleId = getGoogleId();
            if (!isInvalidValue(googleId))
              info.set("i", googleId);
          }
          String language = LanguageUtil.getUserLanguage(AppContext.getContext());
          if (!TextUtils.isEmpty(language))
            info.set("lang", language);
          String area = RegionUtil.getArea();
          if (!TextUtils.isEmpty(area))
            info.set("area", area);
          Logger.info("DeviceInfos", "lang:" + language + ", area:" + area);
        }
        catch (Exception e)
        {
          Log.e("DeviceInfos", "send lang and area exception occur!!");
          e.printStackTrace();
        }
    }
    // Only for this platform value are the f, m, tvbs and tvdt entries set; tvbs is always "yes"
    // or "no", and tvdt is "" when unset.
    if ((client != null) && (client.getPlatform() == 1000438))
    {
      if (!TextUtils.isEmpty(extraF))
        info.set("f", extraF);
      if (!TextUtils.isEmpty(extraM))
        info.set("m", extraM);
      info.set("tvbs", getTvbsFlag());
      info.set("tvdt", getTvdt());
    }
    UserDeviceInfoManager.getInstance();
    // The profile is saved before the cache is updated, so the returned string matches what was
    // stored.
    UserDeviceInfoManager.save(info);
    this.cachedInfo = info.toString();
    return this.cachedInfo;
  }

  @Override
  public void onNetworkStateChanged(NetworkState lastState, NetworkState newState)
  {
  }

  /**
   * Tries three sources in order and returns the first usable address, lowercased: the sysfs wlan0
   * files, then the wlan0 network interface, then WifiManager when a location permission is
   * granted; it returns null if all fail.
   */
  public String getMacAddress()
  {
    try
    {
      String[] paths = new String[]{ "/sys/class/net/wlan0/address", "/sys/devices/virtual/net/wlan0/address" };

      int length1 = paths.length;
      for (int i = 0; i < length1; i++)
      {
        String path = paths[i];
        String content = readFirstLine(path);
        if (content == null)
          continue;
        String adr = content.trim();
        // Empty content and the fixed address compared here are skipped, so the next path or
        // source is tried.
        if ((adr.length() == 0) || ("02:00:00:00:00:00".equals(adr)))
          continue;
        return adr.toLowerCase();
      }

    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    try
    {
      for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces()))
      {
        // Only an interface named wlan0 (in any case) with a non-null hardware address is used.
        if (!nif.getName().equalsIgnoreCase("wlan0"))
          continue;
        byte[] macBytes = nif.getHardwareAddress();
        if (macBytes == null)
          continue;
        StringBuilder res1 = new StringBuilder();
        int length = macBytes.length;
        for (int i = 0; i < length; i++)
          res1.append(String.format("%02X:", Byte.valueOf(macBytes[i])));

        if (res1.length() > 0)
          res1.deleteCharAt(res1.length() - 1);
        return res1.toString().toLowerCase();
      }

    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    if ((ContextCompat.checkSelfPermission(AppContext.getContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0) || (ContextCompat.checkSelfPermission(AppContext.getContext(), "android.permission.ACCESS_FINE_LOCATION") == 0))
    {
      try
      {
        WifiManager wifiMan = (WifiManager)AppContext.getContext().getApplicationContext().getSystemService("wifi");

        String address = wifiMan.getConnectionInfo().getMacAddress();

        if ((address != null) && (!"02:00:00:00:00:00".equals(address)))
          return address.toLowerCase();

      }
      catch (Exception e)
      {
        e.printStackTrace();
      }

    }
    return null;
  }

  /**
   * Returns the first line of the file, or null if it is empty or cannot be read; the reader is
   * closed in every case.
   */
  private String readFirstLine(String fileName)
  {
    BufferedReader reader = null;

    String result = null;

    try
    {
      reader = new BufferedReader(new FileReader(fileName));
      String s = reader.readLine();
      if (s != null)
        result = s;
    }
    catch (Throwable e)
    {
    }
    finally
    {
      if (reader != null)
        try
        {
          reader.close();
        }
        catch (IOException e)
        {
        }
    }

    return result;
  }

  /**
   * Reads "pre_google_id" from the app's default-named preferences; an empty value returns
   * "UnKnown" without caching, so later calls read it again.
   */
  public static String getGoogleId()
  {
    if (cachedGoogleId != null)
      return cachedGoogleId;
    String preFileName = AppContext.getContext().getPackageName() + "_preferences";
    SharedPreferences pref = AppContext.getContext().getSharedPreferences(preFileName, 0);
    if (pref != null)
    {
      String id = pref.getString("pre_google_id", "");
      if (id.equals(""))
        return "UnKnown";
      cachedGoogleId = id;
      return cachedGoogleId;
    }
    return "UnKnown";
  }

  public static String getTvbsFlag()
  {
    if (tvbsFlag)
      return "yes";
    return "no";
  }

  public static String getTvdt()
  {
    if (TextUtils.isEmpty(tvdtValue))
      return "";
    return tvdtValue;
  }
}
