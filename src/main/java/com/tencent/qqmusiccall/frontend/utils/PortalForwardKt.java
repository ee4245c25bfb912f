package com.tencent.qqmusiccall.frontend.utils;

import android.app.Activity;
import android.content.Intent;

import com.tencent.blackkey.backend.frameworks.login.LoginManager;
import com.tencent.blackkey.backend.frameworks.login.persistence.User;
import com.tencent.blackkey.frontend.adapters.portal.IPortalConfig;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.portal.Portal;
import com.tencent.tme.platform.forward.ForwardResult;
import com.tencent.tme.platform.forward.ForwardUtilsKt;

import kotlin.Metadata;
import kotlin.Unit;

@Metadata(mv = {1, 1, 15}, d1 = "\0(\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u001a\"\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0012\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00010\u0005\u001a\"\u0010\u0006\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0007\u001a\u00020\b2\n\b\u0002\u0010\t\u001a\u0004\u0018\u00010\n\u001a\"\u0010\u0006\u001a\u00020\u00012\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\u0007\u001a\u00020\b2\n\b\u0002\u0010\t\u001a\u0004\u0018\u00010\n\u00a8\u0006\r", d2 = {"doAfterLogin", "", "context", "Landroid/content/Context;", "forward", "Lkotlin/Function1;", "toPageAfterLogin", "url", "", "bundle", "Landroid/os/Bundle;", "view", "Landroid/view/View;", "app_release"})
public final class PortalForwardKt {
    // Takes a mask of omitted arguments; bit 4 leaves the bundle null.
    public static void toPageAfterLogin(android.view.View view, java.lang.String url, android.os.Bundle bundle, int mask, java.lang.Object unused) {
        toPageAfterLogin(view, url, (mask & 4) != 0 ? null : bundle);
    }
    
    public static final void toPageAfterLogin(@org.jetbrains.annotations.NotNull()
    android.view.View view, @org.jetbrains.annotations.NotNull()
    java.lang.String url, @org.jetbrains.annotations.Nullable()
    android.os.Bundle bundle) {
        LoginManager.checkLogin((User user) -> {
            Portal.Builder builder = Portal.from(view.getContext()).url(url);
            if (bundle != null) {
                builder.putExtras(bundle);
            }
            builder.go();
            return Unit.INSTANCE;
        }, () -> {
            // Not logged in: open the login page and let it forward to the url afterwards.
            Portal.Builder builder = Portal.from(view.getContext()).url("portal://call/login")
                    .putBoolean("ARG_FORWARD_OTHER_PAGE", true)
                    .putString("ARG_FORWARD_URL", url);
            if (bundle != null) {
                builder.putBundle("ARG_FORWARD_ACTIVITY_BUNDLE", bundle);
            }
            builder.go();
            return Unit.INSTANCE;
        });
    }
    
    // Takes a mask of omitted arguments; bit 4 leaves the bundle null.
    public static void toPageAfterLogin(android.content.Context context, java.lang.String url, android.os.Bundle bundle, int mask, java.lang.Object unused) {
        toPageAfterLogin(context, url, (mask & 4) != 0 ? null : bundle);
    }
    
    public static final void toPageAfterLogin(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    java.lang.String url, @org.jetbrains.annotations.Nullable()
    android.os.Bundle bundle) {
        LoginManager.checkLogin((User user) -> {
            Portal.Builder builder = Portal.from(context).url(url);
            if (bundle != null) {
                builder.putExtras(bundle);
            }
            builder.go();
            return Unit.INSTANCE;
        }, () -> {
            // Not logged in: open the login page and let it forward to the url afterwards.
            Portal.Builder builder = Portal.from(context).url("portal://call/login")
                    .putBoolean("ARG_FORWARD_OTHER_PAGE", true)
                    .putString("ARG_FORWARD_URL", url);
            if (bundle != null) {
                builder.putBundle("ARG_FORWARD_ACTIVITY_BUNDLE", bundle);
            }
            builder.go();
            return Unit.INSTANCE;
        });
    }
    
    public static final void doAfterLogin(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function1<? super android.content.Context, kotlin.Unit> forward) {
        LoginManager.checkLogin((User user) -> {
            forward.invoke(context);
            return Unit.INSTANCE;
        }, () -> {
            String loginUrl = AppContext.Companion.from(context)
                    .getConfig(IPortalConfig.class).getLoginUrl();
            Portal.Builder builder = Portal.from(context).url(loginUrl);
            // Runs the action with the resulting activity once the login page reports success.
            ForwardUtilsKt.onForwardResult(builder, (ForwardResult result, Activity activity, Intent intent) -> {
                switch (result) {
                    case OK:
                        forward.invoke(activity);
                        break;
                    default:
                        break;
                }
                return Unit.INSTANCE;
            }).go();
            return Unit.INSTANCE;
        });
    }
}
