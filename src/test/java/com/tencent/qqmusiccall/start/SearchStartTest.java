package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.BaseRingtoneItemCell;
import com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchContentListViewModel;
import com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchHistoryItemCell;
import com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchViewModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Search from the start: home's search button, two words searched with the keyboard's search key (the ringtone tab
 * lists what the stand-in server holds for each), then an empty query: nothing is sent, the history shows instead.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchStartTest extends HomeStart {
    @Test
    public void searchFromHomeListsWhatTheServerHoldsForEachWordAndAnEmptyQueryShowsTheHistory() throws Exception {
        startHome();
        try {
            top().findViewById(R.id.homeSearchButton).performClick();
            settle();
            assertEquals(List.of("Morning Bell", "Bell Tower"), search("bell"));
            assertEquals(List.of("Rain Drops"), search("rain"));
            int sent = server.calls().size();
            search("");
            assertEquals("no search sent", sent, server.calls().size());
            List<String> history = new ArrayList<>();
            for (ICell cell : ViewModelProviders.of((FragmentActivity) top()).get(SearchViewModel.class).getRootCell().getItems()) {
                if (cell instanceof SearchHistoryItemCell) {
                    history.add(((SearchHistoryItemCell) cell).getTitle());
                }
            }
            assertEquals(List.of("rain", "bell"), history);
        } finally {
            server.stop();
        }
    }

    /** Types the word, presses the keyboard's search key: the titles the ringtone tab lists. */
    private List<String> search(String word) throws Exception {
        EditText text = top().findViewById(R.id.searchText);
        text.setText(word);
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        List<String> titles = new ArrayList<>();
        Fragment tab = ((FragmentActivity) top()).getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        for (ICell cell : ViewModelProviders.of(tab).get(SearchContentListViewModel.class).getRootCell().getItems()) {
            if (cell instanceof BaseRingtoneItemCell) {
                titles.add(((BaseRingtoneItemCell) cell).getTitle().toString());
            }
        }
        return titles;
    }
}
