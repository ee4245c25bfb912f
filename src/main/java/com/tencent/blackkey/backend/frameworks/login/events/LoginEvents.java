package com.tencent.blackkey.backend.frameworks.login.events;

import com.tencent.blackkey.backend.frameworks.login.UserSp;
import com.tencent.blackkey.backend.frameworks.login.error.LoginException;
import com.tencent.blackkey.backend.frameworks.login.error.LoginErrorStep;
import com.tencent.blackkey.backend.frameworks.statistics.ITracker;
import com.tencent.blackkey.common.json.NullableTextKt;
import com.tencent.qqmusiccommon.cgi.response.ModuleException;
import com.tencent.qqmusiccommon.cgi.response.ModuleResp;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

@Metadata(mv = {1, 1, 16}, d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0005\n\u0002\u0010$\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010%\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\b0\u0018\u00002\u00020\u0001:\u0002\u0014\u0015B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0014\u0010\u0003\u001a\u00020\u0004X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006R\u0014\u0010\u0007\u001a\u00020\u0004X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\u0006R\"\u0010\t\u001a\u0010\u0012\u0004\u0012\u00020\u000b\u0012\u0004\u0012\u00020\u000b\u0018\u00010\nX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\rR \u0010\u000e\u001a\u000e\u0012\u0004\u0012\u00020\u000b\u0012\u0004\u0012\u00020\u000b0\u000fX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0010\u0010\rR\u0014\u0010\u0011\u001a\u00020\u000bX\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u0012\u0010\u0013\u0082\u0001\u0002\u0016\u0017\u00a8\u0006\u0018", d2 = {"Lcom/tencent/blackkey/backend/frameworks/login/statistics/LoginEvents;", "Lcom/tencent/blackkey/backend/frameworks/statistics/ITracker$Event;", "()V", "afterUid", "", "getAfterUid", "()Z", "critical", "getCritical", "data", "", "", "getData", "()Ljava/util/Map;", "extra", "", "getExtra", "id", "getId", "()Ljava/lang/String;", "LoginFailed", "LoginSuccess", "Lcom/tencent/blackkey/backend/frameworks/login/statistics/LoginEvents$LoginSuccess;", "Lcom/tencent/blackkey/backend/frameworks/login/statistics/LoginEvents$LoginFailed;", "usermanager_release"})
public abstract class LoginEvents implements ITracker.Event {
    private final boolean afterUid = true;
    private boolean critical;
    private Map<String, String> data;
    private final Map<String, String> extra;
    private final String id;

    @Metadata(mv = {1, 1, 16}, d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0003\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010$\n\u0002\b\u0003\b\0\u0018\u00002\u00020\u0001B\u001d\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bR \u0010\t\u001a\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00050\nX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\f\u00a8\u0006\r", d2 = {"Lcom/tencent/blackkey/backend/frameworks/login/statistics/LoginEvents$LoginFailed;", "Lcom/tencent/blackkey/backend/frameworks/login/statistics/LoginEvents;", "throwable", "", "loginType", "", "sp", "Lcom/tencent/blackkey/backend/frameworks/login/UserSp;", "(Ljava/lang/Throwable;Ljava/lang/String;Lcom/tencent/blackkey/backend/frameworks/login/UserSp;)V", "data", "", "getData", "()Ljava/util/Map;", "usermanager_release"})
    public static final class LoginFailed extends LoginEvents {
        private final Map<String, String> data;

        public LoginFailed(Throwable throwable, String loginType, UserSp sp) {
            super(null);
            Pair[] pairArr = new Pair[10];
            pairArr[0] = TuplesKt.to("result", String.valueOf(1));
            boolean isLoginException = throwable instanceof LoginException;
            String str = "-1";
            if (isLoginException) {
                str = String.valueOf(((LoginException) throwable).getCode());
            } else if (throwable instanceof ModuleException) {
                ModuleException moduleException = (ModuleException) throwable;
                ModuleResp resp = moduleException.getResp();
                Map<String, ModuleResp.ModuleItem> map;
                Collection<ModuleResp.ModuleItem> values;
                ModuleResp.ModuleItem firstOrNull;
                String itemCode;
                // code of the first module item, falling back to the exception's own error code
                if (resp == null || (map = resp.getItems()) == null || (values = map.values()) == null
                        || (firstOrNull = CollectionsKt.firstOrNull(values)) == null
                        || (itemCode = String.valueOf(firstOrNull.code)) == null) {
                    itemCode = String.valueOf(moduleException.getErrorCode());
                }
                if (itemCode != null) {
                    str = itemCode;
                }
            }
            pairArr[1] = TuplesKt.to("errcode", str);
            pairArr[2] = TuplesKt.to("loginType", loginType);
            pairArr[3] = TuplesKt.to("step",
                    isLoginException ? ((LoginException) throwable).getStep().name()
                    : throwable instanceof ModuleException
                    ? LoginErrorStep.STEP_MODULE_REQUEST.name()
                    : LoginErrorStep.STEP_UNKNOWN.name());
            pairArr[4] = TuplesKt.to("lastUin", sp.getLastUin());
            pairArr[5] = TuplesKt.to("lastUpdateKeyTime", String.valueOf(sp.getLastUpdateKeyTimeStamp()));
            pairArr[6] = TuplesKt.to("lastUpdateKeyTimeGap", String.valueOf(System.currentTimeMillis() - sp.getLastUpdateKeyTimeStamp()));
            pairArr[7] = TuplesKt.to("lastRefreshToken", sp.getLastRefreshToken());
            pairArr[8] = TuplesKt.to("lastUpdateTokenTimeGap", String.valueOf(System.currentTimeMillis() - sp.getLastRefreshTokenTime()));
            pairArr[9] = TuplesKt.to("errorDesc", isLoginException ? NullableTextKt.ifEmptyString(((LoginException) throwable).getMsg(), "no Desc") : "no Desc");
            this.data = MapsKt.mapOf(pairArr);
        }

        @Override
        public Map<String, String> getData() {
            return this.data;
        }
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010$\n\u0002\u0010\u000e\n\u0002\b\u0003\b\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002R\"\u0010\u0003\u001a\u0010\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u0004X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007\u00a8\u0006\b", d2 = {"Lcom/tencent/blackkey/backend/frameworks/login/statistics/LoginEvents$LoginSuccess;", "Lcom/tencent/blackkey/backend/frameworks/login/statistics/LoginEvents;", "()V", "data", "", "", "getData", "()Ljava/util/Map;", "usermanager_release"})
    public static final class LoginSuccess extends LoginEvents {
        private final Map<String, String> data = MapsKt.mapOf(TuplesKt.to("result", "0"));

        public LoginSuccess() {
            super(null);
        }

        @Override
        public Map<String, String> getData() {
            return this.data;
        }
    }

    @Override
    public Map<String, String> getData() {
        return this.data;
    }

    private LoginEvents() {
        this.id = "login";
        this.extra = new LinkedHashMap();
    }

    public LoginEvents(DefaultConstructorMarker marker) {
        this();
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public boolean getAfterUid() {
        return this.afterUid;
    }

    @Override
    public boolean getCritical() {
        return this.critical;
    }

    @Override
    public Map<String, String> getExtra() {
        return this.extra;
    }
}
