package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.profile.UserSelfCutActivity;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * From the start, signed in: a home ring cut in the trim screen and set as the call ringtone is saved into the works;
 * 我的制作 lists it and plays it (the minibar shows); renamed there (another work's name refused as it is typed), it is
 * listed and saved under the new name; set as the notification sound from its row, Android's settings name it; deleted from its more sheet, it leaves the list and the storage.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorksStartTest extends HomeStart {
    @Test
    public void aSavedCutIsListedRenamedSetAndDeleted() throws Exception {
        startHome();
        try {
            saveCutAndOpenWorks();
            assertTrue(top() instanceof UserSelfCutActivity);
            assertNotNull("listed", find(top().getWindow().getDecorView(), "Morning Bell"));
            tap("Morning Bell");
            assertTrue("the work plays", AppContext.Companion.get().getRemoteManager(
                    com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager.class).blockingGet().isPlayingState());
            assertTrue("minibar shown", top().findViewById(R.id.vinyl).isShown());

            // The name of another work (one saved before) is refused as it is typed: 确定 is off.
            File works = AppContext.Companion.get().getStorage().getRootDir().child("CallAudio").file();
            File other = new File(works, "old cut.mp3");
            java.nio.file.Files.write(other.toPath(), new byte[]{1});
            tap("重命名");
            EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.md_input_message);
            name.setText("old cut");
            settle();
            assertFalse("a taken name", DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).isEnabled());
            other.delete();
            name.setText("my bell");
            settle();
            tap("确定");
            assertNull(find(top().getWindow().getDecorView(), "Morning Bell"));
            assertNotNull("renamed", find(top().getWindow().getDecorView(), "my bell"));
            assertTrue(new File(works, "my bell.mp3").isFile());

            tap("设铃声");
            tap("通知铃声");
            Uri sound = RingtoneManager.getActualDefaultRingtoneUri(RuntimeEnvironment.getApplication(), RingtoneManager.TYPE_NOTIFICATION);
            assertNotNull(sound);
            try (android.database.Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(sound, new String[]{"title"}, null, null, null)) {
                assertTrue(cursor.moveToFirst());
                assertEquals("my bell", cursor.getString(0));
            }

            View cell = find(top().getWindow().getDecorView(), "my bell");
            while (!(cell.getParent() instanceof RecyclerView)) {
                cell = (View) cell.getParent();
            }
            moreButton(cell).performClick();
            settle();
            tap("删除");
            assertNull("deleted", find(top().getWindow().getDecorView(), "my bell"));
            assertFalse(new File(works, "my bell.mp3").exists());
        } finally {
            Tencent.setLoginUser(null, null);
            server.stop();
        }
    }

    private static View moreButton(View view) {
        if (view instanceof ImageButton) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = moreButton(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
