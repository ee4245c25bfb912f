package com.tencent.blackkey.backend.frameworks.login;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\t\n\u0002\b\u000b\b\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0006\u0010\b\u001a\u00020\tJ\u0006\u0010\n\u001a\u00020\tJ\u0006\u0010\u000b\u001a\u00020\fJ\u0006\u0010\r\u001a\u00020\u000eJ\u0006\u0010\u000f\u001a\u00020\fJ\u0006\u0010\u0010\u001a\u00020\u000eJ\u000e\u0010\u0011\u001a\u00020\t2\u0006\u0010\u0012\u001a\u00020\fJ\u000e\u0010\u0013\u001a\u00020\t2\u0006\u0010\u0014\u001a\u00020\u000eJ\u000e\u0010\u0015\u001a\u00020\t2\u0006\u0010\u0016\u001a\u00020\fJ\u0006\u0010\u0017\u001a\u00020\tJ\u000e\u0010\u0018\u001a\u00020\t2\u0006\u0010\u0014\u001a\u00020\u000eR\u0016\u0010\u0005\u001a\n \u0007*\u0004\u0018\u00010\u00060\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0019", d2 = {"Lcom/tencent/blackkey/backend/frameworks/login/UserSp;", "", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "sp", "Landroid/content/SharedPreferences;", "kotlin.jvm.PlatformType", "clearLastRefreshToken", "", "clearLastUpdateTime", "getLastRefreshToken", "", "getLastRefreshTokenTime", "", "getLastUin", "getLastUpdateKeyTimeStamp", "setLastRefreshToken", "token", "setLastRefreshTokenTime", "timeInMillis", "setLastUin", "uin", "setLastUpdateKeyTime", "setLastUpdateKeyTimeStamp", "usermanager_release"})
public final class UserSp {

    private final SharedPreferences sp;

    public UserSp(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public final void setLastUin(String uin) {
        Intrinsics.checkParameterIsNotNull(uin, "uin");
        sp.edit().putString("uin", uin).apply();
    }

    public final String getLastUin() {
        String uin = sp.getString("uin", "");
        Intrinsics.checkExpressionValueIsNotNull(uin, "sp.getString(\"uin\", \"\")");
        return uin;
    }

    public final void setLastUpdateKeyTimeStamp(long timeStamp) {
        sp.edit().putLong("last_update_key_time_stamp", timeStamp).apply();
    }

    public final long getLastUpdateKeyTimeStamp() {
        return sp.getLong("last_update_key_time_stamp", -1);
    }

    public final void setLastUpdateKeyTime() {
        setLastUpdateKeyTimeStamp(System.currentTimeMillis());
    }

    public final void clearLastUpdateTime() {
        setLastUpdateKeyTimeStamp(-1);
    }

    public final String getLastRefreshToken() {
        String string = sp.getString("last_refresh_token", "");
        Intrinsics.checkExpressionValueIsNotNull(string, "sp.getString(\"last_refresh_token\", \"\")");
        return string;
    }

    public final void setLastRefreshToken(String token) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        sp.edit().putString("last_refresh_token", token).apply();
    }

    public final long getLastRefreshTokenTime() {
        return sp.getLong("last_refresh_token_time", -1);
    }

    public final void setLastRefreshTokenTime(long timeInMillis) {
        sp.edit().putLong("last_refresh_token_time", timeInMillis).apply();
    }

    public final void clearLastRefreshToken() {
        setLastRefreshToken("");
        setLastRefreshTokenTime(-1);
    }

}
