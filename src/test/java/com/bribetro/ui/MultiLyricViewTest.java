package com.bribetro.ui;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bribetro.R;
import com.bribetro.parser.LrcParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MultiLyricViewTest {

    @Test
    public void aNewSongsLyricIsLaidOutAgain() {
        MultiLyricView view = new MultiLyricView(RuntimeEnvironment.getApplication(), null);
        view.setLyric(new LrcParser("[00:00.00]one\n", null).parse(false));
        layout(view);
        View content = view.findViewById(R.id.inner_lyric_view);
        int oneLine = content.getHeight();
        assertTrue(oneLine > 0);

        view.setLyric(new LrcParser("[00:00.00]one\n[00:05.00]two\n[00:10.00]three\n", null).parse(false));
        layout(view);

        assertTrue(content.getHeight() >= 3 * oneLine);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 300);
    }
}
