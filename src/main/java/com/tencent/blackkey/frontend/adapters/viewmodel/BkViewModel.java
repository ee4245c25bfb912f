package com.tencent.blackkey.frontend.adapters.viewmodel;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.frontend.frameworks.viewmodel.FunctionInvoker;
import com.tencent.blackkey.frontend.frameworks.viewmodel.ListViewModelComponent;
import com.tencent.blackkey.platform.AppContext;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Metadata;

import java.util.ArrayList;

@Metadata(mv = {1, 1, 16}, d1 = {"\0V\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0016\u0018\u00002\u00020\u00012\u00020\u0002B\r\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J#\u0010\u0015\u001a\u0002H\u0016\"\b\b\0\u0010\u0016*\u00020\b2\f\u0010\u0017\u001a\b\u0012\u0004\u0012\u0002H\u00160\u0018\u00a2\u0006\u0002\u0010\u0019J\b\u0010\u001a\u001a\u00020\u001bH\u0015J\u001b\u0010\u001c\u001a\u0002H\u0016\"\b\b\0\u0010\u0016*\u00020\b*\u0002H\u0016H\u0004\u00a2\u0006\u0002\u0010\u001dJ\u001b\u0010\u001c\u001a\u0002H\u0016\"\b\b\0\u0010\u0016*\u00020\u001e*\u0002H\u0016H\u0004\u00a2\u0006\u0002\u0010\u001fR\u001e\u0010\u0006\u001a\u0012\u0012\u0004\u0012\u00020\b0\u0007j\b\u0012\u0004\u0012\u00020\b`\tX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0011\u0010\n\u001a\u00020\u000b\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\rR\u000e\u0010\u000e\u001a\u00020\u000fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u001a\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\u00120\u0011X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0013\u0010\u0014\u00a8\u0006 "}, d2 = {"Lcom/tencent/blackkey/frontend/adapters/viewmodel/BkViewModel;", "Landroidx/lifecycle/AndroidViewModel;", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/FunctionInvoker;", "application", "Landroid/app/Application;", "(Landroid/app/Application;)V", "components", "Ljava/util/ArrayList;", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/ListViewModelComponent;", "Lkotlin/collections/ArrayList;", "context", "Lcom/tencent/blackkey/platform/AppContext;", "getContext", "()Lcom/tencent/blackkey/platform/AppContext;", "disposable", "Lio/reactivex/disposables/CompositeDisposable;", "functionInvoker", "Lcom/tencent/blackkey/frontend/adapters/viewmodel/SingleLiveEvent;", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IFunc;", "getFunctionInvoker", "()Lcom/tencent/blackkey/frontend/adapters/viewmodel/SingleLiveEvent;", "createComponent", "T", "creator", "Lkotlin/Function0;", "(Lkotlin/jvm/functions/Function0;)Lcom/tencent/blackkey/frontend/frameworks/viewmodel/ListViewModelComponent;", "onCleared", "", "autoDispose", "(Lcom/tencent/blackkey/frontend/frameworks/viewmodel/ListViewModelComponent;)Lcom/tencent/blackkey/frontend/frameworks/viewmodel/ListViewModelComponent;", "Lio/reactivex/disposables/Disposable;", "(Lio/reactivex/disposables/Disposable;)Lio/reactivex/disposables/Disposable;", "platform_release"})
public class BkViewModel extends androidx.lifecycle.AndroidViewModel implements com.tencent.blackkey.frontend.frameworks.viewmodel.FunctionInvoker {
    private final java.util.ArrayList<com.tencent.blackkey.frontend.frameworks.viewmodel.ListViewModelComponent> components = new ArrayList<>();
    private final com.tencent.blackkey.platform.AppContext context;
    
    private final com.tencent.blackkey.frontend.adapters.viewmodel.SingleLiveEvent<com.tencent.blackkey.frontend.frameworks.viewmodel.IFunc> functionInvoker;
    private final io.reactivex.disposables.CompositeDisposable disposable;
    
    public final com.tencent.blackkey.platform.AppContext getContext() {
        return context;
    }
    
    public void invoke(com.tencent.blackkey.frontend.frameworks.viewmodel.IFunc func) {
        FunctionInvoker.FunctionInvokerHelper.dispatch(this, func);
    }
    
    @java.lang.Override()
    public com.tencent.blackkey.frontend.adapters.viewmodel.SingleLiveEvent<com.tencent.blackkey.frontend.frameworks.viewmodel.IFunc> getFunctionInvoker() {
        return functionInvoker;
    }
    
    public final <T extends com.tencent.blackkey.frontend.frameworks.viewmodel.ListViewModelComponent>T createComponent(kotlin.jvm.functions.Function0<? extends T> creator) {
        ListViewModelComponent component = creator.invoke();
        components.add(component);
        return (T) component;
    }
    
    @java.lang.Override()
    protected void onCleared() {
        AppLogger.Companion.i("BkViewModel", "disposed now. (" + hashCode() + ")");
        super.onCleared();
        disposable.dispose();
        for (ListViewModelComponent component : components) {
            component.onDestroy();
            context.getDebugger().watchRef(component);
        }
        components.clear();
        context.getDebugger().watchRef(this);
    }
    
    protected final <T extends com.tencent.blackkey.frontend.frameworks.viewmodel.ListViewModelComponent>T autoDispose2(T $this$autoDispose2) {
        components.add($this$autoDispose2);
        return $this$autoDispose2;
    }
    
    protected final <T extends com.tencent.blackkey.frontend.frameworks.viewmodel.ListViewModelComponent>T autoDispose(T component) {
        return autoDispose2(component);
    }

    protected final <T extends io.reactivex.disposables.Disposable>T autoDispose(T disposable) {
        return autoDisposeRx(disposable);
    }

    protected final <T extends io.reactivex.disposables.Disposable>T autoDisposeRx(T $this$autoDispose) {
        if (disposable.isDisposed()) {
            AppLogger.Companion.e("BkViewModel", "disposed already. (" + $this$autoDispose.hashCode() + ")");
            $this$autoDispose.dispose();
            return $this$autoDispose;
        }
        disposable.add($this$autoDispose);
        return $this$autoDispose;
    }
    
    public BkViewModel(android.app.Application application) {
        super(application);
        context = AppContext.Companion.from(application);
        functionInvoker = new SingleLiveEvent<>();
        disposable = new CompositeDisposable();
    }
}
