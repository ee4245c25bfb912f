package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/** From the start: a category the server holds no rings for (New) shows no rows and the list's empty state (its word). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeEmptyCategoryTest extends HomeStart {
    @Test
    public void anEmptyCategoryShowsTheEmptyState() throws Exception {
        startHome();
        try {
            tap("New");
            List<LoadStateView> states = new ArrayList<>();
            collect(top().getWindow().getDecorView(), states);
            // One page of the pager is empty: its list has no rows and its state view shows Empty.
            int empty = 0;
            for (LoadStateView state : states) {
                if (state.getLoadState() instanceof LoadStateView.LoadState.Empty) {
                    empty++;
                    assertEquals(View.VISIBLE, state.getVisibility());
                    assertNotNull("the empty state's word", find(state, "暂无内容"));
                    RecyclerView list = findList((ViewGroup) state.getParent());
                    assertEquals(0, list.getAdapter().getItemCount());
                }
            }
            assertEquals(1, empty);
        } finally {
            server.stop();
        }
    }

    private static void collect(View view, List<LoadStateView> out) {
        if (view instanceof LoadStateView) {
            out.add((LoadStateView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static RecyclerView findList(ViewGroup page) {
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) page.getChildAt(i);
            }
        }
        return null;
    }
}
