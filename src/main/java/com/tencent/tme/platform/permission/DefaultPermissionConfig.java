/*
 * Default permission-manager configuration that builds guide views and two confirmation dialogs.
 * createGuide picks a view by the SpecialPermissions subtype, then by the device brand from
 * DeviceInfo and by SDK level, and passes the text and onDismiss to PermissionDialogs; null means
 * no guide view. showConfirm and notifyPermissionForbidden wrap dialogs in Single.create, so
 * nothing is shown until a subscriber arrives, and each subscription shows its own dialog.
 */
package com.tencent.tme.platform.permission;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.Single;

import com.tencent.blackkey.common.json.DeviceInfo;
import com.tencent.blackkey.frontend.utils.HtmlTextKt;
import com.tencent.tme.platform.permission.contracts.IPermissionManagerConfig;
import com.tencent.tme.platform.permission.util.InnerUtil;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public class DefaultPermissionConfig implements IPermissionManagerConfig {
    /**
     * Returns 0 for every context. The guide text below takes its highlight color from
     * InnerUtil.getAccentColor instead.
     */
    @Override
    public int getAccentColor(Context context) {
        return 0;
    }

    @Override
    public View createGuide(Context context, IPermission permission, Function0<Unit> onDismiss) {
        CharSequence name = InnerUtil.INSTANCE.getAppName(context);
        if (permission instanceof SpecialPermissions.AutoStart) {
            // First brand check: a text-only guide naming the settings entry and the app. Both are
            // colored with the accent color through HtmlTextKt.color and then parsed by
            // Html.fromHtml.
            if (DeviceInfo.INSTANCE.getOemBrand() == DeviceInfo.OemBrand.Oppo) {
                int color = InnerUtil.INSTANCE.getAccentColor(context);
                Spanned text = Html.fromHtml("点击 " + HtmlTextKt.color("【自启动管理】", color) + "，然后在列表中找到" + HtmlTextKt.color("【" + name + "】", color) + "并开启");
                return PermissionDialogs.INSTANCE.createView(context, text, onDismiss);
            } else if (Build.VERSION.SDK_INT < 23 && DeviceInfo.INSTANCE.getOemBrand() == DeviceInfo.OemBrand.Vivo) {
                int color = InnerUtil.INSTANCE.getAccentColor(context);
                // mask 62: every argument after the separator keeps its default
                SpannableStringBuilder thisText = new SpannableStringBuilder("依次点击：\n\n" + CollectionsKt.joinToString$default(CollectionsKt.listOf("1. 软件管理", "2. 权限管理", "3. 自启动管理"), "\n", null, null, 0, null, null, 62, null) + "\n\n");
                // Only this tail goes through Html.fromHtml; the numbered steps stay plain text.
                // Appending the Spanned keeps its color spans.
                CharSequence rhsText = Html.fromHtml("最后在列表中找到" + HtmlTextKt.color("【" + name + "】", color) + "并开启");
                // append changes thisText in place and returns that same builder, so text and
                // thisText are one object.
                CharSequence text = thisText.append(rhsText);
                return PermissionDialogs.INSTANCE.createView(context, text, onDismiss);
            } else {
                return PermissionDialogs.INSTANCE.createDefaultView(context, onDismiss);
            }
        } else if (permission instanceof SpecialPermissions.ShowOnLockScreen) {
            // Title-only generic view, on every brand and SDK level.
            return PermissionDialogs.INSTANCE.createTitledView(context, "锁屏显示", onDismiss);
        } else if (permission instanceof SpecialPermissions.ReplaceSystemCallUi) {
            return null;
        } else if (permission instanceof SpecialPermissions.ListenNotification) {
            return PermissionDialogs.INSTANCE.createDefaultView(context, onDismiss);
        } else if (permission instanceof SpecialPermissions.WriteSettings) {
            return null;
        } else if (permission instanceof SpecialPermissions.SystemOverlay) {
            // Third brand, up to and including API 24. On API 25 or later, this brand matches no
            // later check and ends at null.
            if (DeviceInfo.INSTANCE.getOemBrand() == DeviceInfo.OemBrand.Xiaomi
                    && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                int color = InnerUtil.INSTANCE.getAccentColor(context);
                Spanned text = Html.fromHtml("在列表最下面找到 " + HtmlTextKt.color("【显示悬浮窗】", color) + "并开启");
                return PermissionDialogs.INSTANCE.createView(context, text, onDismiss);
            } else if (DeviceInfo.INSTANCE.getOemBrand() == DeviceInfo.OemBrand.Oppo) {
                int color = InnerUtil.INSTANCE.getAccentColor(context);
                Spanned text = Html.fromHtml("点击 " + HtmlTextKt.color("【悬浮窗管理】", color) + "，然后在列表中找到" + HtmlTextKt.color("【" + name + "】", color) + "并开启");
                return PermissionDialogs.INSTANCE.createView(context, text, onDismiss);
            } else if (DeviceInfo.INSTANCE.getOemBrand() == DeviceInfo.OemBrand.Vivo
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // This branch covers API levels below 26. Below 23 it shows the three-step list;
                // from 23 through 25 it shows only a titled view.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    int color = InnerUtil.INSTANCE.getAccentColor(context);
                    SpannableStringBuilder thisText = new SpannableStringBuilder("依次点击：\n\n" + CollectionsKt.joinToString$default(CollectionsKt.listOf("1. 软件管理", "2. 权限管理", "3. 悬浮窗管理"), "\n", null, null, 0, null, null, 62, null) + "\n\n");
                    CharSequence rhsText = Html.fromHtml("最后在列表中找到" + HtmlTextKt.color("【" + name + "】", color) + "并开启");
                    CharSequence text = thisText.append(rhsText);
                    return PermissionDialogs.INSTANCE.createView(context, text, onDismiss);
                } else {
                    return PermissionDialogs.INSTANCE.createTitledView(context, "开启【悬浮窗】", onDismiss);
                }
            } else {
                // Reached by any other brand, or by the second brand on API 26 and up.
                return null;
            }
        } else {
            return null;
        }
    }


    /**
     * Resolves true for the enabled button and false for the other one.
     */
    @Override
    public Single<Boolean> showConfirm(Context context, IPermission permission) {
        return Single.create(new ShowConfirmEmitter(context));
    }

    /**
     * Resolves true when the user chooses to go enable the permission, false on cancel.
     */
    @Override
    public Single<Boolean> notifyPermissionForbidden(Activity activity, PermissionForbiddenException e, CharSequence neededPermissionDescription) {
        return Single.create(new NotifyPermissionEmitter(activity, neededPermissionDescription));
    }

    @Override
    public void configPermissionGuideActivity(AppCompatActivity activity) {

    }
}
