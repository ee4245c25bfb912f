/*
 * Contract for the backend side of login. Implementations perform login, key refresh, basic-info
 * fetching, account deletion and cancelling deletion as RxJava Single or Completable streams. They
 * turn failures into a LoginException or an expiry verdict. They are told when a manager is
 * created or destroyed and when login succeeds, fails or expires. Response bundles a basic-info
 * fetch result into one value with field-by-field equality.
 */
package com.tencent.blackkey.backend.frameworks.login;

import com.tencent.blackkey.backend.frameworks.login.LoginManager.DeleteState;
import com.tencent.blackkey.backend.frameworks.login.data.MusicKeyData;
import com.tencent.blackkey.backend.frameworks.login.data.UserInfo;
import com.tencent.blackkey.backend.frameworks.login.data.UserVipData;
import com.tencent.blackkey.backend.frameworks.login.error.LoginException;
import com.tencent.blackkey.backend.frameworks.login.persistence.LoginType;
import com.tencent.blackkey.backend.frameworks.login.persistence.User;
import com.tencent.blackkey.backend.frameworks.login.persistence.UserDatabase;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IUserManagerConfig {
    /**
     * Converts any failure into a LoginException and is declared never to return null.
     */
    @NotNull
    LoginException getLoginError(@NotNull Throwable throwable);

    /**
     * Items are typed as Object, so a subscriber can rely only on an item arriving, not on its
     * contents.
     */
    @NotNull
    Observable<Object> getLoginExpiredEvent();

    /**
     * May return null, so callers must handle a context that has no user database.
     */
    @Nullable
    UserDatabase getUserDatabase(@NotNull IModularContext context);

    /**
     * Judges only whether a failure counts as expiry; getLoginError does the separate conversion
     * into a LoginException.
     */
    boolean isLoginExpired(@NotNull Throwable throwable);

    /**
     * Emits exactly one pair on success, with the key data first and the account's DeleteState
     * second; a failed login ends the Single with an error instead.
     */
    @NotNull
    Single<Pair<MusicKeyData, DeleteState>> loginByUser(@NotNull LoginType loginType, @NotNull String account, @NotNull String token);

    void onLoginExpired();

    /**
     * Receives the UserSp preferences together with the error and its message.
     */
    void onLoginFailed(@NotNull Throwable throwable, @NotNull String message, @NotNull UserSp userPreferences);

    void onLoginSucceed();

    /**
     * Besides the context, this hook also receives the LoginManager instance; onManagerDestroyed
     * gets only the context.
     */
    void onManagerCreated(@NotNull IModularContext context, @NotNull LoginManager userManager);

    void onManagerDestroyed(@NotNull IModularContext context);

    /**
     * A Completable carries no value, only completion or an error, for the account named by the
     * key data and login type.
     */
    @NotNull
    Completable cancelDelete(@NotNull MusicKeyData musicKeyData, @NotNull LoginType loginType);

    @NotNull
    Completable deleteAccount();

    /**
     * Takes a stored User and a caller-given source string, then emits one fresh MusicKeyData or
     * fails.
     */
    @NotNull
    Single<MusicKeyData> refreshKey(@NotNull User user, @NotNull String source);

    /**
     * Wraps the results in a Response whose four parts may each be null.
     */
    @NotNull
    Single<Response> fetchUserBasicInfo(@NotNull MusicKeyData musicKeyData);

    /**
     * Immutable holder. Its fields are named account, credential, session and result, but they
     * hold MusicKeyData, UserInfo, UserVipData and DeleteState in that order. result has no getter
     * and is read only by equals and hashCode.
     */
    public static final class Response {
        @Nullable
        private final MusicKeyData account;
        @Nullable
        private final UserInfo credential;
        @Nullable
        private final UserVipData session;
        @Nullable
        private final DeleteState result;

        public Response(@Nullable MusicKeyData musicKeyData, @Nullable UserInfo userInfo,
                        @Nullable UserVipData userVipData, @Nullable DeleteState deleteState) {
            this.account = musicKeyData;
            this.credential = userInfo;
            this.session = userVipData;
            this.result = deleteState;
        }

        @Nullable
        public final MusicKeyData getAccount() {
            return this.account;
        }

        @Nullable
        public final UserInfo getCredential() {
            return this.credential;
        }

        @Nullable
        public final UserVipData getSession() {
            return this.session;
        }

        @NotNull
        public String toString() {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            // The text shows only the credential, for example Response{null} when no UserInfo is
            // present; the other three fields are left out.
            String format = String.format("Response{%s}", Arrays.copyOf(new Object[]{String.valueOf(this.credential)}, 1));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
            return format;
        }

        public boolean equals(@Nullable Object obj) {
            // The same reference returns true at once; otherwise another Response matches only
            // when all four fields are equal, and areEqual counts two nulls as equal.
            if (this != obj) {
                if (obj instanceof Response) {
                    Response response = (Response) obj;
                    if (!Intrinsics.areEqual(this.account, response.account) || !Intrinsics.areEqual(this.credential, response.credential) || !Intrinsics.areEqual(this.session, response.session)
                            || !Intrinsics.areEqual(this.result, response.result)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            MusicKeyData musicKeyData = this.account;
            // Folds the four fields in order with multiplier 31, a null field adding 0. With
            // hashes a, b, c and d the result is ((a*31 + b)*31 + c)*31 + d, so all-null gives 0.
            int hashCode = (musicKeyData != null ? musicKeyData.hashCode() : 0) * 31;
            UserInfo userInfo = this.credential;
            int hashCode2 = ((userInfo != null ? userInfo.hashCode() : 0) + hashCode) * 31;
            UserVipData userVipData = this.session;
            int hashCode3 = (hashCode2 + (userVipData != null ? userVipData.hashCode() : 0)) * 31;
            DeleteState deleteState = this.result;
            return hashCode3 + (deleteState != null ? deleteState.hashCode() : 0);
        }
    }
}
