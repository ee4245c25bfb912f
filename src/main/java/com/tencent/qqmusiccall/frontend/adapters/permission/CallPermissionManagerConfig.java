/*
 * Adapts the permission platform to this app. It resolves the theme accent colour, themes the
 * guide activity, and builds a guide view for each special permission, with text chosen by the
 * device ROM brand and API level. The two dialog methods return Singles that show their dialog
 * only when subscribed and emit the user's yes or no answer. The accent colour resolved here is
 * also used to colour the highlighted menu names inside the guide text.
 */
package com.tencent.qqmusiccall.frontend.adapters.permission;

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
import com.tencent.blackkey.frontend.utils.ThemeAttrsKt;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.backend.framework.permission.GuideViews;
import com.tencent.tme.platform.permission.IPermission;
import com.tencent.tme.platform.permission.PermissionForbiddenException;
import com.tencent.tme.platform.permission.SpecialPermissions;
import com.tencent.tme.platform.permission.contracts.IPermissionManagerConfig;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class CallPermissionManagerConfig implements IPermissionManagerConfig {
    @Override
    public int getAccentColor(Context context) {
        // Reads the colorAccent attribute from the given context's theme, so the result follows
        // whichever theme that context carries.
        return ThemeAttrsKt.resolveResource(R.attr.colorAccent, context);
    }

    @Override
    public void configPermissionGuideActivity(AppCompatActivity appCompatActivity) {
        // Android applies a theme only to views inflated after setTheme, so this has to run before
        // the activity builds its layout.
        appCompatActivity.setTheme(R.style.Permission_TransparentActivity);
    }

    // Vendor ROMs keep these settings in different places, so the guide text depends on the brand and API level.
    @Override
    public View createGuide(Context context, IPermission permission, Function0<Unit> onDismiss) {
        View view;
        // Auto-start: Oppo at any API level gets a one-line coloured instruction, Vivo below M
        // gets numbered steps, and every other device gets the generic guide. This branch never
        // yields null.
        if (permission instanceof SpecialPermissions.AutoStart) {
            if (DeviceInfo.INSTANCE.getRomType() == DeviceInfo.OemBrand.Oppo) {
                int accentColor = ThemeAttrsKt.resolveResource(R.attr.colorAccent, context);
                GuideViews guides = GuideViews.INSTANCE;
                // HtmlTextKt.color wraps text in colour markup that Html.fromHtml turns into
                // spans. The app name is resolved at runtime, so the guide names the entry the
                // user will actually see in the list.
                Spanned spanned = Html.fromHtml("点击 " + HtmlTextKt.color("【自启动管理】", accentColor)
                        + "，然后在列表中找到" + HtmlTextKt.color("【"
                        + ThemeAttrsKt.resolveString(R.string.app_name, context) + "】", accentColor)
                        + "并开启");
                view = guides.createSpannedGuide(context, (CharSequence) spanned, onDismiss);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && DeviceInfo.INSTANCE.getRomType() == DeviceInfo.OemBrand.Vivo) {
                int accentColor = ThemeAttrsKt.resolveResource(R.attr.colorAccent, context);
                // Joins with "\n" and no prefix or postfix. The -1 limit means no truncation, so
                // the three steps become three lines.
                String steps = CollectionsKt.joinToString((Iterable) CollectionsKt.listOf(new String[]{"1. 软件管理",
                        "2. 权限管理", "3. 自启动管理"}), (CharSequence) "\n", "", "", -1, "...", null);
                // The plain header and steps are placed before the parsed HTML tail.
                // SpannableStringBuilder keeps the colour spans of the appended Spanned.
                SpannableStringBuilder builder = new SpannableStringBuilder((CharSequence) ("依次点击：\n\n"
                        + steps + "\n\n"))
                        .append((CharSequence) Html.fromHtml("最后在列表中找到"
                        + HtmlTextKt.color("【" + ThemeAttrsKt.resolveString(R.string.app_name, context) + "】",
                        accentColor) + "并开启"));
                GuideViews guides = GuideViews.INSTANCE;
                view = guides.createSpannedGuide(context, (CharSequence) builder, onDismiss);
            } else {
                view = GuideViews.INSTANCE.createGuide(context, onDismiss);
            }
        } else if (permission instanceof SpecialPermissions.ShowOnLockScreen) {
            view = GuideViews.INSTANCE.createTextGuide(context, "锁屏显示", onDismiss);
        } else {
            // ReplaceSystemCallUi skips every check below and ends with a null view.
            if (!(permission instanceof SpecialPermissions.ReplaceSystemCallUi)) {
                if (permission instanceof SpecialPermissions.ListenNotification) {
                    // Notification access always gets the generic guide, whatever the ROM.
                    return GuideViews.INSTANCE.createGuide(context, onDismiss);
                }
                // WriteSettings is excluded and falls through to null. Only SystemOverlay reaches
                // the brand checks.
                if (!(permission instanceof SpecialPermissions.WriteSettings)
                        && permission instanceof SpecialPermissions.SystemOverlay) {
                    // The checks run in order: Xiaomi at N or lower, then Oppo at any level, then
                    // Vivo below O. For example, Xiaomi on API 26 matches none of them and returns
                    // null.
                    if (DeviceInfo.INSTANCE.getRomType() == DeviceInfo.OemBrand.Xiaomi && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                        int accentColor = ThemeAttrsKt.resolveResource(R.attr.colorAccent, context);
                        GuideViews guides = GuideViews.INSTANCE;
                        Spanned spanned = Html.fromHtml("在列表最下面找到 "
                                + HtmlTextKt.color("【显示悬浮窗】", accentColor) + "并开启");
                        return guides.createSpannedGuide(context, (CharSequence) spanned, onDismiss);
                    }
                    if (DeviceInfo.INSTANCE.getRomType() == DeviceInfo.OemBrand.Oppo) {
                        int accentColor = ThemeAttrsKt.resolveResource(R.attr.colorAccent, context);
                        GuideViews guides = GuideViews.INSTANCE;
                        Spanned spanned = Html.fromHtml("点击 "
                                + HtmlTextKt.color("【悬浮窗管理】", accentColor)
                                + "，然后在列表中找到" + HtmlTextKt.color("【"
                                + ThemeAttrsKt.resolveString(R.string.app_name, context) + "】", accentColor)
                                + "并开启");
                        return guides.createSpannedGuide(context, (CharSequence) spanned, onDismiss);
                    }
                    if (DeviceInfo.INSTANCE.getRomType() == DeviceInfo.OemBrand.Vivo && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        // Vivo below M gets numbered steps. Vivo from M up to just below O gets
                        // the plain text guide instead.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            int accentColor = ThemeAttrsKt.resolveResource(R.attr.colorAccent, context);
                            String steps = CollectionsKt.joinToString((Iterable) CollectionsKt.listOf(new String[]{"1. 软件管理",
                                    "2. 权限管理", "3. 悬浮窗管理"}),
                                    (CharSequence) "\n", "", "", -1, "...", null);
                            SpannableStringBuilder builder = new SpannableStringBuilder((CharSequence) ("依次点击：\n\n"
                                    + steps + "\n\n"))
                                    .append((CharSequence) Html.fromHtml("最后在列表中找到"
                                    + HtmlTextKt.color("【" + ThemeAttrsKt.resolveString(R.string.app_name, context)
                                    + "】", accentColor) + "并开启"));
                            GuideViews guides = GuideViews.INSTANCE;
                            return guides.createSpannedGuide(context, (CharSequence) builder, onDismiss);
                        }
                        return GuideViews.INSTANCE.createTextGuide(context, "悬浮窗", onDismiss);
                    }
                }
            }
            // Null means no guide view. This covers ReplaceSystemCallUi, WriteSettings, any other
            // unlisted permission, and SystemOverlay on brands or levels not matched above.
            view = null;
        }
        return view;
    }

    @Override
    public Single<Boolean> showConfirm(Context context, IPermission iPermission) {
        // Single.create defers the work, so each subscription builds and shows its own auto-start
        // confirmation dialog.
        return Single.create(new ShowConfirmSubscriber(context));
    }

    @Override
    public Single<Boolean> notifyPermissionForbidden(Activity activity, PermissionForbiddenException permissionForbiddenException, CharSequence neededPermissionDescription) {
        // Emits true when the user taps "去开启", and false on "取消" or when the dialog is cancelled.
        return Single.create(new NotifyPermissionSubscriber(activity, neededPermissionDescription));
    }
}
