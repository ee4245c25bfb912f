package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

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
 * Search from the start, signed in: the search page recommends rings three at a time (换一批 brings the next three, the
 * close button hides them); two words searched with the keyboard's search key (the ringtone tab lists what the
 * stand-in server holds for each, a row with its length), then an empty query: nothing is sent, the history shows instead.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchStartTest extends HomeStart {
    @Test
    public void searchFromHomeListsWhatTheServerHoldsForEachWordAndAnEmptyQueryShowsTheHistory() throws Exception {
        startHome();
        try {
            signInAsBob();
            top().findViewById(R.id.homeSearchButton).performClick();
            settle();
            View header = find(top().getWindow().getDecorView(), "基于QQ音乐「我喜欢」为你推荐");
            assertEquals("Morning Bell", shownRings().get(0));
            ((ViewGroup) header.getParent()).getChildAt(2).performClick();
            settle();
            assertEquals("Bell Tower", shownRings().get(0));
            ((ViewGroup) header.getParent()).getChildAt(1).performClick();
            settle();
            assertEquals(List.of(), shownRings());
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
            assertEquals(List.of("Night Owl"), search("owl"));
            assertNotNull("the row shows its length", find(top().getWindow().getDecorView(), "27秒"));
        } finally {
            server.stop();
        }
    }

    /** The ring titles the screen shows (of the data's first rings), top to bottom. */
    private List<String> shownRings() throws Exception {
        List<String> shown = new ArrayList<>();
        List<View> stack = new ArrayList<>(List.of(top().getWindow().getDecorView()));
        while (!stack.isEmpty()) {
            View view = stack.remove(0);
            String text = view instanceof TextView && view.isShown() ? ((TextView) view).getText().toString() : "";
            if (List.of("Morning Bell", "Sunrise Piano", "Rain Drops", "Bell Tower", "Ocean Waves", "Happy Beat", "Night Owl").contains(text)) {
                shown.add(text);
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                stack.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return shown;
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
