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
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import kotlin.Pair;

/**
 * The platform's user manager config: the user database from createUserDatabase, login errors as
 * LoginException, login expiry from the network's error codes. The account requests go to the
 * app's server through the module request layer.
 */
public abstract class PlatformUserManagerConfig implements IUserManagerConfig {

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
        return Single.error(notReady());
    }

    @Override
    public Completable cancelDelete(MusicKeyData musicKeyData, LoginType loginType) {
        return Completable.error(notReady());
    }

    @Override
    public Completable deleteAccount() {
        return Completable.error(notReady());
    }

    @Override
    public Single<MusicKeyData> refreshKey(User user, String source) {
        return Single.error(notReady());
    }

    @Override
    public Single<Response> fetchUserBasicInfo(MusicKeyData musicKeyData) {
        return Single.error(notReady());
    }

    // The module request layer (network part) is not in the build yet.
    private static LoginException notReady() {
        return new LoginException(LoginErrorStep.STEP_MODULE_REQUEST, -1, "module request layer not in the build", null);
    }
}
