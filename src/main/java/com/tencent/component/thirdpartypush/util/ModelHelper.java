/*
 * Detects the device's ROM family. MIUI and EMUI checks read build.prop through BuildPropReader,
 * and the EMUI version string is read by reflection on android.os.SystemProperties. Manufacturer
 * checks compare Build.MANUFACTURER. Nothing is cached, so each call rereads its sources, and a
 * failed read counts as no match.
 */
package com.tencent.component.thirdpartypush.util;

import com.tencent.blackkey.log.AppLogger;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.component.thirdpartypush.PushGlobal;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModelHelper {
    public static boolean isMiui() {
        try {
            final BuildPropReader buildPropReader = BuildPropReader.getInstance();
            // Any one of the three MIUI keys being present is enough; their values are not
            // checked.
            return buildPropReader.getProperty("ro.miui.ui.version.code", null) != null
                    || buildPropReader.getProperty("ro.miui.ui.version.name", null) != null
                    || buildPropReader.getProperty("ro.miui.internal.storage", null) != null;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isEmuiOver3() {
        try {
            final BuildPropReader buildPropReader = BuildPropReader.getInstance();
            String emuiLevel = buildPropReader.getProperty("ro.build.hw_emui_api_level", null);
            int apiLevel = 0;
            if (emuiLevel != null) {
                apiLevel = Integer.parseInt(emuiLevel);
                AppLogger.i("ModelHelper", "huawei emui level:" + apiLevel);
            }
            // Only an EMUI API level of 8 or more counts: a level of "9" returns true and "5"
            // returns false.
            return emuiLevel != null && (apiLevel >= 8);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * HUAWEI 辅助类，用于获取ROM 版本。
     */
    @SuppressWarnings("unchecked")
    public static String getEmuiVersion() {
        final Class[] parameterTypes = new Class[]{String.class};
        final Object[] parameters = new Object[]{"ro.build.version.emui"};
        try {
            final Class clz = Class.forName("android.os.SystemProperties");
            // SystemProperties.get is static, so invoke ignores the class object passed as the
            // receiver.
            final String emuiVersion = (String) clz.getDeclaredMethod("get", parameterTypes).invoke(clz, parameters);
            AppLogger.i("ModelHelper", "get EMUI version is:" + emuiVersion);
            if (!TextUtils.isEmpty(emuiVersion)) {
                return emuiVersion;
            }
        } catch (ClassNotFoundException e) {
            AppLogger.e("ModelHelper", " getEmuiVersion wrong, ClassNotFoundException");
        } catch (LinkageError e) {
            AppLogger.e("ModelHelper", " getEmuiVersion wrong, LinkageError");
        } catch (NoSuchMethodException e) {
            AppLogger.e("ModelHelper", " getEmuiVersion wrong, NoSuchMethodException");
        } catch (NullPointerException e) {
            AppLogger.e("ModelHelper", " getEmuiVersion wrong, NullPointerException");
        } catch (Exception e) {
            AppLogger.e("ModelHelper", " getEmuiVersion wrong");
        }

        // An empty or unreadable property gives the empty string, never null.
        return "";
    }

    public static boolean isManufacturer(String manufacturer) {
        return Build.MANUFACTURER.equalsIgnoreCase(manufacturer);
    }

    public static boolean isXiaoMi() {
        AppLogger.i("ModelHelper", "manufacture: " + Build.MANUFACTURER + " isMIUI: " + isMiui());
        // isMiui may run twice, once for the log and again for the result when the manufacturer is
        // not Xiaomi, and each run rereads build.prop.
        return Build.MANUFACTURER.equalsIgnoreCase("Xiaomi") || isMiui();
    }

    public static boolean isOppoPushSupported() {
        return com.heytap.mcssdk.a_2.aB(PushGlobal.getContext());
    }

    public static boolean isHuaWei() {
        AppLogger.i("ModelHelper", "manufacture: " + Build.MANUFACTURER + " isEMUIOver3: " + isEmuiOver3());
        final String EMUI_VERSION_STRING = getEmuiVersion();
        int emui_version_pre_mum = 0;
        if (!TextUtils.isEmpty(EMUI_VERSION_STRING)) {
            emui_version_pre_mum = parseEmuiVersion(EMUI_VERSION_STRING);
            AppLogger.i("ModelHelper", "emui version_pre_mum:" + emui_version_pre_mum);
        }
        // Either test is enough. A version string of "EmotionUI_3.0" parses to 3 and passes, while
        // an unparseable one gives -1 and falls back to the API-level check.
        return emui_version_pre_mum >= 3 || isEmuiOver3();
    }

    /**
     * 解析emui version字符串，取下划线后的数字，如EmotionUI_3
     *
     * @param version
     * @return 版本号，无法解析时为-1
     */
    public static int parseEmuiVersion(String version) {
        String pattern = "[\\w]+_([\\d]+)";

        // 创建 Pattern 对象
        Pattern r = Pattern.compile(pattern);

        // 创建 matcher 对象
        Matcher m = r.matcher(version);
        int value = -1;
        if (m.find()) {
            // Group 1 holds the digits after the underscore. Because "[\w]+" cannot cross a dot,
            // "EmotionUI_3.0.1" yields 3, and a string with no underscore followed by digits keeps
            // -1.
            value = Integer.valueOf(m.group(1));
        }
        return value;
    }
}
