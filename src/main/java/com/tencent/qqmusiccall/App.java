package com.tencent.qqmusiccall;

import android.content.Intent;

import com.tencent.blackkey.backend.frameworks.init.Init;
import com.tencent.blackkey.backend.frameworks.initiating.IInitChain;
import com.tencent.blackkey.backend.frameworks.initiating.InitPhase;
import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.backend.frameworks.network.Network2;
import com.tencent.blackkey.backend.frameworks.noti.manager.NotiManager;
import com.tencent.blackkey.backend.frameworks.statistics.BkTracker;
import com.tencent.blackkey.backend.usecases.permission.Permissions;
import com.tencent.blackkey.bootstrap.Step;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.blackkey.common.json.BooleanConvertKt;
import com.tencent.blackkey.platform.backend.framework.media.audio.service.AudioPlayService;
import com.tencent.qqmusiccall.backend.adapters.boot.BootManager;
import com.tencent.qqmusiccall.backend.noti.NotiIdDefine;
import com.tencent.qqmusiccall.backend.framework.app.state.AppStateManager;
import com.tencent.qqmusiccall.backend.framework.contacts.ContactsManager;
import com.tencent.qqmusiccall.backend.framework.launch.AfterLaunchManager;
import com.tencent.qqmusiccall.backend.framework.playcount.PlayCountManager;
import com.tencent.qqmusiccall.backend.framework.user.UserWorkshopManager;
import com.tencent.qqmusiccall.frontend.ui.main.MainUiManager;
import com.tencent.qqmusiccall.frontend.usecase.hybrid.HybridManager;
import com.tencent.qqmusiccall.frontend.minibar.MinibarInjector;
import com.tencent.qqmusiccall.frontend.usecase.report.ReportForwarder;
import com.tencent.tme.platform.core.launch.LaunchManager;
import com.tencent.tme.platform.push.contracts.PushManager2;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 15}, d1 = {"\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\0 \u00102\u00020\u00012\u00020\u0002:\u0001\u0010B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0006\u0010\r\u001a\u00020\u000eJ\b\u0010\u000f\u001a\u00020\u000eH\u0016R\u001e\u0010\u0006\u001a\u00020\u00052\u0006\u0010\u0004\u001a\u00020\u0005@BX\u0086.\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0014\u0010\t\u001a\u00020\n8VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u000b\u0010\f\u00a8\u0006\u0011"}, d2 = {"Lcom/tencent/qqmusiccall/App;", "Landroid/app/Application;", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContextProvider;", "()V", "<set-?>", "Lcom/tencent/qqmusiccall/CallContext;", "context", "getContext", "()Lcom/tencent/qqmusiccall/CallContext;", "modularContext", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "getModularContext", "()Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "init", "", "onCreate", "Companion", "app_release"})
public final class App extends android.app.Application implements com.tencent.blackkey.common.frameworks.runtime.IModularContextProvider {
    private com.tencent.qqmusiccall.CallContext context;
    public static final com.tencent.qqmusiccall.App.Companion Companion = new com.tencent.qqmusiccall.App.Companion();
    public static final com.tencent.qqmusiccall.App.Companion companion = Companion;
    private static com.tencent.qqmusiccall.App instance;
    
    @java.lang.Override()
    public com.tencent.blackkey.common.frameworks.runtime.IModularContext getModularContext() {
        return context;
    }
    
    public final com.tencent.qqmusiccall.CallContext getContext() {
        return context;
    }
    
    @java.lang.Override()
    public void onCreate() {
        instance = this;
        super.onCreate();
        context = new CallContext(this);
    }
    
