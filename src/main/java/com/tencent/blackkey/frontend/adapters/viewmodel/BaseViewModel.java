/*
 * Base Android view model that owns three kinds of resources tied to its lifetime: Rx
 * subscriptions, list components, and a single-delivery event of IFunc values exposed through
 * FunctionInvoker. Subclasses register disposables and components while active. In onCleared, the
 * subscriptions are disposed, and each component is destroyed and handed to the platform
 * debugger's watchRef, as is the view model itself. Any disposable added afterwards is disposed at
 * once instead of tracked.
 */
package com.tencent.blackkey.frontend.adapters.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.frontend.frameworks.viewmodel.FunctionInvoker;
import com.tencent.blackkey.frontend.frameworks.viewmodel.ListViewModelComponent;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IFunc;
import com.tencent.blackkey.platform.AppContext;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function0;

public class BaseViewModel extends AndroidViewModel implements FunctionInvoker {
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Returned by getFunctionInvoker for the FunctionInvoker contract; invoke leaves dispatch to
     * FunctionInvokerHelper.
     */
    private final SingleLiveEvent<IFunc> functionInvoker = new SingleLiveEvent<>();
    /**
     * Filled by registerComponent and createComponent; the list is only drained in onCleared, so
     * components live as long as the view model.
     */
    private final ArrayList<ListViewModelComponent> components = new ArrayList<>();
    private final AppContext platform;

    public BaseViewModel(Application application) {
        super(application);
        // Resolved once from the application, because onCleared needs the platform debugger after
        // the view model is cleared.
        this.platform = AppContext.Companion.from((Context) application);
    }

    @Override
    public void invoke(IFunc uiState) {
        FunctionInvoker.FunctionInvokerHelper.dispatch(this, uiState);
    }

    protected final <T extends ListViewModelComponent> T registerComponent(T t) {
        this.components.add(t);
        return t;
    }

    protected final <T extends Disposable> T addDisposable(T t) {
        // After onCleared, the given disposable is logged and disposed at once, not tracked.
        if (this.disposable.isDisposed()) {
            AppLogger.logger.e("BkViewModel", "disposed already. (" + t.hashCode() + ")");
            t.dispose();
        } else {
            this.disposable.add(t);
        }
        return t;
    }

    public final AppContext getPlatform() {
        return this.platform;
    }

    @Override
    public SingleLiveEvent<IFunc> getFunctionInvoker() {
        return this.functionInvoker;
    }

    /**
     * Same tracking as registerComponent, but the creator is invoked here; an exception from the
     * creator leaves nothing registered.
     */
    public final <T extends ListViewModelComponent> T createComponent(Function0<? extends T> creator) {
        T t = (T) creator.invoke();
        this.components.add(t);
        return t;
    }

    @Override
    protected void onCleared() {
        AppLogger.logger.i("BkViewModel", "disposed now. (" + hashCode() + ")");
        super.onCleared();
        // Subscriptions are disposed before components are destroyed, so no subscription callback
        // runs against a destroyed component.
        this.disposable.dispose();
        Iterator<ListViewModelComponent> iterator = this.components.iterator();
        while (iterator.hasNext()) {
            ListViewModelComponent component = iterator.next();
            component.onDestroy();
            this.platform.getDebugger().watchRef(component);
        }
        // Dropping the references after onDestroy keeps a repeated onCleared from destroying the
        // same components again.
        this.components.clear();
        this.platform.getDebugger().watchRef(this);
    }
}
