package com.tencent.qqmusiccall.backend.adapters.network;

import androidx.databinding.ObservableBoolean;

import com.tencent.tme.platform.preferences.BooleanPreferenceDelegate;
import com.tencent.tme.platform.preferences.SpFloatDelegate;
import com.tencent.tme.platform.preferences.SpIntDelegate;
import com.tencent.tme.platform.preferences.SpLongDelegate;
import com.tencent.tme.platform.preferences.SpSetDelegate;
import com.tencent.tme.platform.preferences.SpStringDelegate;
import com.tencent.tme.platform.preferences.SpValueDelegate;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.Set;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 \u00072\u00020\u0001:\u0002\u0007\bB\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0016\u00a8\u0006\t", d2 = {"Lcom/tencent/qqmusiccall/backend/adapters/network/CallHttpDnsController;",
        "Lcom/lordaren/cyclone/builder/controller/HttpDnsController;", "()V", "needHttpDns", "", "req",
        "Lcom/tencent/qqmusicplayerprocess/network/base/Request;", "Companion", "HttpDnsSwitchCell", "app_release"})
public final class CallHttpDnsController implements com.lordaren.cyclone.builder.controller.HttpDnsController {
    @org.jetbrains.annotations.NotNull()
    public static final com.tencent.qqmusiccall.backend.adapters.network.CallHttpDnsController.Companion Companion = new com.tencent.qqmusiccall.backend.adapters.network.CallHttpDnsController.Companion();
    private static final SpValueDelegate enableSwitch;
    
    static {
        // Picks the preference delegate that matches the type of the default value (always Boolean here)
        Boolean defaultValue = true;
        Function0 contextProvider = AppContextProvider.instance;
        SpValueDelegate delegate;
        if (Boolean.class.isAssignableFrom(Boolean.class)) {
            delegate = new BooleanPreferenceDelegate(contextProvider, "CallHttpDns", defaultValue, "enableHttpDns");
        } else if (Boolean.class.isAssignableFrom(Integer.class)) {
            delegate = new SpIntDelegate(contextProvider, "CallHttpDns", (Integer) (Object) defaultValue,
                    "enableHttpDns");
        } else if (Boolean.class.isAssignableFrom(Long.class)) {
            delegate = new SpLongDelegate(contextProvider, "CallHttpDns", (Long) (Object) defaultValue, "enableHttpDns");
        } else if (Boolean.class.isAssignableFrom(Float.class)) {
            delegate = new SpFloatDelegate(contextProvider, "CallHttpDns", (Float) (Object) defaultValue,
                    "enableHttpDns");
        } else if (Boolean.class.isAssignableFrom(String.class)) {
            delegate = new SpStringDelegate(contextProvider, "CallHttpDns",
                    (String) (Object) (!((Object) defaultValue instanceof String) ? null : defaultValue),
                    "enableHttpDns");
        } else {
            if (!Boolean.class.isAssignableFrom(Set.class)) {
                throw new IllegalArgumentException("unsupported type: " + String.valueOf(Boolean.class));
            }
            delegate = new SpSetDelegate(contextProvider, "CallHttpDns",
                    (Set) (Object) (!((Object) defaultValue instanceof Set) ? null : defaultValue),
                    "enableHttpDns");
        }
        enableSwitch = delegate;
    }
    
    public static final SpValueDelegate getEnableSwitch() {
        return enableSwitch;
    }
    
    @java.lang.Override()
    public boolean needHttpDns(@org.jetbrains.annotations.NotNull()
    com.tencent.qqmusicplayerprocess.network.request.NetworkRequest2 req) {
        return true;
    }
    
    public CallHttpDnsController() {
        super();
    }
    
    @Metadata(mv = {1, 1, 15}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000b\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0016R\u0014\u0010\u0003\u001a\u00020\u00048VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u000b", d2 = {"Lcom/tencent/qqmusiccall/backend/adapters/network/CallHttpDnsController$HttpDnsSwitchCell;",
            "Lcom/tencent/qqmusiccall/frontend/usecase/setting/SettingSwitchCell;", "()V", "enabled",
            "Landroidx/databinding/ObservableBoolean;", "getEnabled", "()Landroidx/databinding/ObservableBoolean;",
            "switchChanged", "", "open", "", "app_release"})
    public static final class HttpDnsSwitchCell extends com.tencent.qqmusiccall.frontend.usecase.setting.SettingSwitchCell {
        
        public HttpDnsSwitchCell() {
            super("\u542f\u7528 HttpDNS");
        }
        
        @org.jetbrains.annotations.NotNull()
        @java.lang.Override()
        public androidx.databinding.ObservableBoolean getEnabled() {
            return new ObservableBoolean(CallHttpDnsController.Companion.getEnabledHttpDnsSp());
        }
        
        @java.lang.Override()
        public void switchChanged(boolean open) {
            super.switchChanged(open);
            CallHttpDnsController.Companion.setEnabledHttpDnsSp(open);
        }
    }
    
    @Metadata(mv = {1, 1, 15}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\b\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R+\u0010\b\u001a\u00020\u00072\u0006\u0010\u0006\u001a\u00020\u00078F@FX\u0086\u008e\u0002\u00a2\u0006\u0012\n\u0004\b\r\u0010\u000e\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\f\u00a8\u0006\u000f", d2 = {"Lcom/tencent/qqmusiccall/backend/adapters/network/CallHttpDnsController$Companion;",
            "", "()V", "SP_KEY_ENABLE_ALL_DEBUG_MODE", "", "SP_NAMESPACE", "<set-?>", "", "enabledHttpDnsSp",
            "getEnabledHttpDnsSp", "()Z", "setEnabledHttpDnsSp", "(Z)V", "enabledHttpDnsSp$delegate",
            "Lcom/tencent/tme/platform/tools/sp/contracts/SpValueDelegate;", "app_release"})
    public static final class Companion {
        static final KProperty[] delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(Companion.class), "enabledHttpDnsSp", "getEnabledHttpDnsSp()Z"))};
        
        private Companion() {
            super();
        }
        
        public final boolean getEnabledHttpDnsSp() {
            return (Boolean) CallHttpDnsController.getEnableSwitch().getValue(CallHttpDnsController.Companion, delegatedProperties[0]);
        }
        
        public final void setEnabledHttpDnsSp(boolean enabled) {
            CallHttpDnsController.getEnableSwitch().setValue(CallHttpDnsController.Companion, delegatedProperties[0], Boolean.valueOf(enabled));
        }
    }
}
