package com.tencent.blackkey.backend.frameworks.login;

import com.tencent.blackkey.backend.frameworks.login.LoginManager.DeleteState;
import com.tencent.blackkey.backend.frameworks.login.data.MusicKeyData;
import com.tencent.blackkey.backend.frameworks.login.error.LoginErrorStep;
import com.tencent.blackkey.backend.frameworks.login.error.LoginException;
import com.tencent.blackkey.backend.frameworks.login.persistence.LoginType;
import com.tencent.blackkey.backend.frameworks.login.persistence.User;
import com.tencent.blackkey.backend.frameworks.login.persistence.UserDatabase;
import com.tencent.blackkey.backend.frameworks.network.ErrorCodeStream;
import com.tencent.blackkey.backend.frameworks.network.LoginErrorCodesKt;
import com.tencent.blackkey.backend.frameworks.network.RequestSingleKt;
import com.tencent.blackkey.backend.frameworks.login.data.UserInfo;
import com.tencent.blackkey.backend.frameworks.login.data.UserVipData;
import com.tencent.blackkey.common.utils.GsonHelper;
import com.tencent.qqmusiccommon.cgi.request.JsonRequest;
import com.tencent.qqmusiccommon.cgi.request.MusicRequests;
import com.tencent.qqmusiccommon.cgi.response.ModuleResponse;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import kotlin.Pair;

/**
 * The platform's user manager config: the user database from createUserDatabase, login errors as
 * LoginException, login expiry from the network's error codes. Sign-in, the user's profile (with its VIP
 * data) and the account's deletion are module requests to the app's server.
 */
public abstract class PlatformUserManagerConfig implements IUserManagerConfig {
    // The app's code names no sign-in module; this is the name the stand-in server answers.
    public static final String LOGIN_MODULE = "call.login.LoginSvr";

    public abstract UserDatabase createUserDatabase(IModularContext context);

    @Override
    public UserDatabase getUserDatabase(IModularContext context) {
        return createUserDatabase(context);
    }

    @Override
    public LoginException getLoginError(Throwable throwable) {
        if (throwable instanceof LoginException) {
            return (LoginException) throwable;
        }
        return new LoginException(LoginErrorStep.STEP_UNKNOWN, -1, throwable.getMessage(), throwable);
    }

    @Override
    public Observable<Object> getLoginExpiredEvent() {
        return ErrorCodeStream.INSTANCE.getErrorCodeStream().filter(LoginErrorCodesKt::isLoginErrorCode).map(code -> (Object) code);
    }

    @Override
    public boolean isLoginExpired(Throwable throwable) {
        return throwable instanceof LoginException && LoginErrorCodesKt.isLoginErrorCode(((LoginException) throwable).getCode());
    }

    @Override
    public void onLoginExpired() {
    }

    @Override
    public void onLoginFailed(Throwable throwable, String message, UserSp userPreferences) {
    }

    @Override
    public void onLoginSucceed() {
    }

    @Override
    public void onManagerCreated(IModularContext context, LoginManager userManager) {
    }

    @Override
    public void onManagerDestroyed(IModularContext context) {
    }

    @Override
    public Single<Pair<MusicKeyData, DeleteState>> loginByUser(LoginType loginType, String account, String token) {
        JsonRequest param = new JsonRequest().addLong("loginType", loginType.getServerValue())
                .addString("account", account).addString("token", token);
        return request("Login", param).map(data -> new Pair<>(GsonHelper.fromJson(data, MusicKeyData.class),
                data.has("deleting") && data.get("deleting").getAsBoolean() ? DeleteState.DELETING : DeleteState.NONE));
    }

    @Override
    public Completable cancelDelete(MusicKeyData musicKeyData, LoginType loginType) {
        return Completable.error(notReady());
    }

    @Override
    public Completable deleteAccount() {
        // The request's common params name the signed-in user.
        return request("DeleteAccount", new JsonRequest()).ignoreElement();
    }

    @Override
    public Single<MusicKeyData> refreshKey(User user, String source) {
        return Single.error(notReady());
    }

    @Override
    public Single<Response> fetchUserBasicInfo(MusicKeyData musicKeyData) {
        JsonRequest param = new JsonRequest().addLong("musicid", musicKeyData.getMusicId());
        return request("GetUserBasicInfo", param)
                .map(data -> new Response(musicKeyData, GsonHelper.fromJson(data, UserInfo.class), GsonHelper.fromJson(data, UserVipData.class), null));
    }

    private static Single<com.google.gson.JsonObject> request(String method, JsonRequest param) {
        return RequestSingleKt.requestSingle(MusicRequests.create(LOGIN_MODULE, method, param).buildRequest()).map(response -> {
            ModuleResponse.ModuleItem item = response.getItem(LOGIN_MODULE, method);
            if (item == null || item.code != 0 || item.data == null) {
                throw new LoginException(LoginErrorStep.STEP_MODULE_REQUEST, item == null ? -1 : item.code, method, null);
            }
            return item.data;
        });
    }

    // Account deletion and key refresh have no module request in the app's code.
    private static LoginException notReady() {
        return new LoginException(LoginErrorStep.STEP_MODULE_REQUEST, -1, "no module request for this", null);
    }
}
