package com.tencent.qqmusiccall.frontend.usecase.profile.using.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.common.json.GsonHelper;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.App;
import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager;
import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManagerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The page of the ringtones in use: App makes a CallContext, so a JVM of its own. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CurrentUsingViewModelTest {

    @Test
    public void theRingtonesInUseAndTheContactsWithTheirOwnAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GsonHelper.init(builder -> kotlin.Unit.INSTANCE);
        Robolectric.setupContentProvider(CustomRingtoneManagerTest.MediaProvider.class, MediaStore.AUTHORITY);
        Robolectric.setupContentProvider(CustomRingtoneManagerTest.ContactsProvider.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE);
        File file = new File(app.getFilesDir(), "song.mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        CustomRingtoneManager manager = AppContext.get().getManager(CustomRingtoneManager.class);
        manager.setAudioRingtone(file, Arrays.asList(0L), CustomRingtoneManager.RingtoneType.CallAudio, "Song", null).blockingGet();
        manager.setAudioRingtone(file, Arrays.asList(2L), CustomRingtoneManager.RingtoneType.ContactAudio, "Song", null).blockingGet();

        CurrentUsingViewModel viewModel = new CurrentUsingViewModel(app);
        viewModel.load();
        for (int i = 0; i < 250 && viewModel.getRootCell().getItems().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // the kinds in use, then how many contacts have a ringtone of their own (Bob)
        List<String> rows = new ArrayList<>();
        for (ICell cell : viewModel.getRootCell().getItems()) {
            rows.add(((CurrentRingtoneCell) cell).getText());
        }
        assertEquals(Arrays.asList("来电铃声", "通知铃声", "系统闹铃", "视频铃声", "指定联系人"), rows);
        assertEquals("1", ((CurrentRingtoneCell) viewModel.getRootCell().getItems().get(4)).getSecondaryText().get());
    }
}
