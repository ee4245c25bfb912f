package com.tencent.blackkey.frontend.frameworks.actionsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.platform.R;
import com.tencent.blackkey.platform.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ActionSheetTest {
    @Test
    public void iconCellShowsItsTitleAndATapClosesTheSheet() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActionSheetCells cells = new ActionSheetCells();
        cells.addItem(new ActionSheetIconItem(android.R.drawable.ic_menu_share, 0xff000000, "Share"));
        ActionSheet sheet = ActionSheetKt.showActionSheet(cells, activity);
        shadowOf(Looper.getMainLooper()).idle();

        View layout = sheet.findViewById(R.id.actionsheet_layout);
        RecyclerView list = (RecyclerView) ((ViewGroup) layout).getChildAt(0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, list.getChildCount());
        View cell = list.getChildAt(0);
        TextView title = (TextView) ((ViewGroup) cell).getChildAt(1);
        assertEquals("Share", title.getText().toString());

        assertTrue(sheet.isShowing());
        cell.performClick();
        assertFalse(sheet.isShowing());
    }
}
