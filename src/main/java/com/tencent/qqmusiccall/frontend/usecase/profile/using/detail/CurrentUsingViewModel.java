/*
 * Loads the ringtones in use and shows them as cells in the root list. load takes the ringtone
 * manager's current ringtones and maps them to one cell per supported type. It then fetches the
 * ring contacts, appends a contact-count cell, and writes the result into the root list on the
 * main thread. The constructor creates the root cell with the click handler already attached, so
 * the cell exists before load is called.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.using.detail;

import android.app.Application;

import com.tencent.blackkey.common.json.ListUtilsKt;
import com.tencent.blackkey.frontend.adapters.viewmodel.BkViewModel;
import com.tencent.blackkey.frontend.frameworks.retry.RetryLoadStateTransform;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager;
import com.tencent.qqmusiccall.backend.framework.ring.clear.FetchRingContacts;

import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public final class CurrentUsingViewModel extends BkViewModel {
    private final CurrentUsingRootCell rootCell;
    
    public final CurrentUsingRootCell getRootCell() {
        return rootCell;
    }
    
    public final void load() {
        // The contact fetch starts only after the ringtones arrive, because flatMap needs their
        // cell list to append the contact cell to.
        autoDisposeRx(AppContext.Companion.getContext().getManager(CustomRingtoneManager.class).getCurrentRingtones()
                .map(RingtoneItemMapper.INSTANCE)
                .flatMap(new Function<List<IItemViewModel>, SingleSource<List<IItemViewModel>>>() {
                    @Override
                    public SingleSource<List<IItemViewModel>> apply(List<IItemViewModel> list) {
                        // Loads the ring contacts and appends their cell to the ringtone cells
                        return getContext().getUseCaseHandler()
                                .execute(new FetchRingContacts(), new FetchRingContacts.Request())
                                .map(RingtoneContactsExtractor.INSTANCE)
                                .map(new ContactsCellAppender(list));
                    }
                })
                .toObservable()
                .compose(new RetryLoadStateTransform(rootCell, null))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<IItemViewModel>>() {
                    @Override
                    public void accept(List<IItemViewModel> list) {
                        // The combined list goes into the root cell's observable items, which is
                        // what the bound list view shows. On an error this step is skipped and the
                        // items are left unchanged.
                        List cells = getRootCell().getItems();
                        ListUtilsKt.reset(cells, list);
                    }
                }, ThrowableIgnorer.INSTANCE));
    }
    
    public CurrentUsingViewModel(Application application) {
        super(application);
        CurrentUsingRootCell cell = new CurrentUsingRootCell();
        // The handler is set before any load, so clicks on loaded cells reach ItemClickHandler.
        cell.setOperation(ItemClickHandler.INSTANCE);
        rootCell = cell;
    }
}
