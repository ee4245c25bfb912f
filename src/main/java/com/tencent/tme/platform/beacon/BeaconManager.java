/*
 * Sets up the Beacon reporting SDK and keeps its user id and device identifier (QIMEI) in step
 * with login state. onCreate stores the modular context, sets an initial user id, subscribes to
 * login changes, passes channel and version to UserAction and then starts it. A strategy-query
 * success or any login change runs updateQIMEI, which asks UserAction for the Qimei and stores its
 * old value both in memory and in shared preferences. getQIMEI serves the in-memory value, falling
 * back to the persisted one until the first callback arrives. onDestroy disposes the login
 * subscription.
 */
package com.tencent.tme.platform.beacon;

import android.content.Context;

import com.tencent.beacon.event.UserAction;
import com.tencent.beacon.qimei.IAsyncQimeiListener;
import com.tencent.beacon.qimei.Qimei;
import com.tencent.beacon.upload.InitHandleListener;
import com.tencent.blackkey.backend.frameworks.login.LoginManager;
import com.tencent.blackkey.backend.frameworks.login.LoginState;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.frameworks.runtime.ModularRuntime;
import com.tencent.blackkey.common.utils.StringUtils;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.tme.platform.preferences.BooleanPreferenceDelegate;
import com.tencent.tme.platform.preferences.SpFloatDelegate;
import com.tencent.tme.platform.preferences.SpIntDelegate;
import com.tencent.tme.platform.preferences.SpLongDelegate;
import com.tencent.tme.platform.preferences.SpSetDelegate;
import com.tencent.tme.platform.preferences.SpStringDelegate;
import com.tencent.tme.platform.preferences.SpValueDelegate;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.Set;

public final class BeaconManager implements IManager {
    public static final Companion Companion = new Companion(null);
    /**
     * Single property reference for qimeiSp, passed as the property argument on every getValue and
     * setValue call of qimeiSp$delegate.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BeaconManager.class), "qimeiSp", "getQimeiSp()Ljava/lang/String;"))};
    /**
     * Holds the login-state subscription so onDestroy can end it.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private IModularContext context;
    /**
     * Set true by the onInitEnd callback; volatile so a write from a callback thread is seen by
     * other threads.
     */
    private volatile boolean hasInitEnd;
    private volatile boolean hasStrategyQuerySuccess;
    /**
     * Null until the first Qimei dispatch, then never null, because a missing old value is stored
     * as an empty string.
     */
    private String qimei;
    private final SpValueDelegate qimeiSp$delegate;

    public BeaconManager() {
        // The lambda reads the context field only when invoked, so it picks up the context stored
        // by onCreate; invoking it earlier dereferences null.
        final Function0<Context> contextProvider = () -> context.getRootContext();
        // Picks the preference delegate that matches the stored value type (String)
        SpValueDelegate prefType;
        if (String.class.isAssignableFrom(Boolean.class)) {
            prefType = (SpValueDelegate) new BooleanPreferenceDelegate((Function0)contextProvider, "com.tencent.tme.platform.beacon", (Boolean) (Object) "", "KEY_QIMEI");
        } else if (String.class.isAssignableFrom(Integer.class)) {
            prefType = (SpValueDelegate) new SpIntDelegate((Function0)contextProvider, "com.tencent.tme.platform.beacon", (Integer) (Object) "", "KEY_QIMEI");
        } else if (String.class.isAssignableFrom(Long.class)) {
            prefType = (SpValueDelegate) new SpLongDelegate((Function0)contextProvider, "com.tencent.tme.platform.beacon", (Long) (Object) "", "KEY_QIMEI");
        } else if (String.class.isAssignableFrom(Float.class)) {
            prefType = (SpValueDelegate) new SpFloatDelegate((Function0)contextProvider, "com.tencent.tme.platform.beacon", (Float) (Object) "", "KEY_QIMEI");
        } else if (String.class.isAssignableFrom(String.class)) {
            // Only this branch can match, since String is final and assignable only from itself,
            // so the delegate is a SpStringDelegate with default "" under key KEY_QIMEI.
            prefType = (SpValueDelegate) new SpStringDelegate((Function0)contextProvider, "com.tencent.tme.platform.beacon", (String) "", "KEY_QIMEI");
        } else if (String.class.isAssignableFrom(Set.class)) {
            prefType = (SpValueDelegate) new SpSetDelegate((Function0)contextProvider, "com.tencent.tme.platform.beacon", null, "KEY_QIMEI");
        } else {
            throw new IllegalArgumentException("unsupported type: " + String.class);
        }
        this.qimeiSp$delegate = (SpValueDelegate)prefType;
    }

