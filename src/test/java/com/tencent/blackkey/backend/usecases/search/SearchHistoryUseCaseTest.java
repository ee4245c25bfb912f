package com.tencent.blackkey.backend.usecases.search;

import static org.junit.Assert.assertEquals;

import com.tencent.blackkey.backend.frameworks.search.SearchManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContextProvider;
import com.tencent.blackkey.platform.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SearchHistoryUseCaseTest {
    @Before
    public void emptyHistory() {
        // One AppContext a process: its search manager outlives a test.
        new ClearSearchHistory().execute(new ClearSearchHistory.Request()).blockingGet();
    }

    private List<String> history() {
        return new GetSearchHistoryUseCase().execute(new GetSearchHistoryUseCase.HistoryRequest()).blockingGet().getHistory();
    }

    private void save(String query) {
        new AddSearchHistoryUseCase().execute(new AddSearchHistoryUseCase.AddHistoryRequest(query)).blockingGet();
    }

    @Test
    public void searchesAreKeptNewestFirstAndCleared() {
        save("bell");
        save("rain");
        save("bell");
        assertEquals(Arrays.asList("bell", "rain"), history());
        new ClearSearchHistory().execute(new ClearSearchHistory.Request()).blockingGet();
        assertEquals(Collections.emptyList(), history());
    }

    @Test
    public void onlyTheFiveNewestAreKept() {
        for (String q : new String[]{"a", "b", "c", "d", "e", "f"}) {
            save(q);
        }
        assertEquals(Arrays.asList("f", "e", "d", "c", "b"), history());
    }

    @Test
    public void aSearchAfterARestartKeepsTheStoredHistory() {
        save("bell");
        save("rain");
        SearchManager restarted = new SearchManager();
        restarted.onCreate(((IModularContextProvider) RuntimeEnvironment.getApplication()).getModularContext());
        restarted.pushSearchHistory("wind");
        assertEquals(Arrays.asList("wind", "rain", "bell"), restarted.getSearchHistory());
    }
}
