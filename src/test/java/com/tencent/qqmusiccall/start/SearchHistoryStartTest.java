package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchHistoryItemCell;
import com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchViewModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/**
 * The search history from the start: each search is kept (newest first, a word searched again moves up, stored for
 * the next start), the clear button shows it, a tap on an entry searches it again, the row under it clears it (from the
 * screen too).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchHistoryStartTest extends HomeStart {
    @Test
    public void searchesAreKeptNewestFirstAndTheDeleteRowClearsThem() throws Exception {
        startHome();
        try {
            top().findViewById(R.id.homeSearchButton).performClick();
            settle();
            for (String word : new String[]{"bell", "rain", "bell"}) {
                EditText text = top().findViewById(R.id.searchText);
                text.setText(word);
                text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                settle();
            }
            top().findViewById(R.id.clearButton).performClick();
            settle();
            assertEquals(List.of("bell", "rain"), history());
            assertEquals("bell{@}rain", RuntimeEnvironment.getApplication()
                    .getSharedPreferences("SearchManager", Context.MODE_PRIVATE).getString("SP_KEY_SEARCH_HISTORY", ""));
            tap("rain");
            assertEquals("rain", ((EditText) top().findViewById(R.id.searchText)).getText().toString());
            top().findViewById(R.id.clearButton).performClick();
            settle();
            assertEquals(List.of("rain", "bell"), history());
            tap("清空搜索历史");
            assertEquals(List.of(), history());
            assertNull("the rows leave the screen", find(top().getWindow().getDecorView(), "rain"));
        } finally {
            server.stop();
        }
    }

    private List<String> history() {
        List<String> titles = new ArrayList<>();
        for (ICell cell : ViewModelProviders.of((FragmentActivity) top()).get(SearchViewModel.class).getRootCell().getItems()) {
            if (cell instanceof SearchHistoryItemCell) {
                titles.add(((SearchHistoryItemCell) cell).getTitle());
            }
        }
        return titles;
    }
}
