package com.tencent.qqmusiccall.frontend.usecase.ringtone;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IPaging;
import com.tencent.blackkey.frontend.frameworks.viewmodel.ListViewModelComponent;
import com.tencent.qqmusiccall.backend.ringbusiness.RingCollectHolder;
import com.tencent.qqmusiccall.frontend.list.BaseListCellViewModel;
import com.tencent.qqmusiccall.frontend.usecase.home.usecase.FetchHomeMerged;
import com.tencent.qqmusiccall.frontend.usecase.home.usecase.FetchHomeRingList;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Metadata(mv = {1, 1, 15}, d1 = "\0H\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0010\t\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u00012\u00020\u0003:\u0001\u0019B\u0015\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0016\u0010\u0011\u001a\b\u0012\u0004\u0012\u00020\u00020\u00122\u0006\u0010\u0013\u001a\u00020\u0007H\u0002J\u0016\u0010\u0014\u001a\b\u0012\u0004\u0012\u00020\u00020\u00122\u0006\u0010\u0013\u001a\u00020\u0007H\u0016J\u001e\u0010\u0015\u001a\b\u0012\u0004\u0012\u00020\u00170\u00162\u0006\u0010\u0018\u001a\u00020\u00022\u0006\u0010\u0013\u001a\u00020\u0007H\u0016R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\r\u001a\u00020\u000eX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u000f\u0010\u0010\u00a8\u0006\u001a", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/home/viewmodel/RingtoneListViewModel;",
        "Lcom/tencent/qqmusiccall/frontend/frameworks/base/BaseListCellViewModel;",
        "Lcom/tencent/qqmusiccall/frontend/usecase/home/usecase/FetchHomeMerged$Response;",
        "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IPaging;", "application", "Landroid/app/Application;",
        "category", "", "(Landroid/app/Application;I)V", "mEof", "", "mTimestamp", "", "rootCell",
        "Lcom/tencent/qqmusiccall/frontend/usecase/home/viewmodel/RingtoneRootCell;", "getRootCell",
        "()Lcom/tencent/qqmusiccall/frontend/usecase/home/viewmodel/RingtoneRootCell;", "fetch",
        "Lio/reactivex/Single;", "page", "fetchCells", "flatten", "",
        "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IItemViewModel;", "resp", "Factory", "app_release"})
public final class RingtoneListViewModel extends BaseListCellViewModel<FetchHomeMerged.Response> implements IPaging {
    private final int category;
    private boolean mEof;
    private final long mTimestamp;
    private final RingtoneRootCell rootCell;

    @Metadata(mv = {1, 1, 15}, d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J'\u0010\t\u001a\u0002H\n\"\n\b\0\u0010\n*\u0004\u0018\u00010\u000b2\f\u0010\f\u001a\b\u0012\u0004\u0012\u0002H\n0\rH\u0016\u00a2\u0006\u0002\u0010\u000eR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u000f", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/home/viewmodel/RingtoneListViewModel$Factory;",
            "Landroidx/lifecycle/ViewModelProvider$NewInstanceFactory;", "application", "Landroid/app/Application;",
            "category", "", "(Landroid/app/Application;I)V", "getApplication", "()Landroid/app/Application;", "create",
            "T", "Landroidx/lifecycle/ViewModel;", "modelClass", "Ljava/lang/Class;",
            "(Ljava/lang/Class;)Landroidx/lifecycle/ViewModel;", "app_release"})
    public static final class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;
        private final int category;

        public Factory(Application application, int category) {
            super();
            Intrinsics.checkParameterIsNotNull(application, "application");
            this.application = application;
            this.category = category;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
            return (T) new RingtoneListViewModel(this.application, this.category);
        }
    }

    public RingtoneRootCell getRingtoneRootCell() {
        return this.rootCell;
    }

    public RingtoneListViewModel(Application application, int category) {
        super(application);
        Intrinsics.checkParameterIsNotNull(application, "application");
        this.category = category;
        this.mTimestamp = System.currentTimeMillis();
        RingtoneRootCell ringtoneRootCell = (RingtoneRootCell) autoDispose((ListViewModelComponent) new RingtoneRootCell());

        @Metadata(mv = {1, 1, 15}, d1 = "\0\"\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\tH\n\u00a2\u0006\u0002\b\n\u00a8\u0006\u000b", d2 = {"<anonymous>",
                "", "<anonymous parameter 0>", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IListViewModel;",
                "view", "Landroid/view/View;", "operation", "", "item",
                "Lcom/tencent/blackkey/frontend/frameworks/cell/ICell;", "invoke",
                "com/tencent/qqmusiccall/frontend/usecase/home/viewmodel/RingtoneListViewModel$rootCell$1$1"})
        final class OnItemClick extends Lambda implements Function4 {
            @Override
            public Object invoke(Object listViewModel, Object view, Object operation, Object item) {
                return invoke((IListViewModel) listViewModel, (View) view, ((Number) operation).intValue(),
                        (ICell) item);
            }

            public final boolean invoke(IListViewModel listViewModel, View view, int operation, ICell item) {
                Intrinsics.checkParameterIsNotNull(listViewModel, "<anonymous parameter 0>");
                Intrinsics.checkParameterIsNotNull(view, "view");
                Intrinsics.checkParameterIsNotNull(item, "item");
                Disposable disposable = RingtoneCellOperationKt.tryRingtoneCellOperation$default(item, view, operation, 0, false, null, 28, null);
                if (disposable != null) {
                    access$addDisposable(RingtoneListViewModel.this, disposable);
                }
                return false;
            }

            OnItemClick() {
                super(4);
            }
        }
        ringtoneRootCell.setOperation((Function4) new OnItemClick());
        this.rootCell = ringtoneRootCell;
    }

    public static final Disposable access$addDisposable(RingtoneListViewModel viewModel, Disposable disposable) {
        return viewModel.autoDispose(disposable);
    }

    public static final void access$setMEof$p(RingtoneListViewModel viewModel, boolean mEof) {
        viewModel.mEof = mEof;
    }

    @Override
    public IListViewModel getRootCell() {
        return (IListViewModel) getRingtoneRootCell();
    }

    @Override
    public Single<FetchHomeMerged.Response> fetchCells(int page) {
        return fetch(page);
    }

    @Override
    public List<IItemViewModel> flatten(FetchHomeMerged.Response response, int page) {
        Intrinsics.checkParameterIsNotNull(response, "resp");
        ArrayList<IItemViewModel> cells = new ArrayList<>();
        if (response.getPgcSongListEntranceResponse() != null) {
            cells.add(new PgcSongListEntranceCell(response.getPgcSongListEntranceResponse()));
        }
        Iterable<RingCollectHolder> rings = (Iterable) response.getRingListResponse().getRings();
        Collection ringtoneItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(rings, 10));
        for (RingCollectHolder ring : rings) {
            ringtoneItems.add(new RingtoneItem(ring));
        }
        cells.addAll(ringtoneItems);
        return cells;
    }

    private final Single<FetchHomeMerged.Response> fetch(int page) {
        Single single = getContext().getUseCaseHandler().execute((SingleUseCase) new FetchHomeMerged(),
                (RequestValue) new FetchHomeRingList.Request(page, 50, this.category, this.mTimestamp)).doOnSuccess((Consumer) new Consumer() {
            @Override
            public void accept(Object response) {
                accept((FetchHomeMerged.Response) response);
            }

            public final void accept(FetchHomeMerged.Response response) {
                access$setMEof$p(RingtoneListViewModel.this, !response.getRingListResponse().getHasMore());
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "context.useCaseHandler.e\u2026ingListResponse.hasMore }");
        return single;
    }
}
