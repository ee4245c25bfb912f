package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqmusiccall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/**
 * From the start: a home ring set as the phone ringtone; the user tab's current ringtone lists each kind with what is
 * set and the count of contacts with a ringtone of their own; the call kind opens its saved ringtones with the one in
 * use checked, and a tap on the system default puts the system's ringtone back.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CurrentRingtoneStartTest extends ProfileStart {
    @Test
    public void theCurrentRingtoneListsEachKindAndOpensItsRingtones() throws Exception {
        startUserTab();
        try {
            screens.get(1).findViewById(R.id.main_tab_home).performClick();
            settle();
            tap("设铃声");
            tap("设为来电铃声");
            settle();
            screens.get(1).findViewById(R.id.main_tab_user).performClick();
            settle();

            tap("正在使用");
            for (String kind : new String[]{"来电铃声", "通知铃声", "系统闹铃", "视频铃声", "指定联系人"}) {
                assertNotNull(kind, find(top().getWindow().getDecorView(), kind));
            }
            String set = ((TextView) ((ViewGroup) find(top().getWindow().getDecorView(), "来电铃声").getParent()).getChildAt(1)).getText().toString();
            assertTrue(set, set.contains("Morning Bell"));

            tap("来电铃声");
            assertEquals("com.tencent.qqmusiccall.frontend.usecase.profile.using.CurrentUsingDetailActivity", top().getClass().getName());
            assertEquals("[系统默认, Morning Bell (in use)]", rows().toString());
            tap("系统默认");
            assertEquals("[系统默认 (in use), Morning Bell]", rows().toString());
        } finally {
            server.stop();
        }
    }

    /** The detail's rows: each title, the one in use marked. */
    private List<String> rows() {
        RecyclerView list = (RecyclerView) ((ViewGroup) find(top().getWindow().getDecorView(), "系统默认").getParent()).getParent();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            rows.add(((TextView) row.getChildAt(0)).getText() + (((RadioButton) row.getChildAt(1)).isChecked() ? " (in use)" : ""));
        }
        return rows;
    }
}