    @Override
    public void onCreate(IModularContext context) {
        this.context = context;
        final LoginManager loginManager = (LoginManager) ModularRuntime.from(context.getRootContext()).getManager(LoginManager.class);
        // Sets a user id before subscribing, using getDefaultUin() through StringUtils.orDefault
        // when the current uin is not taken.
        setUserId(StringUtils.orDefault(loginManager.getUin(), loginManager.getDefaultUin()));
        // Errors from the login stream go to IgnoreErrorConsumer, whose handler does nothing, so a
        // stream error is dropped silently.
        disposable.add(loginManager.observeLoginState().subscribe((Consumer) new Consumer() {
            @Override
            public void accept(Object state) {
                onLoginStateChanged((LoginState) state);
            }

            public final void onLoginStateChanged(LoginState loginState) {
                final String uin = loginManager.getUin();
                AppLogger.INSTANCE.d("BeaconManager", "[userManager->source] uin: " + uin);
                // Unlike the startup call, the raw uin is passed here with no default fallback.
                setUserId(uin);
                // Every login state emission refreshes the QIMEI, not just a change of uin.
                updateQIMEI();
            }
        }, (Consumer) IgnoreErrorConsumer.INSTANCE));
        UserAction.setChannelID(context.getAppInfo().getChannel().getId());
        UserAction.setAppVersion(context.getAppInfo().getVersionName());
        UserAction.initUserAction(context.getRootContext(), true, 0L, (InitHandleListener) new InitHandleListener() {
            @Override
            public void onStrategyQuerySuccess() {
                AppLogger.INSTANCE.d("BeaconManager", "[onStrategyQuerySuccess]");
                updateQIMEI();
                // The flag is set only after updateQIMEI returns.
                hasStrategyQuerySuccess = true;
            }

            @Override
            public void onInitEnd() {
                AppLogger.INSTANCE.d("BeaconManager", "[onInitEnd]");
                hasInitEnd = true;
            }
        }, null);
    }

    @Override
    public void onDestroy(IModularContext context) {
        disposable.dispose();
    }

    private final void setUserId(String userId) {
        UserAction.setUserID(userId);
    }

    private final void updateQIMEI() {
        UserAction.getQimei((IAsyncQimeiListener) new IAsyncQimeiListener() {
            @Override
            public final void onQimeiDispatch(Qimei qimei) {
                // Both values are logged null-safely, but only the old value is kept.
                AppLogger.INSTANCE.i("BeaconManager", new StringBuilder().append("[updateQIMEI] qimeiOld: ").append((qimei != null) ? qimei.getQimeiOld() : null).append(", qimeiNew: ").append((qimei != null) ? qimei.getQimeiNew() : null).toString());
                String qimeiOld;
                // A null Qimei or null old value becomes "", e.g. a dispatch whose getQimeiOld()
                // is null sets the field to "", after which getQIMEI returns "" instead of the
                // persisted value.
                if (qimei == null || (qimeiOld = qimei.getQimeiOld()) == null) {
                    qimeiOld = "";
                }
                BeaconManager.this.qimei = qimeiOld;
                String qimeiOldForSp;
                // The old value is read again with the same null rule, so the field and the
                // preference always receive the same string.
                if (qimei == null || (qimeiOldForSp = qimei.getQimeiOld()) == null) {
                    qimeiOldForSp = "";
                }
                setQimeiSp(qimeiOldForSp);
            }
        });
    }

    public final String getQIMEI() {
        String qimei = this.qimei;
        // The field is null only before the first dispatch; until then the value saved in an
        // earlier run, or the "" default, is returned.
        return (qimei == null) ? this.getQimeiSp() : qimei;
    }

    private final String getQimeiSp() {
        // Reads the KEY_QIMEI string through the preference delegate; index 0 is the array's only
        // entry.
        return (String) this.qimeiSp$delegate.getValue(this, BeaconManager.$$delegatedProperties[0]);
    }

    private final void setQimeiSp(String qimeiSp) {
        this.qimeiSp$delegate.setValue(this, BeaconManager.$$delegatedProperties[0], qimeiSp);
    }

    /**
     * Has no members; it is used only as the static Companion instance.
     */
    public static final class Companion {

        private Companion() {
            super();
        }

        public Companion(final DefaultConstructorMarker constructor_marker) {
            this();
        }
    }

}
