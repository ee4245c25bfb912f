package com.tencent.blackkey.backend.frameworks.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tencent.blackkey.backend.adapters.SnsApiManager;
import com.tencent.blackkey.backend.adapters.wx.WXAPI;
import com.tencent.blackkey.backend.frameworks.login.data.MusicKeyData;
import com.tencent.blackkey.backend.frameworks.login.error.LoginException;
import com.tencent.blackkey.backend.frameworks.login.error.LoginErrorStep;
import com.tencent.blackkey.backend.frameworks.login.persistence.LoginType;
import com.tencent.blackkey.backend.frameworks.login.persistence.User;
import com.tencent.blackkey.backend.frameworks.login.persistence.UserDao;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The signed-in user: kept in the user database, signed in through the QQ or WeChat SDK and the
 * app's server (the config's loginByUser and fetchUserBasicInfo), signed out by logout.
 */
public final class LoginManager implements IManager {

    /** Whether the account was being deleted when it signed in (the server's answer). */
    public enum DeleteState {
        NONE,
        DELETING
    }

    /** The outcome of a login: its code (OK 1, FAIL 2, CANCEL 3, NOT_INSTALLED 4) and detail. */
    public static final class LoginResult {
        public static final LoginResult OK = new LoginResult(1, "");
        public static final LoginResult CANCEL = new LoginResult(3, "");
        public static final LoginResult NOT_INSTALLED = new LoginResult(4, "");

        private final int code;
        private final String detail;

        public LoginResult(int code, String detail) {
            this.code = code;
            this.detail = detail;
        }

        public int getCode() {
            return code;
        }

        public int getStatus() {
            return code;
        }

        public String getDetail() {
            return detail;
        }

        @Override
        public String toString() {
            return "LoginResult{code=" + code + ",detail=" + detail + "}";
        }
    }

    private IModularContext context;
    private IUserManagerConfig config;
    private UserDao dao;
    private UserSp sp;
    private volatile User user;
    private MaybeEmitter<String> wxLogin;
    private final BehaviorSubject<LoginState> loginState = BehaviorSubject.create();
    private final PublishSubject<LoginMode> loginStatusSubject = PublishSubject.create();

    @Override
    public void onCreate(IModularContext context) {
        this.context = context;
        this.config = context.getConfig(IUserManagerConfig.class);
        this.dao = config.getUserDatabase(context).userDao();
        this.sp = new UserSp(context.getRootContext());
        config.onManagerCreated(context, this);
        recover();
    }

    @Override
    public void onDestroy(IModularContext context) {
        config.onManagerDestroyed(context);
    }

    /** Reads the stored user back, as at the app's start. */
    public void recover() {
        User stored = Maybe.fromCallable(() -> dao.getUser()).subscribeOn(Schedulers.io()).blockingGet();
        setUser(stored, stored == null ? LoginMode.NULL : LoginMode.LOGIN);
    }

    /** Signs in with the SDK of the given type, then with the app's server, and stores the user. */
    public Single<LoginResult> login(Activity activity, LoginType type) {
        SnsApiManager sns = context.getManager(SnsApiManager.class);
        Maybe<Pair<String, String>> sdk;
        if (type == LoginType.QQ) {
            sdk = sns.getQqApi().login(activity).map(it -> {
                JSONObject json = (JSONObject) it;
                return new Pair<>(json.getString("openid"), json.getString("access_token"));
            });
        } else {
            WXAPI wx = sns.getWxApi();
            if (!wx.isWxAppInstalled()) {
                return Single.just(LoginResult.NOT_INSTALLED);
            }
            sdk = Maybe.<String>create(emitter -> {
                wxLogin = emitter;
                wx.sendAuthRequest("login", resp -> {
                    onWxAuth(emitter, resp);
                    return Unit.INSTANCE;
                });
            }).map(code -> new Pair<>(wx.getAppId(), code));
        }
        return sdk.flatMap(account -> loginByUser(type, account.getFirst(), account.getSecond()).toMaybe())
                .toSingle(LoginResult.CANCEL)
                .onErrorReturn(error -> {
                    LoginException loginError = config.getLoginError(error);
                    config.onLoginFailed(error, type.name(), sp);
                    return new LoginResult(2, loginError.getMsg() == null ? "" : loginError.getMsg());
                });
    }

