/*
 * Stores the chosen notification style in private SharedPreferences and announces each change by
 * broadcast. setNotificationStyle writes the style's ordinal and then sends styleChangedAction
 * with the style as a Serializable extra; AudioPlayNotification's receiver turns that into
 * onStyleChanged. getNotificationStyle maps the stored ordinal back to the enum and gives Custom
 * when nothing is stored. onCreate must run first, because both methods need the preferences and
 * the context it sets.
 */
package com.tencent.blackkey.frontend.usecases.media.notification;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.blackkey.common.frameworks.moduler.Implementation;
import com.tencent.blackkey.common.frameworks.action.ActionNames;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

@Implementation
public final class AudioPlayNotificationManagerImpl implements IAudioPlayNotificationManager {
    public static final Companion Companion = new Companion(null);
    private static final String styleChangedAction;
    private SharedPreferences preferences;
    private IModularContext context;

    public void setNotificationStyle(IAudioPlayNotification.NotificationStyle value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        SharedPreferences preferences = this.preferences;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sp");
        }

        SharedPreferences.Editor editor = preferences.edit();
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getNotificationStyle call right after this sees the new value. Storing the ordinal
        // ties saved values to the enum's declaration order, so reordering the constants changes
        // what old values mean.
        editor.putInt("KEY_NOTIFICATION_STYLE", value.ordinal()).apply();
        IModularContext context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }

        context.getRootContext().sendBroadcast(new Intent(Companion.getStyleChangedAction()).putExtra("ACTION_KEY_NOTIFICATION_STYLE", (Serializable) value));
    }

    public IAudioPlayNotification.NotificationStyle getNotificationStyle() {
        IAudioPlayNotification.NotificationStyle[] styles = IAudioPlayNotification.NotificationStyle.values();
        SharedPreferences preferences = this.preferences;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sp");
        }

        // Example: with nothing saved, the default is Custom's ordinal, so values() at that index
        // returns Custom.
        return styles[preferences.getInt("KEY_NOTIFICATION_STYLE", IAudioPlayNotification.NotificationStyle.Custom.ordinal())];
    }

    public void onCreate(IModularContext context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        // The file name and the key are fixed, so both methods read and write the same entry.
        SharedPreferences sharedPreferences = context.getRootContext().getSharedPreferences("AudioPlayNotificationManager", Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.rootContext.getS\u2026r\", Context.MODE_PRIVATE)");
        this.preferences = sharedPreferences;
    }

    public void onDestroy(IModularContext context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public static final class Companion {
        private Companion() {
        }

        public final String getStyleChangedAction() {
            return AudioPlayNotificationManagerImpl.styleChangedAction;
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    static {
        // Built once when the class loads, so the sender and the AudioPlayNotification receiver
        // compare the same string.
        String action = ActionNames.INSTANCE.build("ACTION_NOTIFICATION_STYLE_CHANGED");
        Intrinsics.checkExpressionValueIsNotNull(action, "ActionNames.INSTANCE.build(\"AC\u2026IFICATION_STYLE_CHANGED\")");
        styleChangedAction = action;
    }
}
