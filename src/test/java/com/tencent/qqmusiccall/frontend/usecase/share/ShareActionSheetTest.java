package com.tencent.qqmusiccall.frontend.usecase.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.tencent.blackkey.backend.frameworks.share.target.ShareDestination;
import com.tencent.blackkey.backend.frameworks.share.target.ShareSource;
import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity;
import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.platform.TestApp;
import com.tencent.component.song.SongId;
import com.tencent.component.song.model.SongInfo;
import com.tencent.portal.PortalClient;
import com.tencent.portal.PortalEnvironment;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.backend.ring.RingSongInfo;
import com.tencent.qqmusiccall.databinding.ShareActionsheetTailIconCellBindingImpl;
import com.tencent.qqmusiccall.frontend.usecase.share.ringtonecard.ShareRingtoneCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ShareActionSheetTest {
    public static class HostActivity extends BaseActivity {
    }

    /** A ringtone with a card puts the card cell before the share targets; its tap opens the card screen for the ringtone. */
    @Test
    public void theRingtoneCardCellOpensTheCardScreen() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        PortalEnvironment.install(PortalClient.newBuilder(host).build());
        SongInfo gson = new SongInfo();
        gson.id = 990002;
        gson.name = "Evening";
        RingSongInfo ring = new RingSongInfo(gson, "", true, "", 0);
        Bundle data = new Bundle();
        data.putInt("ARG_SHARE_CONTENT_TYPE", 1);
        data.putSerializable("ARG_SHARE_DATA", ring);

        ShareActionSheet sheet = new ShareActionSheet(host, data);
        assertEquals(5, sheet.getItems().size());
        ICell card = sheet.getItems().get(0);
        assertTrue(card instanceof ShareActionSheet.TailIconCell);

        View view = LayoutInflater.from(host).inflate(R.layout.share_actionsheet_tail_icon_cell, null, false);
        ShareActionsheetTailIconCellBindingImpl binding = new ShareActionsheetTailIconCellBindingImpl(DataBindingUtil.getDefaultComponent(), view);
        binding.setItem((ShareActionSheet.TailIconCell) card);
        binding.executePendingBindings();

        assertTrue(sheet.onOperation(view, 99, card));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ShareRingtoneCardActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(new SongId(ring), started.getParcelableExtra(ShareRingtoneCardActivity.ARG_SONG_ID));
    }

    /** A web link whose payload has no timeline title goes to the WeChat timeline under its title. */
    @Test
    public void aWebLinkWithoutATimelineTitleSharesToTheMomentsUnderItsTitle() {
        ShareUseCase.ShareWebUrl link = new Gson().fromJson("{\"title\":\"Wake Up\",\"shareUrl\":\"https://example.com/s\"}", ShareUseCase.ShareWebUrl.class);
        ShareUseCase.ShareRequest request = new ShareUseCase.ShareRequest.WebLinkShareRequest(null, ShareDestination.WechatMoment, new ShareSource(), link);

        assertEquals("Wake Up", request.getTitle());
    }
}
