package com.tencent.blackkey.backend.frameworks.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.blackkey.backend.frameworks.login.LoginManager;
import com.tencent.blackkey.backend.frameworks.login.persistence.User;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.json.DigestKt;
import com.tencent.blackkey.log.AppLogger;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Metadata(mv = {1, 1, 16}, d1 = "\0F\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\b\u0005\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0011\u001a\u00020\u0012J\u0006\u0010\u0013\u001a\u00020\u0004J\f\u0010\u0014\u001a\b\u0012\u0004\u0012\u00020\u00040\u0015J\u0010\u0010\u0016\u001a\u00020\u00122\u0006\u0010\u0006\u001a\u00020\u0007H\u0016J\u0010\u0010\u0017\u001a\u00020\u00122\u0006\u0010\u0006\u001a\u00020\u0007H\u0016J\u000e\u0010\u0018\u001a\u00020\u00122\u0006\u0010\u0019\u001a\u00020\u0004R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\tX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u000bX\u0082D\u00a2\u0006\u0002\n\0R\u001e\u0010\f\u001a\u0012\u0012\u0004\u0012\u00020\u00040\rj\b\u0012\u0004\u0012\u00020\u0004`\u000eX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0010X\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006\u001a", d2 = {"Lcom/tencent/blackkey/backend/frameworks/search/SearchManager;", "Lcom/tencent/blackkey/common/frameworks/moduler/IManager;", "()V", "SPLITER", "", "SP_KEY_SEARCH_HISTORY", "context", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "jniInitiated", "", "max", "", "searchHistoryCache", "Ljava/util/ArrayList;", "Lkotlin/collections/ArrayList;", "searchHistorySp", "Landroid/content/SharedPreferences;", "clearSearchHistory", "", "generateSearchID", "getSearchHistory", "", "onCreate", "onDestroy", "pushSearchHistory", "query", "platform_release"})
public final class SearchManager implements IManager {

    private SharedPreferences searchHistorySp;
    private IModularContext context;
    private final String separator = "{@}";
    private final String searchHistoryKey = "SP_KEY_SEARCH_HISTORY";
    private final int max = 5;
    private final ArrayList<String> searchHistoryCache = new ArrayList<>();

    @Override
    public void onCreate(IModularContext context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        SharedPreferences sharedPreferences = context.getRootContext().getSharedPreferences("SearchManager", Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.rootContext.getS\u2026r\", Context.MODE_PRIVATE)");
        searchHistorySp = sharedPreferences;
    }

    public final List<String> getSearchHistory() {
        synchronized (searchHistoryCache) {
            if (searchHistoryCache.isEmpty()) {
                String stored = searchHistorySp.getString(searchHistoryKey, "");
                List<String> parts = StringsKt.split(stored, new String[]{separator}, false, 0);
                List<String> nonEmptyParts = new ArrayList<>();
                for (String part : parts) {
                    if (!TextUtils.isEmpty(part)) {
                        nonEmptyParts.add(part);
                    }
                }
                searchHistoryCache.addAll(CollectionsKt.take(nonEmptyParts, max));
            }
            return new ArrayList<>(searchHistoryCache);
        }
    }

    public final void pushSearchHistory(String query) {
        Intrinsics.checkParameterIsNotNull(query, "query");
        synchronized (searchHistoryCache) {
            getSearchHistory();
            searchHistoryCache.remove(query);
            searchHistoryCache.add(0, query);
            while (searchHistoryCache.size() > max) {
                searchHistoryCache.remove(searchHistoryCache.size() - 1);
            }

            searchHistorySp.edit().putString(searchHistoryKey, CollectionsKt.joinToString(searchHistoryCache, separator, "", "", -1, "...", null)).apply();
        }
    }

    public final void clearSearchHistory() {
        synchronized (searchHistoryCache) {
            searchHistoryCache.clear();
        }

        searchHistorySp.edit().clear().apply();
    }

    public final String generateSearchID() {
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
        long src = calendar.getTimeInMillis();
        calendar.set(calendar.get(Calendar.YEAR), 0, 1, 0, 0, 0);
        // milliseconds elapsed since the start of the current year
        long sinceYearStart = src - calendar.getTimeInMillis();
        User user = context.getManager(LoginManager.class).getCurrentUser();
        String uin = user != null ? user.getUin() : null;
        long uinValue = 0;
        try {
            if (!TextUtils.isEmpty(uin)) {
                uinValue = Long.parseLong(uin);
            }
        } catch (NumberFormatException e) {
            AppLogger.Companion.error("SearchManager", e, "failed to parse id in digits");
        }

        return DigestKt.toMD5(String.valueOf(sinceYearStart) + String.valueOf(uinValue));
    }

    @Override
    public void onDestroy(IModularContext context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

}
