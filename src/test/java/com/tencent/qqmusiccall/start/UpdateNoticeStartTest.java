package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.tencent.portal.Portal;
import com.tencent.qqmusiccall.ApplicationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import standin.server.StandInServer;
import standin.server.StandInUpdate;

/**
 * From the start, the home screen checks for an update once: the stand-in's newer version shows the update notice;
 * after 不再提醒 a new home screen does not offer that version again, a newer one it does, the running version never.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UpdateNoticeStartTest extends HomeStart {
    @Test
    public void aNewerVersionShowsTheNoticeAnIgnoredOneNothing() throws Exception {
        startHome();
        try {
            android.app.Activity home = top();
            assertEquals(1, Collections.frequency(server.calls(), "call.update.UpdateSvr.CheckUpdate"));
            Dialog notice = ShadowDialog.getLatestDialog();
            assertTrue(notice.isShowing());
            assertNotNull(find(notice.getWindow().getDecorView(), "New version"));
            tap("不再提醒");
            assertFalse(notice.isShowing());
            // That version is not offered again; a newer one is; the running one never is.
            StandInServer.ModuleHandler update = server.handler(StandInUpdate.UPDATE, "CheckUpdate");
            for (int newer : new int[]{1, 2, 0}) {
                server.handle(StandInUpdate.UPDATE, "CheckUpdate", (param, comm) -> {
                    com.google.gson.JsonObject data = update.handle(param, comm);
                    data.addProperty("versionCode", param.get("versionCode").getAsInt() + newer);
                    return data;
                });
                Dialog before = ShadowDialog.getLatestDialog();
                Portal.from(top()).url("portal://call/home").go();
                settle();
                assertTrue(top() instanceof ApplicationActivity && top() != home);
                assertEquals("a notice for " + newer, newer == 2, ShadowDialog.getLatestDialog() != before);
            }
            assertEquals(4, Collections.frequency(server.calls(), "call.update.UpdateSvr.CheckUpdate"));
        } finally {
            server.stop();
        }
    }
}
