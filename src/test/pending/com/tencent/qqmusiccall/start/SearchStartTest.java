package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.qqmusiccall.ApplicationActivity;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.SplashActivity;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.BaseRingtoneItemCell;
import com.tencent.qqmusiccall.frontend.usecase.search.common.SearchFragment;
import com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchContentListViewModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import standin.server.StandInServer;

/** Search from the start: home's search button, then searches of the stand-in server's data. Own JVM (see app/pom.xml).
 * Pending: DoSearch answers, but no result cell reaches the tab's list yet (SearchContentListViewModel.searchInternal). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchStartTest {
    @Test
    public void searchFromHomeListsWhatTheServerHoldsForEachWordAndIgnoresAnEmptyQuery() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            FragmentActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            settle();
            for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                    ((DialogFragment) f).getDialog().findViewById(R.id.dialog_btn_positive).performClick();
                }
            }
            settle();
            Activity home = Robolectric.buildActivity(ApplicationActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            settle();
            home.findViewById(R.id.homeSearchButton).performClick();
            settle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            FragmentActivity search = (FragmentActivity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle();
            assertEquals(List.of("Morning Bell", "Bell Tower"), search(search, "bell"));
            assertEquals(List.of("Rain Drops"), search(search, "rain"));
            assertEquals(List.of("Rain Drops"), search(search, ""));
        } finally {
            server.stop();
        }
    }

    private static List<String> search(FragmentActivity activity, String word) throws Exception {
        EditText text = activity.findViewById(R.id.searchText);
        text.setText(word);
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        List<String> titles = new ArrayList<>();
        for (Fragment page : activity.getSupportFragmentManager().getFragments())
        for (Object cell : page instanceof SearchFragment ? ViewModelProviders.of(page).get(SearchContentListViewModel.class).getRootCell().getItems() : List.of()) {
            if (cell instanceof BaseRingtoneItemCell) {
                titles.add(((BaseRingtoneItemCell) cell).getTitle().toString());
            }
        }
        return titles;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
