/*
 * Builds and maintains the permission repair list. refresh splits AppPermissions' groups by
 * whether each is granted in the app context, then rebuilds the list as a "未开启" header with
 * not-granted rows, followed by an "已开启" header with granted rows, and publishes the not-granted
 * count. The constructor creates both headers, fills the list once and registers an operation
 * listener. Operation 99 on a not-granted row asks PermissionManager to request that group:
 * success triggers refresh, and failure goes to PermissionEnableErrorHandler.
 */
package com.tencent.qqmusiccall.frontend.usecase.permission.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.tencent.blackkey.frontend.adapters.viewmodel.BaseViewModel;
import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseCell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.CellListViewModel;
import com.tencent.blackkey.frontend.utils.ActivityFinder;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.backend.contacts.AppPermissions;
import com.tencent.tme.platform.permission.PermissionManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function4;

public final class PermissionRepairViewModel extends BaseViewModel {
    /**
     * Both header cells are created once and reused on every refresh; only their counts change.
     */
    private final PermissionSectionViewModel disabledSection;
    private final PermissionSectionViewModel enabledSection;
    private final PermissionListViewModel items = new PermissionListViewModel();
    /**
     * Number of not-granted groups, set on every refresh, including 0 when all groups are granted.
     */
    private final MutableLiveData<Integer> pendingCount = new MutableLiveData<>();

    public final MutableLiveData<Integer> getPendingCount() {
        return this.pendingCount;
    }

    public final PermissionListViewModel getItems() {
        return this.items;
    }

    /**
     * Rebuilds the list from scratch; clearing first keeps repeated calls from onResume or after a
     * grant from duplicating rows. Example: five groups with two denied give a header with count
     * 2, two not-granted rows, a header with count 3 and three granted rows, and pendingCount
     * becomes 2.
     */
    public final void refresh() {
        this.items.clear();
        Iterable<PermissionManager.PermissionGroup> contactPermissions = AppPermissions.INSTANCE.getAllPermissions();
        Collection arrayList = new ArrayList();
        for (Object group : contactPermissions) {
            if (!((PermissionManager.PermissionGroup) group).granted((Context) AppContext.Companion.get())) {
                arrayList.add(group);
            }
        }
        List notGrantedGroups = (List) arrayList;
        // When every group is granted, the not-granted header is left out entirely instead of
        // being shown with a zero count.
        if (!notGrantedGroups.isEmpty()) {
            this.items.addItem((BaseCell) this.disabledSection);
            // The header's ObservableInt updates a bound header view without re-adding the cell.
            this.disabledSection.getCountField().set(notGrantedGroups.size());
            PermissionListViewModel permissionListViewModel = this.items;
            Iterable<PermissionManager.PermissionGroup> iterable = notGrantedGroups;
            // Kotlin's collectionSizeOrDefault presizes the list to the source's size, or 10 when
            // the source is not a Collection.
            arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (PermissionManager.PermissionGroup permissionGroup : iterable) {
                arrayList.add(new NotEnabledPermissionItemViewModel(permissionGroup));
            }
            permissionListViewModel.addAll(arrayList);
        }
        // Set even when nothing is pending, so the counter drops to 0 after the last grant.
        // setValue must run on the main thread, which is why the request result is observed there.
        this.pendingCount.setValue(Integer.valueOf(notGrantedGroups.size()));
        arrayList = new ArrayList();
        for (Object group : contactPermissions) {
            if (((PermissionManager.PermissionGroup) group).granted((Context) AppContext.Companion.get())) {
                arrayList.add(group);
            }
        }
        List grantedGroups = (List) arrayList;
        // Like the first section, the granted header appears only when at least one group is
        // granted.
        if (!grantedGroups.isEmpty()) {
            this.items.addItem((BaseCell) this.enabledSection);
            this.enabledSection.getCountField().set(grantedGroups.size());
            PermissionListViewModel permissionListViewModel2 = this.items;
            Iterable<PermissionManager.PermissionGroup> iterable2 = grantedGroups;
            arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
            for (PermissionManager.PermissionGroup permissionGroup : iterable2) {
                arrayList.add(new GrantedPermissionItemViewModel(permissionGroup));
            }
            permissionListViewModel2.addAll(arrayList);
        }
        // Notifies bindings once the whole rebuild is finished, with both sections in place.
        this.items.notifyChange();
    }

    public PermissionRepairViewModel(Application application) {
        super(application);
        // These header titles are fixed; only the count in each header varies.
        this.enabledSection = new PermissionSectionViewModel("已开启");
        this.disabledSection = new PermissionSectionViewModel("未开启");
        // The initial fill happens here, so the list has content before the activity's first
        // onResume refreshes it again.
        refresh();
        this.items.addOperationListener(new Function4<CellListViewModel, View, Integer, ICell, Boolean>() {
            @Override
            public Boolean invoke(CellListViewModel cellListViewModel, View view, Integer operation, ICell iCell) {
                boolean handled;
                // Any operation other than 99 returns false, so the listener reports it as not
                // handled.
                if (operation != 99) {
                    handled = false;
                } else {
                    // Operation 99 is reported as handled for every cell, but only not-granted
                    // rows start a request; taps on headers or granted rows do nothing.
                    if (iCell instanceof NotEnabledPermissionItemViewModel) {
                        PermissionManager permissionManager = (PermissionManager) AppContext.Companion.getModularContext().getManager(PermissionManager.class);
                        // The request needs the activity hosting the tapped view; if none is
                        // found, an explicit NullPointerException is thrown.
                        AppCompatActivity activity = ActivityFinder.findActivity(view);
                        if (activity == null) {
                            throw new NullPointerException();
                        }
                        // The result is observed on the main thread because refresh changes the
                        // cell list and calls LiveData.setValue. The subscription is registered
                        // through addDisposable.
                        PermissionRepairViewModel.this.addDisposable(permissionManager.request(activity, ((NotEnabledPermissionItemViewModel) iCell).getPermissionGroup()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
                            @Override
                            public final void run() {
                                // After a successful request, the rebuilt list moves the group
                                // from the not-granted section to the granted one.
                                PermissionRepairViewModel.this.refresh();
                            }
                        }, PermissionEnableErrorHandler.INSTANCE));
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }
}
