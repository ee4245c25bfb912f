/*
 * Detects whether the screen has a notch and reads the status bar height, caching both in static
 * fields so later calls reuse them. hasNotch uses the platform display cutout from Android P on
 * and reports no notch below O. Between O and P it tries each vendor check in turn and stops at
 * the first that reports a notch. Each vendor check returns false at once for other ROM brands,
 * and treats any reflection or lookup failure as no notch.
 */
package com.tencent.blackkey.frontend.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.json.DeviceInfo;
import com.tencent.blackkey.platform.R;

import java.lang.reflect.Method;

/**
 * 与刘海屏相关的Helper类
 */
public class NotchScreenAdapter {
    /**
     * A negative value means the height has not been computed yet; getStatusBarHeight fills it on
     * first call and returns the cached value afterwards.
     */
    private static int statusBarHeight = -1;
    /**
     * A negative value means undecided. 0 means no notch, and each positive value records which
     * check found one; hasNotch only tests whether it is above 0.
     */
    private static int notchType = -1;
    private static boolean isNotchScreen;

    public static boolean hasNotch(Context ctx) {
        // On P and later, a context that is not an Activity, missing root insets or a cutout
        // without a top inset all leave notchType negative, so the check runs again on the next
        // call.
        if (notchType < 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (ctx instanceof Activity) {
                    Activity activity = (Activity) ctx;
                    View decorView = activity.getWindow().getDecorView();
                    WindowInsets windowInsets = decorView.getRootWindowInsets();
                    if (windowInsets != null) {
                        DisplayCutout dc = windowInsets.getDisplayCutout();
                        // Only a cutout that insets the top edge counts; for example, a cutout
                        // with a top inset of 0 leaves the result undecided.
                        if (dc != null && dc.getSafeInsetTop() > 0) {
                            notchType = 5;
                        }
                    }
                }
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                notchType = 0;
            } else if (isVivoNotch(ctx)) {
                notchType = 1;
            } else if (isOppoNotch(ctx)) {
                notchType = 2;
            } else if (isXiaomiNotch(ctx)) {
                notchType = 3;
            } else if (isHuaweiNotch(ctx)) {
                notchType = 4;
            } else {
                notchType = 0;
            }
        }
        return notchType > 0;
    }

    public static int getStatusBarHeight(Context ctx) {
        if (statusBarHeight < 0) {
            try {
                // getIdentifier returns 0 when no such resource exists, which the > 0 check below
                // skips.
                int resourceId =
                        ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    statusBarHeight = ctx.getResources().getDimensionPixelSize(resourceId);
                }
            } catch (Exception e) {
                AppLogger.error("NotchScreenAdapter", e,
                        "[getStatusBarHeight] failed to get system statusBarHeight");
            }

            // A missing system resource, a zero height and a thrown exception all end here, and
            // the app's own title bar padding becomes the cached height.
            if (statusBarHeight <= 0) {
                statusBarHeight = ctx.getResources().getDimensionPixelSize(
                        R.dimen.title_bar_padding_top);
                AppLogger.i("NotchScreenAdapter", " [getStatusBarHeight] default " + statusBarHeight);
            }
        }
        return statusBarHeight;
    }

    private static boolean isVivoNotch(Context ctx) {
        // Only Vivo ROMs run the reflective feature query; every other brand gets false without
        // reflection.
        if (DeviceInfo.INSTANCE.getRomType() != DeviceInfo.OemBrand.Vivo) {
            return false;
        }

        boolean ret = false;
        try {
            Class c = Class.forName("android.util.FtFeature");
            if (c == null) {
                return false;
            }

            Method getFeature = c.getMethod("isFeatureSupport", int.class);
            if (getFeature == null) {
                return false;
            }

            // The reflective call is made on a static method, hence the null receiver; any failure
            // is logged and leaves ret false.
            ret = (boolean) getFeature.invoke(null, 0x00000008);
        } catch (Exception e) {
            AppLogger.i("NotchScreenAdapter", "[isVivoNotch] " + e);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            AppLogger.i("NotchScreenAdapter",
                    "[isVivoNotch]: isNotchScreen = " + isNotchScreen + "  ret = " + ret);
            return isNotchScreen || ret;
        }

        return ret;
    }

    private static boolean isOppoNotch(Context ctx) {
        if (DeviceInfo.INSTANCE.getRomType() != DeviceInfo.OemBrand.Oppo) {
            return false;
        }

        boolean ret = false;
        try {
            // The presence of this system feature alone decides the result; an exception is logged
            // and leaves ret false.
            ret =
                    ctx.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
            AppLogger.i("NotchScreenAdapter", e.getMessage());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return isNotchScreen || ret;
        }

        return ret;
    }

    private static boolean isXiaomiNotch(Context ctx) {
        if (DeviceInfo.INSTANCE.getRomType() != DeviceInfo.OemBrand.Xiaomi) {
            return false;
        }

        boolean ret = false;
        try {
            Class c = Class.forName("android.os.SystemProperties");
            if (c == null) {
                return false;
            }
            Method get = c.getMethod("getInt", String.class, int.class);
            if (get == null) {
                return false;
            }
            // The system property is read with a default of 0, and only the value 1 counts as a
            // notch.
            if (get != null && ((Integer) get.invoke(null, "ro.miui.notch", 0)) == 1) {
                ret = true;
            }
        } catch (Exception e) {
            AppLogger.e("NotchScreenAdapter", e);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return isNotchScreen || ret;
        }

        return ret;
    }

    private static boolean isHuaweiNotch(Context ctx) {
        if (DeviceInfo.INSTANCE.getRomType() != DeviceInfo.OemBrand.Huawei) {
            return false;
        }

        boolean ret = false;
        try {
            // The vendor class is loaded through the context's class loader. When it is absent,
            // the ClassNotFoundException branch logs the failure and ret stays false.
            ClassLoader cl = ctx.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            AppLogger.e("NotchScreenAdapter", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            AppLogger.e("NotchScreenAdapter", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            AppLogger.e("NotchScreenAdapter", "hasNotchInScreen Exception");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return isNotchScreen || ret;
        }

        return ret;
    }
}
