package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * From the start: the user tab's current ringtone lists each kind with what is set (nothing yet on a new phone) and the
 * count of contacts with a ringtone of their own; a kind opens its saved ringtones, the system default checked.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CurrentRingtoneStartTest extends ProfileStart {
    @Test
    public void theCurrentRingtoneListsEachKindAndOpensItsRingtones() throws Exception {
        startUserTab();
        try {
            tap("正在使用");
            for (String kind : new String[]{"来电铃声", "通知铃声", "系统闹铃", "视频铃声", "指定联系人"}) {
                assertNotNull(kind, find(top().getWindow().getDecorView(), kind));
            }
            tap("来电铃声");
            assertEquals("com.tencent.qqmusiccall.frontend.usecase.profile.using.CurrentUsingDetailActivity", top().getClass().getName());
            RadioButton inUse = (RadioButton) ((android.view.ViewGroup) find(top().getWindow().getDecorView(), "系统默认").getParent()).getChildAt(1);
            assertEquals(true, inUse.isChecked());
        } finally {
            server.stop();
        }
    }
}
