package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.tencent.blackkey.backend.usecases.search.ClearSearchHistory;
import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.platform.TestApp;
import com.tencent.qqmusiccall.App;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.databinding.SearchActivityBindingImpl;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneItem;
import com.tencent.qqmusiccall.frontend.usecase.search.common.SearchTypes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;
import standin.server.TestNetwork;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SearchViewModelTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestNetwork.start("1001");
        // The search lists reach the app through App.get(): an App over the test application stands for it.
        TestApp.installApp();
        // One AppContext a process: its search history outlives a test.
        ClearSearchHistory clear = new ClearSearchHistory();
        clear.setRequestValues(new ClearSearchHistory.Request());
        clear.run().blockingGet();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        TestApp.uninstallApp();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private static <T> List<T> cells(List<ICell> items, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (ICell cell : items) {
            if (type.isInstance(cell)) {
                found.add(type.cast(cell));
            }
        }
        return found;
    }

    @Test
    public void typingSuggestsNamesAndASearchStaysInTheHistory() throws Exception {
        SearchViewModel viewModel = new SearchViewModel(RuntimeEnvironment.getApplication(), SearchTypes.TYPE_RING, null);
        List<ICell> items = viewModel.getRootCell().getItems();
        viewModel.getDisplayQuery().setValue("be");
        waitFor(() -> !cells(items, SearchSmartItemCell.class).isEmpty());
        List<String> hints = new ArrayList<>();
        for (SearchSmartItemCell cell : cells(items, SearchSmartItemCell.class)) {
            hints.add(cell.getTitle());
        }
        assertEquals(Arrays.asList("Morning Bell", "Bell Tower", "Happy Beat"), hints);

        viewModel.search("bell");
        waitFor(() -> Boolean.TRUE.equals(viewModel.getSearchActive().getValue()));
        assertEquals("bell", viewModel.getSearchRequest().getValue().getQuery());
        viewModel.getDisplayQuery().setValue("");
        waitFor(() -> !cells(items, SearchHistoryItemCell.class).isEmpty());
        assertEquals("bell", cells(items, SearchHistoryItemCell.class).get(0).getTitle());
        assertTrue(items.get(items.size() - 1) instanceof SearchDeleteHistoryItem);
    }

    @Test
    public void aSearchListsTheServersRingtonesAndOffersTheCorrectedWord() throws Exception {
        SearchContentListViewModel viewModel = new SearchContentListViewModel(RuntimeEnvironment.getApplication(),
                SearchTypes.TYPE_RING, null);
        List<ICell> items = viewModel.getRootCell().getItems();
        viewModel.search("bexll");
        waitFor(() -> Boolean.TRUE.equals(viewModel.getInSearchState().getValue()));
        // The corrected word's results come first with a hint that still searches the word as typed.
        SearchCorrectionCell hint = (SearchCorrectionCell) items.get(0);
        assertTrue(hint.getTitle().toString().contains("“bell”"));
        assertEquals("bexll", hint.getQuery());
        List<String> titles = new ArrayList<>();
        for (RingtoneItem cell : cells(items, RingtoneItem.class)) {
            titles.add(cell.getTitle().toString());
        }
        assertEquals(Arrays.asList("Morning Bell", "Bell Tower"), titles);
    }

    @Test
    public void theSearchScreenShowsSuggestionsUntilASearchThenItsResultsPages() throws Exception {
        SearchViewModel viewModel = new SearchViewModel(RuntimeEnvironment.getApplication(), SearchTypes.TYPE_RING, null);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme_Dark);
        View root = LayoutInflater.from(activity).inflate(R.layout.search_activity, null, false);
        SearchActivityBindingImpl binding = new SearchActivityBindingImpl(DataBindingUtil.getDefaultComponent(), root);
        binding.setLifecycleOwner(activity);
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.recyclerView.getVisibility());
        assertEquals(View.GONE, binding.viewPager.getVisibility());

        viewModel.search("bell");
        waitFor(() -> Boolean.TRUE.equals(viewModel.getSearchActive().getValue()));
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, binding.viewPager.getVisibility());
    }
}
