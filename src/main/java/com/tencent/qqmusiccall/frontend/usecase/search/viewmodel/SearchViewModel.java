package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.blackkey.backend.frameworks.login.LoginManager;
import com.tencent.blackkey.backend.frameworks.search.SearchSession;
import com.tencent.blackkey.backend.frameworks.statistics.TrackerReportKt;
import com.tencent.blackkey.backend.usecases.search.ClearSearchHistory;
import com.tencent.blackkey.backend.usecases.search.GetSearchHistoryUseCase;
import com.tencent.blackkey.backend.usecases.search.AddSearchHistoryUseCase;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.json.TimeUtils;
import com.tencent.blackkey.frontend.adapters.viewmodel.BkViewModel;
import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.cell.PlayableMediaCell;
import com.tencent.blackkey.frontend.frameworks.cell.utils.LoadStateTransformer;
import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel;
import com.tencent.blackkey.backend.usecases.search.entity.SmartBoxResponse;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongHandle;
import com.tencent.qqmusiccall.backend.business.search.RingtoneRecommendUseCase;
import com.tencent.qqmusiccall.backend.usecase.search.FetchSearchSmartMatch;
import com.tencent.qqmusiccall.backend.statistics.events.AppEventId;
import com.tencent.qqmusiccall.backend.ringbusiness.RingCollectHolder;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneCellOperationKt;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneItem;
import com.tencent.qqmusiccall.frontend.usecase.search.common.SearchTypes;
import com.tencent.qqmusiccall.frontend.usecase.video.gson.VideoRing;
import com.tencent.qqmusiccall.frontend.utils.playback.PlaybackUtilsKt;
import com.tencent.tme.platform.preferences.BooleanPreferenceDelegate;
import com.tencent.tme.platform.preferences.SpFloatDelegate;
import com.tencent.tme.platform.preferences.SpIntDelegate;
import com.tencent.tme.platform.preferences.SpLongDelegate;
import com.tencent.tme.platform.preferences.SpSetDelegate;
import com.tencent.tme.platform.preferences.SpStringDelegate;
import com.tencent.tme.platform.preferences.SpValueDelegate;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u008a\u0001\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\u0002\b\b\n\u0002\u0010\u000b\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\t\u0018\0 N2\u00020\u00012\u00020\u0002:\u0003NOPB\u001f\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\b\u0010\u0007\u001a\u0004\u0018\u00010\b\u00a2\u0006\u0002\u0010\tJ\b\u0010;\u001a\u00020<H\u0002J\b\u0010=\u001a\u00020)H\u0002J \u0010>\u001a\u0002062\u0006\u0010?\u001a\u00020\f2\u0006\u0010@\u001a\u00020A2\u0006\u0010B\u001a\u00020CH\u0002J\b\u0010D\u001a\u00020<H\u0014J\u0010\u0010E\u001a\u00020<2\u0006\u0010?\u001a\u00020\fH\u0002J\u0010\u0010F\u001a\u00020<2\u0006\u0010G\u001a\u00020HH\u0002J\u0010\u0010I\u001a\u00020<2\u0006\u0010?\u001a\u00020\fH\u0016J\b\u0010J\u001a\u00020<H\u0002J2\u0010K\u001a\u00020<2\u0006\u0010?\u001a\u00020\f2\u0006\u0010L\u001a\u00020\"2\u0006\u0010@\u001a\u00020A2\u0006\u0010B\u001a\u00020C2\b\u0010M\u001a\u0004\u0018\u00010HH\u0002R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u001a\u0010\n\u001a\b\u0012\u0004\u0012\u00020\f0\u000bX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000eR\u0010\u0010\u000f\u001a\u0004\u0018\u00010\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001a\u0010\u0011\u001a\b\u0012\u0004\u0012\u00020\f0\u000bX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0012\u0010\u000eR\u0017\u0010\u0013\u001a\b\u0012\u0004\u0012\u00020\u00140\u000b\u00a2\u0006\b\n\0\u001a\u0004\b\u0015\u0010\u000eR\u0014\u0010\u0016\u001a\b\u0012\u0004\u0012\u00020\f0\u0017X\u0082\u0004\u00a2\u0006\u0002\n\0R+\u0010\u001a\u001a\u00020\u00192\u0006\u0010\u0018\u001a\u00020\u00198B@BX\u0082\u008e\u0002\u00a2\u0006\u0012\n\u0004\b\u001f\u0010 \u001a\u0004\b\u001b\u0010\u001c\"\u0004\b\u001d\u0010\u001eR\u0017\u0010!\u001a\b\u0012\u0004\u0012\u00020\"0\u000b\u00a2\u0006\b\n\0\u001a\u0004\b#\u0010\u000eR+\u0010$\u001a\u00020\u00192\u0006\u0010\u0018\u001a\u00020\u00198B@BX\u0082\u008e\u0002\u00a2\u0006\u0012\n\u0004\b'\u0010 \u001a\u0004\b%\u0010\u001c\"\u0004\b&\u0010\u001eR\u001b\u0010(\u001a\u00020)8FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b,\u0010-\u001a\u0004\b*\u0010+R\u0017\u0010.\u001a\b\u0012\u0004\u0012\u00020/0\u000b\u00a2\u0006\b\n\0\u001a\u0004\b0\u0010\u000eR\u001a\u0010\u0005\u001a\u00020\u0006X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b1\u00102\"\u0004\b3\u00104R\u0010\u00105\u001a\u0004\u0018\u000106X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0017\u00107\u001a\b\u0012\u0004\u0012\u00020\"0\u0017\u00a2\u0006\b\n\0\u001a\u0004\b8\u00109R\u000e\u0010:\u001a\u00020\fX\u0082D\u00a2\u0006\u0002\n\0\u00a8\u0006Q", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/search/viewmodel/SearchViewModel;",
        "Lcom/tencent/blackkey/frontend/adapters/viewmodel/BkViewModel;",
        "Lcom/tencent/qqmusiccall/frontend/usecase/search/viewmodel/ISearchViewModel;", "application",
        "Landroid/app/Application;", "searchType",
        "Lcom/tencent/qqmusiccall/frontend/usecase/search/common/SearchTypes;", "customization",
        "Lcom/tencent/qqmusiccall/frontend/usecase/search/viewmodel/SearchCustomization;",
        "(Landroid/app/Application;Lcom/tencent/qqmusiccall/frontend/usecase/search/common/SearchTypes;Lcom/tencent/qqmusiccall/frontend/usecase/search/viewmodel/SearchCustomization;)V",
        "displayQuery", "Landroidx/lifecycle/MutableLiveData;", "", "getDisplayQuery",
        "()Landroidx/lifecycle/MutableLiveData;", "disposable", "Lio/reactivex/disposables/Disposable;", "finalQuery",
        "getFinalQuery", "finishResult",
        "Lcom/tencent/qqmusiccall/frontend/usecase/search/viewmodel/SearchViewModel$SelectedItems;", "getFinishResult",
        "questQuery", "Landroidx/lifecycle/MediatorLiveData;", "<set-?>", "", "recommendLastId", "getRecommendLastId",
        "()J", "setRecommendLastId", "(J)V", "recommendLastId$delegate",
        "Lcom/tencent/tme/platform/tools/sp/contracts/SpValueDelegate;", "refreshingRecommend", "",
        "getRefreshingRecommend", "ringtoneRecommendCloseTimestamp", "getRingtoneRecommendCloseTimestamp",
        "setRingtoneRecommendCloseTimestamp", "ringtoneRecommendCloseTimestamp$delegate", "rootCell",
        "Lcom/tencent/qqmusiccall/frontend/usecase/search/viewmodel/SearchRootCell;", "getRootCell",
        "()Lcom/tencent/qqmusiccall/frontend/usecase/search/viewmodel/SearchRootCell;", "rootCell$delegate",
        "Lkotlin/Lazy;", "searchRequest",
        "Lcom/tencent/qqmusiccall/frontend/usecase/search/viewmodel/SearchViewModel$SearchRequest;", "getSearchRequest",
        "getSearchType", "()Lcom/tencent/qqmusiccall/frontend/usecase/search/common/SearchTypes;", "setSearchType",
        "(Lcom/tencent/qqmusiccall/frontend/usecase/search/common/SearchTypes;)V", "session",
        "Lcom/tencent/blackkey/backend/frameworks/search/SearchSession;", "showContentList", "getShowContentList",
        "()Landroidx/lifecycle/MediatorLiveData;", "spName", "clearHistory", "", "createRootCell", "ensureSession",
        "query", "type", "Lcom/tencent/blackkey/backend/frameworks/search/SearchSession$SearchReportType;", "place",
        "Lcom/tencent/blackkey/backend/frameworks/search/SearchSession$SearchReportPlace;", "onCleared", "quickSearch",
        "reportSearchItem", "item", "Lcom/tencent/qqmusiccall/frontend/usecase/search/viewmodel/SearchItemRecordable;",
        "search", "searchHistory", "searchInternal", "needCorrection", "recordable", "Companion", "SearchRequest",
        "SelectedItems", "app_release"})