    public final void init() {
        // Runs as soon as the process has been created.
        Init.INSTANCE.addChain((IInitChain) new IInitChain() {
            @Override
            public boolean matchPhase(IModularContext bkContext, InitPhase phase) {
                return phase == InitPhase.ProcessCreated;
            }

            @Override
            public Step createStep(IModularContext bkContext) {
                @Metadata(mv = {1, 1, 15}, d1 = {"\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2 = {"<anonymous>", "", "invoke"})
                final class BeforeMainInterfaceTask extends Lambda implements Function0 {
                    @Override
                    public Object invoke() {
                        run();
                        return Unit.INSTANCE;
                    }

                    public final void run() {
                        Network2.INSTANCE.config((Function1) CycloneSetupLambda.INSTANCE);
                        ModularContextKt.getModularContext(App.this).getManager(BootManager.class);
                        ModularContextKt.getModularContext(App.this).getManager(MinibarInjector.class);
                        ModularContextKt.getModularContext(App.this).getManager(IAudioMediaPlayManager.class).init(1L, false);
                    }

                    BeforeMainInterfaceTask() {
                        super(0);
                    }
                }
                return new Step("BeforeMainInterface", (Function0) new BeforeMainInterfaceTask());
            }
        });
        // Runs once the main interface exists.
        Init.INSTANCE.addChain((IInitChain) new IInitChain() {
            @Override
            public boolean matchPhase(IModularContext bkContext, InitPhase phase) {
                return phase == InitPhase.MainInterfaceCreated;
            }

            @Override
            public Step createStep(IModularContext bkContext) {
                @Metadata(mv = {1, 1, 15}, d1 = {"\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2 = {"<anonymous>", "", "invoke"})
                final class MainInterfaceInitTask extends Lambda implements Function0 {
                    @Override
                    public Object invoke() {
                        run();
                        return Unit.INSTANCE;
                    }

                    public final void run() {
                        ModularContextKt.getModularContext(App.this).getManager(MainUiManager.class);
                        ModularContextKt.getModularContext(App.this).getManager(ContactsManager.class).start();
                        ModularContextKt.getModularContext(App.this).getManager(UserWorkshopManager.class);
                        ModularContextKt.getModularContext(App.this).getManager(NotiManager.class)
                                .start(NotiIdDefine.INSTANCE.getRoot());
                        ModularContextKt.getModularContext(App.this).getManager(PlayCountManager.class);
                        ModularContextKt.getModularContext(App.this).getManager(AppStateManager.class);
                        ModularContextKt.getModularContext(App.this).getManager(HybridManager.class);
                        ModularContextKt.getModularContext(App.this).getManager(com.tencent.qqmusiccall.frontend.frameworks.playback.PlaybackManager.class);
                        bkContext.getRootContext().startService(new Intent(bkContext.getRootContext(), AudioPlayService.class));
                    }

                    MainInterfaceInitTask() {
                        super(0);
                    }
                }
                return new Step("CallAppMainInterfaceInit", (Function0) new MainInterfaceInitTask());
            }
        });
        // Runs once the required permissions have been granted.
        Init.INSTANCE.addChain((IInitChain) new IInitChain() {
            @Override
            public boolean matchPhase(IModularContext bkContext, InitPhase phase) {
                return phase == InitPhase.RequiredPermissionGranted;
            }

            @Override
            public Step createStep(IModularContext bkContext) {
                @Metadata(mv = {1, 1, 15}, d1 = {"\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2 = {"<anonymous>", "", "invoke"})
                final class AfterMainLaunchTask extends Lambda implements Function0 {
                    @Override
                    public Object invoke() {
                        run();
                        return Unit.INSTANCE;
                    }

                    public final void run() {
                        ModularContextKt.getModularContext(App.this).getManager(LaunchManager.class);
                        bkContext.getManager(BkTracker.class).getReportHooks().register(new BkTracker.Hook() {
                            @Override
                            public void afterReport(BkTracker.Event event, boolean accepted, boolean realtime) {
                                if (accepted) {
                                    ModularContextKt.getModularContext(App.this).getManager(ReportForwarder.class).handle(event);
                                }
                            }

                            @Override
                            public void beforeReport(BkTracker.Event event, boolean accepted, boolean realtime) {
                                // The daily-active event carries whether push notifications are enabled.
                                if (Intrinsics.areEqual(event.getId(), "dau")) {
                                    event.getData()
                                            .put("PushNotificationEnabled",
                                            String.valueOf(BooleanConvertKt.toInt(Boolean.valueOf(ModularContextKt.getModularContext(App.this)
                                            .getManager(PushManager2.class)
                                            .isNotificationEnabled()))));
                                }
                            }
                        });
                        ModularContextKt.getModularContext(App.this).getManager(AfterLaunchManager.class);
                    }

                    AfterMainLaunchTask() {
                        super(0);
                    }
                }
                return new Step("AfterMainLaunch", (Function0) new AfterMainLaunchTask());
            }
        });
        if (context.getProcessInfo().isMainProcess()) {
            Init.INSTANCE.start(context, InitPhase.ProcessCreated);
            if (Permissions.INSTANCE.requiredPermissionGranted(this)) {
                Init.INSTANCE.start(context, InitPhase.RequiredPermissionGranted);
            }
        }
    }
    
    public static App get() {
        return instance;
    }

    public App() {
        super();
    }
    
    @Metadata(mv = {1, 1, 15}, d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0005\u001a\u00020\u0004R\u0012\u0010\u0003\u001a\u00020\u00048\u0002@\u0002X\u0083.\u00a2\u0006\u0002\n\0\u00a8\u0006\u0006"}, d2 = {"Lcom/tencent/qqmusiccall/App$Companion;", "", "()V", "_instance", "Lcom/tencent/qqmusiccall/App;", "get", "app_release"})
    public static final class Companion {
        
        public final com.tencent.qqmusiccall.App get() {
            return App.instance;
        }

        public final com.tencent.qqmusiccall.App getInstance() {
            return App.instance;
        }
        
        private Companion() {
            super();
        }
    }
}
