package com.tencent.qqmusiccall.backend.update;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.tencent.blackkey.backend.frameworks.update.DefaultUpdateConfig;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.frontend.widget.BKToast;
import com.tencent.qqmusiccall.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = {"\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\b\u0007\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0016J\u0018\u0010\u0007\u001a\u00020\b2\u0006\u0010\u0005\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000bH\u0016\u00a8\u0006\f"}, d2 = {"Lcom/tencent/qqmusiccall/backend/usecase/update/CallUpdateConfig;", "Lcom/tencent/blackkey/backend/frameworks/update/DefaultUpdateConfig;", "()V", "createUpdateNotificationBuilder", "Landroidx/core/app/NotificationCompat$Builder;", "context", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "toast", "", "Landroid/content/Context;", "message", "", "app_release"})
public final class CallUpdateConfig extends DefaultUpdateConfig {
    @Override
    public NotificationCompat.Builder createUpdateNotificationBuilder(IModularContext context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        NotificationCompat.Builder builder = super.createUpdateNotificationBuilder(context).setSmallIcon(R.drawable.app_notification_icon);
        Intrinsics.checkExpressionValueIsNotNull(builder, "super.createUpdateNotifi…le.app_notification_icon)");
        return builder;
    }

    @Override
    public void toast(Context context, String message) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(message, "message");
        // Mask 2 leaves the second argument at its declared default.
        BKToast.show(message, false);
    }
}
