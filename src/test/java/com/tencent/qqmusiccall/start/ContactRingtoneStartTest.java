package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.tencent.qqmusiccall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * From the start: a home ring set as the ringtone of two contacts picked on the contact page (the song downloaded,
 * then written to each contact in the phone's contacts); the current ringtone counts them and lists them; one reset
 * to the default keeps the other's (her letter's header goes with her).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ContactRingtoneStartTest extends ProfileStart {
    @Test
    public void aRingtoneSetForTwoContactsIsListedAndOneIsReset() throws Exception {
        startUserTab();
        try {
            screens.get(1).findViewById(R.id.main_tab_home).performClick();
            settle();
            tap("设铃声");
            tap("设为联系人铃声");
            tap("Alice");
            tap("Bob");
            tap("确定(2)");
            assertNotNull(contacts.ringtones.get(1L));
            assertEquals(contacts.ringtones.get(1L), contacts.ringtones.get(2L));

            screens.get(1).findViewById(R.id.main_tab_user).performClick();
            settle();
            tap("正在使用");
            assertNotNull(find(top().getWindow().getDecorView(), "2"));
            tap("指定联系人");
            tap("管理");
            tap("Alice");
            tap("恢复默认(1)");
            tap("确定");
            assertNull(contacts.ringtones.get(1L));
            assertNotNull(contacts.ringtones.get(2L));
            assertNotNull(find(top().getWindow().getDecorView(), "Bob"));
            assertNull("Alice's letter goes with her", find(top().getWindow().getDecorView(), "A"));
        } finally {
            server.stop();
        }
    }
}
