/*
 * Builds the debug screen's list. The constructor gives the root cell the shared operation
 * handler, starts a load whose cells come from fetchCells, and subscribes to the host-type event
 * stream so the host type cell follows each newly picked type. The subscription is kept in the
 * view model's disposable container, and its errors go to a consumer that ignores them.
 */
package com.tencent.qqmusiccall.frontend.usecase.debug;

import android.app.Application;

import com.tencent.blackkey.frontend.adapters.viewmodel.BkCellViewModel;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel;
import com.tencent.blackkey.frontend.frameworks.viewmodel.ListViewModelKt;
import com.tencent.qqmusiccall.backend.adapters.network.CallHttpDnsController;
import com.tencent.qqmusiccall.frontend.usecase.debug.hosttype.HostTypeActionSheet;
import com.tencent.qqmusiccall.frontend.usecase.debug.tools.DebugToolActions;
import com.tencent.qqmusiccommon.config.CgiConfig;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class DebugViewModel extends BkCellViewModel {
    public DebugViewModel(Application application) {
        super(application);
        ((DebugRootCell) getRootCell()).setOperation(ItemOperationHandler.INSTANCE);
        load(null);
        // Keep the host type cell in sync with the host type picked in the action sheet
        getDisposable().add(HostTypeActionSheet.Companion.getHostEvent().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer hostType) {
                // Finds the first HostTypeViewModel among the root cell's items; when there is
                // none, the event is dropped.
                HostTypeViewModel hostTypeCell = ListViewModelKt.firstIsInstanceOrNull(getRootCell(), HostTypeViewModel.class);
                if (hostTypeCell != null) {
                    hostTypeCell.selectHostType(hostType);
                }
            }
        }, IgnoreErrorConsumer.INSTANCE));
    }

    @Override
    public IListViewModel createRootCell() {
        return createDebugRootCell();
    }

    public DebugRootCell createDebugRootCell() {
        return new DebugRootCell();
    }

    @Override
    public Single<List<IItemViewModel>> fetchCells() {
        // The cells appear in this order. The host type cell starts from the current CgiConfig
        // host type. Each text cell gets an empty url, so ItemOperationHandler opens nothing for
        // it.
        return Single.just(kotlin.collections.CollectionsKt.listOf(new IItemViewModel[]{new HostTypeViewModel(CgiConfig.getHostType()), new TestCrashCell("测试Crash（长按Native）", ""), new DefaultDialerCell("恢复系统电话", ""), new PushReportCell("立刻上报", ""), new CallHttpDnsController.HttpDnsSwitchCell(), new DebugToolActions.DebugToolCell(), new HippyEntryCell("Hippy 入口", ""), new HippyHotUpdateCell("Hippy 热更新", "")}));
    }
}