    private static void onWxAuth(MaybeEmitter<String> emitter, SendAuth.Resp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            emitter.onSuccess(resp.code);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            emitter.onComplete();
        } else {
            emitter.onError(new LoginException(LoginErrorStep.STEP_SDK, resp.errCode, resp.errStr, null));
        }
    }

    private Single<LoginResult> loginByUser(LoginType type, String account, String token) {
        return config.loginByUser(type, account, token).flatMap(key -> {
            Completable undelete = key.getSecond() == DeleteState.DELETING
                    ? config.cancelDelete(key.getFirst(), type) : Completable.complete();
            return undelete.andThen(config.fetchUserBasicInfo(key.getFirst())).map(info -> {
                MusicKeyData musicKey = key.getFirst();
                User loggedIn = new User(String.valueOf(musicKey.getMusicId()), type);
                loggedIn.updateMusicKey(musicKey);
                loggedIn.updateUserInfo(info.getCredential());
                loggedIn.updateVipInfo(info.getSession());
                dao.upsert(loggedIn);
                sp.setLastUin(loggedIn.getUin());
                sp.setLastUpdateKeyTime();
                return loggedIn;
            });
        }).subscribeOn(Schedulers.io()).map(loggedIn -> {
            setUser(loggedIn, LoginMode.LOGIN);
            config.onLoginSucceed();
            return LoginResult.OK;
        });
    }

    /** The login page closed: a WeChat login still waiting for its answer ends as cancelled. */
    public void onLoginPageDestroyed() {
        MaybeEmitter<String> pending = wxLogin;
        wxLogin = null;
        if (pending != null && !pending.isDisposed()) {
            pending.onComplete();
        }
    }

    /** Forgets the user, in memory at once and in the database on the returned (started) Completable. */
    public Completable logout() {
        setUser(null, LoginMode.NULL);
        sp.clearLastRefreshToken();
        sp.clearLastUpdateTime();
        Completable clear = Completable.fromAction(() -> dao.clear()).subscribeOn(Schedulers.io()).cache();
        clear.subscribe(() -> { }, error -> { });
        return clear;
    }

    /** The user is current at once; the pages observing the login state hear of it on the main thread. */
    private void setUser(User user, LoginMode mode) {
        this.user = user;
        Runnable tell = () -> {
            loginState.onNext(user == null ? LoginState.NULL : LoginState.LOGIN);
            loginStatusSubject.onNext(mode);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            tell.run();
        } else {
            new Handler(Looper.getMainLooper()).post(tell);
        }
    }

    public User getUser() {
        return user;
    }

    public User getCurrentUser() {
        return user;
    }

    public User currentUser() {
        return user;
    }

    public boolean isLoggedIn() {
        return user != null;
    }

    public boolean isCurrentUser(String musicId) {
        User current = user;
        return current != null && current.getUin().equals(musicId);
    }

    public String getUin() {
        User current = user;
        return current == null ? null : current.getUin();
    }

    public String getDefaultUin() {
        return "0";
    }

    public String uin() {
        User current = user;
        return current == null ? "" : current.getUin();
    }

    public String getUid() {
        return uin();
    }

    public String getUserId() {
        return uin();
    }

    public Observable<LoginState> observeLoginState() {
        return loginState;
    }

    public Subject<LoginMode> getLoginStatusSubject() {
        return loginStatusSubject;
    }

    /** Runs whenLogin with the signed-in user, or whenNotLogin when there is none. */
    public static void checkLogin(Function1<? super User, Unit> whenLogin, Function0<Unit> whenNotLogin) {
        User current = AppContext.Companion.getModularContext().getManager(LoginManager.class).getUser();
        if (current != null) {
            whenLogin.invoke(current);
        } else {
            whenNotLogin.invoke();
        }
    }

    /** As checkLogin: whenNotLogin is where the caller signs in first. */
    public static void afterLogin(Function1<? super User, Unit> whenLogin, Function0<Unit> whenNotLogin) {
        checkLogin(whenLogin, whenNotLogin);
    }
}
