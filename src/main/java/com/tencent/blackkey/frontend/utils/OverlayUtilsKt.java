package com.tencent.blackkey.frontend.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import kotlin.Metadata;

@Metadata(
        mv = {1, 1, 16},
        d1 = {"\0\u001a\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u001a\u0010\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\u0007\u001a\u0006\u0010\u0004\u001a\u00020\u0005\u001a\u0010\u0010\u0006\u001a\u00020\u00072\u0006\u0010\u0002\u001a\u00020\u0003H\u0007\u00a8\u0006\b"},
        d2 = {"canDrawOverlays",
                "", "context", "Landroid/content/Context;", "createOverlayParams", "Landroid/view/WindowManager$LayoutParams;",
                "requestOverlay", "Landroid/content/Intent;", "tools-view_release"}
)
public final class OverlayUtilsKt {

    /**
     * API 23~26 上除了系统检测外, 还会实际添加并移除一个 View 来确认悬浮窗权限
     */
    public static final boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            return Settings.canDrawOverlays(context);
        }
        if (!Settings.canDrawOverlays(context)) {
            return false;
        }
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                View view = new View(context);
                WindowManager.LayoutParams par = createOverlayParams();
                par.format = PixelFormat.TRANSPARENT;
                view.setLayoutParams(par);
                windowManager.addView(view, par);
                windowManager.removeView(view);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 返回跳转到悬浮窗权限设置页的 Intent
     */
    public static final Intent requestOverlay(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        return intent;
    }

    public static final WindowManager.LayoutParams createOverlayParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT ? WindowManager.LayoutParams.TYPE_PHONE : WindowManager.LayoutParams.TYPE_TOAST);
        // 不需要获取焦点
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                // 悬浮窗全屏显示
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        return layoutParams;
    }
}