public final class SearchViewModel extends BkViewModel implements ISearchViewModel {

    static final KProperty[] $$delegatedProperties = {
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(SearchViewModel.class), "recommendLastId",
                    "getRecommendLastId()J")),
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(SearchViewModel.class), "ringtoneRecommendCloseTimestamp",
                    "getRingtoneRecommendCloseTimestamp()J")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(SearchViewModel.class), "rootCell",
                    "getRootCell()Lcom/tencent/qqmusiccall/frontend/usecase/search/viewmodel/SearchRootCell;"))};

    public static final Companion companion = new Companion();

    private Disposable disposable;

    private SearchSession session;

    @NotNull
    private SearchTypes searchType;

    private final SearchCustomization customization;

    private final String spName;

    private final SpValueDelegate recommendLastId$delegate;

    private final SpValueDelegate ringtoneRecommendCloseTimestamp$delegate;

    private final Lazy rootCell$delegate;

    private final MutableLiveData<String> displayQuery;

    private final MutableLiveData<String> finalQuery;

    private final MediatorLiveData<String> questQuery;

    private final MutableLiveData<SearchRequest> searchRequest;

    private final MediatorLiveData<Boolean> showContentList;

    private final MutableLiveData<Boolean> refreshingRecommend;

    private final MutableLiveData<SelectedItems> finishResult;

    public SearchViewModel(@NotNull Application application, @NotNull SearchTypes searchType,
            @Nullable SearchCustomization customization) {
        super(application);
        this.searchType = searchType;
        this.customization = customization;
        this.spName = "SearchViewModel";

        // Preference-backed property delegates; the branch is chosen by the stored value type (Long).
        Context lastIdContext = (Context) getContext();
        String lastIdSpName = this.spName;
        Long defaultValue = 0L;
        String key = null;
        SpValueDelegate lastIdDelegate;
        if (Long.class.isAssignableFrom(Boolean.class)) {
            lastIdDelegate = new BooleanPreferenceDelegate(() -> lastIdContext, lastIdSpName,
                    (Boolean) (Object) defaultValue, key);
        } else if (Long.class.isAssignableFrom(Integer.class)) {
            lastIdDelegate = new SpIntDelegate(() -> lastIdContext, lastIdSpName,
                    (Integer) (Object) defaultValue, key);
        } else if (Long.class.isAssignableFrom(Long.class)) {
            lastIdDelegate = new SpLongDelegate(() -> lastIdContext, lastIdSpName, defaultValue, key);
        } else if (Long.class.isAssignableFrom(Float.class)) {
            lastIdDelegate = new SpFloatDelegate(() -> lastIdContext, lastIdSpName,
                    (Float) (Object) defaultValue, key);
        } else if (Long.class.isAssignableFrom(String.class)) {
            lastIdDelegate = new SpStringDelegate(() -> lastIdContext, lastIdSpName,
                    (String) (Object) (!((Object) defaultValue instanceof String) ? null : defaultValue), key);
        } else {
            if (!Long.class.isAssignableFrom(Set.class)) {
                throw new IllegalArgumentException("unsupported type: " + String.valueOf(Long.class));
            }
            lastIdDelegate = new SpSetDelegate(() -> lastIdContext, lastIdSpName,
                    (Set) (Object) (!((Object) defaultValue instanceof Set) ? null : defaultValue), key);
        }
        recommendLastId$delegate = lastIdDelegate;

        Context closeTimestampContext = (Context) getContext();
        String closeTimestampSpName = this.spName;
        SpValueDelegate closeTimestampDelegate;
        if (Long.class.isAssignableFrom(Boolean.class)) {
            closeTimestampDelegate = new BooleanPreferenceDelegate(() -> closeTimestampContext, closeTimestampSpName,
                    (Boolean) (Object) defaultValue, key);
        } else if (Long.class.isAssignableFrom(Integer.class)) {
            closeTimestampDelegate = new SpIntDelegate(() -> closeTimestampContext, closeTimestampSpName,
                    (Integer) (Object) defaultValue, key);
        } else if (Long.class.isAssignableFrom(Long.class)) {
            closeTimestampDelegate = new SpLongDelegate(() -> closeTimestampContext, closeTimestampSpName,
                    defaultValue, key);
        } else if (Long.class.isAssignableFrom(Float.class)) {
            closeTimestampDelegate = new SpFloatDelegate(() -> closeTimestampContext, closeTimestampSpName,
                    (Float) (Object) defaultValue, key);
        } else if (Long.class.isAssignableFrom(String.class)) {
            closeTimestampDelegate = new SpStringDelegate(() -> closeTimestampContext, closeTimestampSpName,
                    (String) (Object) (!((Object) defaultValue instanceof String) ? null : defaultValue), key);
        } else {
            if (!Long.class.isAssignableFrom(Set.class)) {
                throw new IllegalArgumentException("unsupported type: " + String.valueOf(Long.class));
            }
            closeTimestampDelegate = new SpSetDelegate(() -> closeTimestampContext, closeTimestampSpName,
                    (Set) (Object) (!((Object) defaultValue instanceof Set) ? null : defaultValue), key);
        }
        ringtoneRecommendCloseTimestamp$delegate = closeTimestampDelegate;

        rootCell$delegate = LazyKt.lazy(
                () -> createComponent(() -> createRootCell()));
        displayQuery = new MutableLiveData<>();
        finalQuery = new MutableLiveData<>();
        MediatorLiveData<String> questQuery = new MediatorLiveData<>();
        questQuery.addSource(getDisplayQuery(), value -> questQuery.setValue(value));
        this.questQuery = questQuery;
        searchRequest = new MutableLiveData<>();
        MediatorLiveData<Boolean> showContentList = new MediatorLiveData<>();
        showContentList.addSource(searchRequest, request -> showContentList.setValue(true));
        showContentList.addSource(this.questQuery, query -> {
            SearchRequest request = searchRequest.getValue();
            showContentList.setValue(request != null && TextUtils.equals(request.getQuery(), query));
        });
        this.showContentList = showContentList;
        refreshingRecommend = new MutableLiveData<>();
        finishResult = new MutableLiveData<>();
        loadHistory();
        this.questQuery.observeForever(query -> {
            if (TextUtils.isEmpty(query)) {
                session = null;
                loadHistory();
            } else {
                loadSuggestions(query);
            }
        });
    }

    @NotNull
    public final SearchTypes getSearchType() {
        return searchType;
    }

    public final void setSearchType(@NotNull SearchTypes searchType) {
        this.searchType = searchType;
    }

    @Override
    @NotNull
    public MutableLiveData<String> getDisplayQuery() {
        return displayQuery;
    }

    @Override
    @NotNull
    public MutableLiveData<String> getFinalQuery() {
        return finalQuery;
    }

    @NotNull
    public final MutableLiveData<SearchRequest> getSearchRequest() {
        return searchRequest;
    }

    @NotNull
    public final MediatorLiveData<Boolean> getShowContentList() {
        return showContentList;
    }

    @NotNull
    public final MutableLiveData<Boolean> getRefreshingRecommend() {
        return refreshingRecommend;
    }

    @NotNull
    public final MutableLiveData<SelectedItems> getFinishResult() {
        return finishResult;
    }

    // The layout's searchActive: the results pager shows in place of the history and suggestions.
    @NotNull
    public final MediatorLiveData<Boolean> getSearchActive() {
        return showContentList;
    }

    @Override
    public void search(@NotNull String query) {
        searchInternal(query, true, SearchSession.SearchReportType.Txt, SearchSession.SearchReportPlace.Keyboard,
                null);
    }

    public void quickSearch(@NotNull String query) {
        searchInternal(query, true, SearchSession.SearchReportType.Txt, SearchSession.SearchReportPlace.Keyboard,
                null);
    }

    private final void loadSuggestions(final String query) {
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        getRootCell().clear();
        if (!FetchSearchSmartMatch.Companion.isApplicable(searchType)) {
            return;
        }
        this.disposable = getContext().getUseCaseHandler()
                .execute(new FetchSearchSmartMatch(), new FetchSearchSmartMatch.FetchSearchSmartMatchArgs(
                        ensureSession(query, SearchSession.SearchReportType.Txt,
                                SearchSession.SearchReportPlace.Smart), 10, searchType))
                .map(response -> {
                    List<SearchSmartItemCell> cells = new ArrayList<>();
                    for (SmartBoxResponse.SmartBoxItem suggestion : response.getBody().getItems()) {
                        cells.add(new SearchSmartItemCell(suggestion.getHint()));
                    }
                    return cells;
                })
                .toObservable()
                .compose(new LoadStateTransformer<>(getRootCell().getLoadState(), null))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> IListViewModel.setItems$default(getRootCell(), (List) list, null, 2, null),
                        error -> {
                        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private final SearchRootCell createRootCell() {
        SearchRootCell rootCell = new SearchRootCell(true, customization);
        Function4<IListViewModel, View, Integer, ICell, Boolean> operationHandler = (listViewModel, v, operation,
                item) -> {
            SearchCustomization customization = this.customization;
            if (customization == null || !customization.onItemOperation(v, operation, item, getFinishResult())) {
                Disposable operationDisposable = RingtoneCellOperationKt.tryRingtoneCellOperation$default(item, v, operation, 0,
                        false, null, 28, null);
                if (operationDisposable != null) {
                    autoDispose(operationDisposable);
                }
                if (operation == 99) {
                    if (item instanceof SearchHistoryItemCell) {
                        MutableLiveData<String> displayQuery = getDisplayQuery();
                        SearchHistoryItemCell historyCell = (SearchHistoryItemCell) item;
                        displayQuery.setValue(historyCell.getTitle());
                        searchInternal(historyCell.getTitle(), true, SearchSession.SearchReportType.Txt,
                                SearchSession.SearchReportPlace.History, (SearchItemRecordable) item);
                    } else if (item instanceof SearchSmartItemCell) {
                        MutableLiveData<String> displayQuery = getDisplayQuery();
                        SearchSmartItemCell smartCell = (SearchSmartItemCell) item;
                        displayQuery.setValue(smartCell.getTitle());
                        searchInternal(smartCell.getTitle(), true, SearchSession.SearchReportType.Txt,
                                SearchSession.SearchReportPlace.Smart, (SearchItemRecordable) item);
                    } else if (item instanceof PlayableMediaCell) {
                        autoDispose(PlaybackUtilsKt.togglePlay((PlayableMediaCell) item, v, 0, false, 6, null)
                                .subscribe(result -> {
                                }, error -> {
                                }));
                    } else if (item instanceof SearchDeleteHistoryItem) {
                        clearHistory();
                    }
                } else if (operation == 93) {
                    if (item instanceof SearchRecommendHeader) {
                        TrackerReportKt.report$default(new AppEventId.SearchRecommendRingtoneExposure(), v.getContext(), false,
                                false, 6, null);
                    }
                } else if (operation == SearchCellOp.Companion.getClearHistory()) {
                    clearHistory();
                } else if (operation == SearchCellOp.Companion.getCloseRingtoneRecommend()) {
                    setRingtoneRecommendCloseTimestamp(System.currentTimeMillis());
                    TrackerReportKt.report$default(
                            new AppEventId.SearchRecommendOperation(AppEventId.SearchRecommendOperation.Op.Close), v.getContext(),
                            false, false, 6, null);
                    if (!getRootCell().getItems().isEmpty()) {
                        List<ICell> cells = getRootCell().getItems();
                        int headerIndex = -1;
                        for (int index = 0; index < cells.size(); index++) {
                            if (cells.get(index) instanceof SearchRecommendHeader) {
                                headerIndex = index;
                                break;
                            }
                        }
                        // Drop the recommendation header and everything after it.
                        if (headerIndex >= 0) {
                            cells.subList(headerIndex, cells.size()).clear();
                        }
                        return true;
                    }
                } else if (operation == SearchCellOp.Companion.getRefreshRingtoneRecommend()) {
                    TrackerReportKt.report$default(
                            new AppEventId.SearchRecommendOperation(AppEventId.SearchRecommendOperation.Op.Refresh),
                            v.getContext(), false, false, 6, null);
                    SearchRecommendHeader header = !(item instanceof SearchRecommendHeader) ? null
                            : (SearchRecommendHeader) item;
                    if (header != null) {
                        ObservableBoolean refreshing = header.getRefreshing();
                        if (refreshing != null) {
                            refreshing.set(true);
                        }
                    }
                    getRefreshingRecommend().postValue(true);
                    autoDispose(getContext().getUseCaseHandler()
                            .execute(new RingtoneRecommendUseCase(),
                                    new RingtoneRecommendUseCase.Request(getRecommendLastId()))
                            .map(response -> {
                                setRecommendLastId(response.getLastId());
                                List<IItemViewModel> list;
                                if (!response.getRings().isEmpty()) {
                                    List<IItemViewModel> ringCells = new ArrayList<>();
                                    for (RingCollectHolder ring : response.getRings()) {
                                        ringCells.add(new RingtoneItem(ring));
                                    }
                                    list = ringCells;
                                } else {
                                    list = CollectionsKt.emptyList();
                                }
                                return list;
                            })
                            .doFinally(() -> {
                                SearchRecommendHeader finishedHeader = !(item instanceof SearchRecommendHeader) ? null
                                        : (SearchRecommendHeader) item;
                                if (finishedHeader != null) {
                                    ObservableBoolean refreshing = finishedHeader.getRefreshing();
                                    if (refreshing != null) {
                                        refreshing.set(false);
                                    }
                                }
                                getRefreshingRecommend().postValue(false);
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(list -> {
                                List<ICell> cells = getRootCell().getItems();
                                int headerIndex = -1;
                                for (int index = 0; index < cells.size(); index++) {
                                    if (cells.get(index) instanceof SearchRecommendHeader) {
                                        headerIndex = index;
                                        break;
                                    }
                                }
                                // Replace the rows after the recommendation header with the refreshed ones.
                                if (headerIndex >= 0) {
                                    int firstRing = headerIndex + 1;
                                    cells.subList(firstRing, cells.size()).clear();
                                    getRootCell().addAll(list);
                                }
                            }, error -> {
                            }));
                }
            }
            return true;
        };
        rootCell.setOperation(operationHandler);
        return rootCell;
    }

    private final void loadHistory() {
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        getRootCell().clear();
        Single<List<IItemViewModel>> history = getContext().getUseCaseHandler()
                .execute(new GetSearchHistoryUseCase(), new GetSearchHistoryUseCase.HistoryRequest())
                .map(response -> {
                    List<IItemViewModel> cells = new ArrayList<>();
                    if (!response.getHistory().isEmpty()) {
                        cells.add(new SearchHistoryHeader("搜索历史"));
                        for (String query : response.getHistory()) {
                            cells.add(new SearchHistoryItemCell(query));
                        }
                        cells.add(new SearchDeleteHistoryItem());
                    }
                    return cells;
                });
        Single<List<IItemViewModel>> recommend;
        // Recommendations need a login, are not shown for song search, and stay hidden for a week after closing.
        if (AppContext.Companion.getInstance().getManager(LoginManager.class).isLoggedIn()
                && searchType != SearchTypes.TYPE_SONG
                && System.currentTimeMillis() - getRingtoneRecommendCloseTimestamp() >= TimeUtils.daysToMillis(7)) {
            recommend = getContext().getUseCaseHandler()
                    .execute(new RingtoneRecommendUseCase(),
                            new RingtoneRecommendUseCase.Request(getRecommendLastId()))
                    .map(response -> {
                        setRecommendLastId(response.getLastId());
                        List<IItemViewModel> list;
                        if (!response.getRings().isEmpty()) {
                            List<IItemViewModel> cells = new ArrayList<>();
                            cells.add(new SearchRecommendHeader(
                                    "\u57fa\u4e8eQQ\u97f3\u4e50\u300c\u6211\u559c\u6b22\u300d\u4e3a\u4f60\u63a8\u8350"));
                            for (RingCollectHolder ring : response.getRings()) {
                                cells.add(new RingtoneItem(ring));
                            }
                            list = cells;
                        } else {
                            list = CollectionsKt.emptyList();
                        }
                        return list;
                    })
                    .doOnError(error -> {
                    })
                    .onErrorReturnItem(CollectionsKt.emptyList());
        } else {
            recommend = Single.just(CollectionsKt.emptyList());
        }
        this.disposable = history.concatWith(recommend)
                .toObservable()
                .compose(new LoadStateTransformer<>(getRootCell().getLoadState(), null))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> getRootCell().addAll(list), error -> {
                });
    }

    private final void clearHistory() {
        autoDispose(getContext().getUseCaseHandler()
                .execute(new ClearSearchHistory(), new ClearSearchHistory.Request())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    SearchRootCell rootCell = getRootCell();
                    List<ICell> historyCells = new ArrayList<>();
                    for (ICell cell : getRootCell().getItems()) {
                        if (cell instanceof SearchHistoryItemCell || cell instanceof SearchDeleteHistoryItem
                                || cell instanceof SearchHistoryHeader) {
                            historyCells.add(cell);
                        }
                    }
                    // One by one: the list tells the screen of each removal (its removeAll tells it nothing).
                    historyCells.forEach(rootCell.getItems()::remove);
                }, error -> {
                }));
    }

    private final void searchInternal(String query, boolean needCorrection, SearchSession.SearchReportType type,
            SearchSession.SearchReportPlace place, SearchItemRecordable recordable) {
        getFinalQuery().postValue(query);
        getRootCell().clear();
        searchRequest.postValue(new SearchRequest(query, needCorrection, type, place, recordable));
        getContext().getUseCaseHandler()
                .execute(new AddSearchHistoryUseCase(), new AddSearchHistoryUseCase.AddHistoryRequest(query))
                .subscribe(response -> {
                }, error -> {
                });
    }

    private final SearchSession ensureSession(String query, SearchSession.SearchReportType type,
            SearchSession.SearchReportPlace place) {
        SearchSession session = this.session;
        if (session == null) {
            this.session = SearchSession.Companion.create(
                    (IModularContext) getContext(), query, type, place, false);
        } else {
            session.update(query, type, place);
        }
        return this.session;
    }

    private final long getRecommendLastId() {
        return ((Number) recommendLastId$delegate.getValue(this, $$delegatedProperties[0])).longValue();
    }

    private final void setRecommendLastId(long lastId) {
        recommendLastId$delegate.setValue(this, $$delegatedProperties[0], Long.valueOf(lastId));
    }

    private final long getRingtoneRecommendCloseTimestamp() {
        return ((Number) ringtoneRecommendCloseTimestamp$delegate.getValue(this, $$delegatedProperties[1]))
                .longValue();
    }

    private final void setRingtoneRecommendCloseTimestamp(long timestamp) {
        ringtoneRecommendCloseTimestamp$delegate.setValue(this, $$delegatedProperties[1], Long.valueOf(timestamp));
    }

    @NotNull
    public final SearchRootCell getRootCell() {
        return (SearchRootCell) rootCell$delegate.getValue();
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\f\u0018\u00002\u00020\u0001B/\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\u0006\u0010\b\u001a\u00020\t\u0012\b\u0010\n\u001a\u0004\u0018\u00010\u000b\u00a2\u0006\u0002\u0010\fR\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000eR\u0011\u0010\b\u001a\u00020\t\u00a2\u0006\b\n\0\u001a\u0004\b\u000f\u0010\u0010R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u0012R\u0013\u0010\n\u001a\u0004\u0018\u00010\u000b\u00a2\u0006\b\n\0\u001a\u0004\b\u0013\u0010\u0014R\u0011\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\u0015\u0010\u0016\u00a8\u0006\u0017", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/search/viewmodel/SearchViewModel$SearchRequest;",
            "", "query", "", "needCorrection", "", "type",
            "Lcom/tencent/blackkey/backend/frameworks/search/SearchSession$SearchReportType;", "place",
            "Lcom/tencent/blackkey/backend/frameworks/search/SearchSession$SearchReportPlace;", "recordable",
            "Lcom/tencent/qqmusiccall/frontend/usecase/search/viewmodel/SearchItemRecordable;",
            "(Ljava/lang/String;ZLcom/tencent/blackkey/backend/frameworks/search/SearchSession$SearchReportType;Lcom/tencent/blackkey/backend/frameworks/search/SearchSession$SearchReportPlace;Lcom/tencent/qqmusiccall/frontend/usecase/search/viewmodel/SearchItemRecordable;)V",
            "getNeedCorrection", "()Z", "getPlace",
            "()Lcom/tencent/blackkey/backend/frameworks/search/SearchSession$SearchReportPlace;", "getQuery",
            "()Ljava/lang/String;", "getRecordable",
            "()Lcom/tencent/qqmusiccall/frontend/usecase/search/viewmodel/SearchItemRecordable;", "getType",
            "()Lcom/tencent/blackkey/backend/frameworks/search/SearchSession$SearchReportType;", "app_release"})
    public static final class SearchRequest {
        @NotNull
        private final String query;
        private final boolean needCorrection;
        @NotNull
        private final SearchSession.SearchReportType type;
        @NotNull
        private final SearchSession.SearchReportPlace place;
        @Nullable
        private final SearchItemRecordable recordable;

        @NotNull
        public final String getQuery() {
            return query;
        }

        public final boolean getNeedCorrection() {
            return needCorrection;
        }

        @NotNull
        public final SearchSession.SearchReportType getType() {
            return type;
        }

        @NotNull
        public final SearchSession.SearchReportPlace getPlace() {
            return place;
        }

        @Nullable
        public final SearchItemRecordable getRecordable() {
            return recordable;
        }

        public SearchRequest(@NotNull String query, boolean needCorrection,
                @NotNull SearchSession.SearchReportType type, @NotNull SearchSession.SearchReportPlace place,
                @Nullable SearchItemRecordable recordable) {
            super();
            this.query = query;
            this.needCorrection = needCorrection;
            this.type = type;
            this.place = place;
            this.recordable = recordable;
        }
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001B!\u0012\f\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003\u0012\f\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00060\u0003\u00a2\u0006\u0002\u0010\u0007R\u0017\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\tR\u0017\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00060\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\t\u00a8\u0006\u000b", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/search/viewmodel/SearchViewModel$SelectedItems;",
            "Ljava/io/Serializable;", "songInfo", "", "Lcom/tencent/component/song/SongHandle;", "videoInfo",
            "Lcom/tencent/qqmusiccall/frontend/usecase/video/gson/VideoRing;", "(Ljava/util/List;Ljava/util/List;)V",
            "getSongInfo", "()Ljava/util/List;", "getVideoInfo", "app_release"})
    public static final class SelectedItems implements Serializable {
        @NotNull
        private final List<SongHandle> songInfo;
        @NotNull
        private final List<VideoRing> videoInfo;

        @NotNull
        public final List<SongHandle> getSongInfo() {
            return songInfo;
        }

        public SelectedItems(@NotNull List<? extends SongHandle> songInfo, @NotNull List<VideoRing> videoInfo) {
            super();
            this.songInfo = (List<SongHandle>) songInfo;
            this.videoInfo = videoInfo;
        }
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/search/viewmodel/SearchViewModel$Companion;",
            "", "()V", "TAG", "", "app_release"})
    public static final class Companion {

        private Companion() {
            super();
        }
    }
}
