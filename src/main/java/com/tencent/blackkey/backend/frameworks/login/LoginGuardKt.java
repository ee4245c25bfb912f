/*
 * Gates work on the current login state. The gating helpers read the user from the LoginManager
 * held by the app's modular context, call one of several caller-supplied functions and return its
 * result. runIfPermitted is the shared core: a missing user runs the null branch, otherwise a
 * predicate picks the passed or not-passed branch. whenLoggedIn, onLoggedIn and whenVip specialise
 * it with the PermitAllPredicate, NoOpAction and VipPredicate singletons. whenVipStatus does its
 * own three-way split on the user's VIP flags.
 */
package com.tencent.blackkey.backend.frameworks.login;

import android.content.Context;

import com.tencent.blackkey.backend.frameworks.login.persistence.User;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongHandle;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LoginGuardKt {
    @NotNull
    public static final <T> T runIfPermitted(@NotNull Function1<? super User, ? extends T> whenPassed,
                                             @NotNull Function1<? super User, ? extends T> whenNotPassed,
                                             @NotNull Function0<? extends T> whenUserNull,
                                             @NotNull Function1<? super User, Boolean> permitted) {
        Intrinsics.checkParameterIsNotNull(whenPassed, "whenPassed");
        Intrinsics.checkParameterIsNotNull(whenNotPassed, "whenNotPassed");
        Intrinsics.checkParameterIsNotNull(whenUserNull, "whenUserNull");
        Intrinsics.checkParameterIsNotNull(permitted, "permitted");
        // The manager is looked up on every call; a null user skips the predicate entirely, so
        // predicates never receive null.
        User user = AppContext.Companion.getModularContext().getManager(LoginManager.class).getUser();
        T t;
        if (user != null) {
            // The predicate runs exactly once per call, and its result chooses whenPassed or
            // whenNotPassed, each given the same user.
            boolean booleanValue = permitted.invoke(user).booleanValue();
            if (booleanValue) {
                t = whenPassed.invoke(user);
            } else if (!booleanValue) {
                t = whenNotPassed.invoke(user);
            } else {
                throw new NoWhenBranchMatchedException();
            }

            return t;

        } else {
            return whenUserNull.invoke();
        }
    }

    // Runs whenLogin if a user is logged in, otherwise whenNotLogin.
    @NotNull
    public static final <T> T whenLoggedIn(@NotNull Function1<? super User, ? extends T> whenLogin,
                                           @NotNull Function0<? extends T> whenNotLogin) {
        Intrinsics.checkParameterIsNotNull(whenLogin, "whenLogin");
        Intrinsics.checkParameterIsNotNull(whenNotLogin, "whenNotLogin");
        // The same function fills both user branches and PermitAllPredicate always returns true,
        // so any non-null user reaches whenLogin and only a null user reaches whenNotLogin.
        return runIfPermitted(whenLogin, whenLogin, whenNotLogin, PermitAllPredicate.instance);
    }

    public static final void ensureContext(@NotNull final Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public static final void onLoggedIn(@NotNull Function1<? super User, Unit> whenLogin) {
        Intrinsics.checkParameterIsNotNull(whenLogin, "whenLogin");
        // NoOpAction just returns Unit, so with no user the call returns quietly; with a user,
        // whenLogin runs once.
        whenLoggedIn(whenLogin, NoOpAction.instance);
    }

    // vip related...
    @NotNull
    public static final <T> T whenVip(@NotNull Function1<? super User, ? extends T> whenIsVip,
                                      @NotNull Function1<? super User, ? extends T> whenNotVip,
                                      @NotNull Function0<? extends T> whenUserNull) {
        Intrinsics.checkParameterIsNotNull(whenIsVip, "whenIsVip");
        Intrinsics.checkParameterIsNotNull(whenNotVip, "whenNotVip");
        Intrinsics.checkParameterIsNotNull(whenUserNull, "whenUserNull");
        // VipPredicate returns user.isVip(). A user whose isVip() is false therefore gets
        // whenNotVip, and whenUserNull runs only when there is no user.
        return runIfPermitted(whenIsVip, whenNotVip, whenUserNull, VipPredicate.instance);
    }

    @NotNull
    public static final <T> T whenVipStatus(@NotNull Function1<? super User, ? extends T> whenIsVipExpired,
                                            @NotNull Function1<? super User, ? extends T> whenIsVipNow,
                                            @NotNull Function1<? super User, ? extends T> whenNotVip,
                                            @NotNull Function0<? extends T> whenNotLogin) {
        Intrinsics.checkParameterIsNotNull(whenIsVipExpired, "whenIsVipExpired");
        Intrinsics.checkParameterIsNotNull(whenIsVipNow, "whenIsVipNow");
        Intrinsics.checkParameterIsNotNull(whenNotVip, "whenNotVip");
        Intrinsics.checkParameterIsNotNull(whenNotLogin, "whenNotLogin");
        T t;

        // Reads the user itself instead of going through runIfPermitted, which can choose between
        // only two user branches.
        User user = AppContext.Companion.getModularContext().getManager(LoginManager.class).getUser();
        if (user != null) {
            // isVip is checked before isVipExpired, so a user reporting both as true gets
            // whenIsVipNow; a user with neither flag falls through to whenNotVip.
            if (user.isVip()) {
                t = whenIsVipNow.invoke(user);
            } else if (user.isVipExpired()) {
                t = whenIsVipExpired.invoke(user);
            } else {
                t = whenNotVip.invoke(user);
            }
            return t;
        }
        return whenNotLogin.invoke();
    }

    public static final void openSongUrl(@NotNull Context context,
                                         @NotNull String rawUrl,
                                         @NotNull SongHandle song,
                                         @NotNull String aid,
                                         @NotNull String desc) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(rawUrl, "rawUrl");
        Intrinsics.checkParameterIsNotNull(song, "song");
        Intrinsics.checkParameterIsNotNull(aid, "aid");
        Intrinsics.checkParameterIsNotNull(desc, "desc");
    }
}
