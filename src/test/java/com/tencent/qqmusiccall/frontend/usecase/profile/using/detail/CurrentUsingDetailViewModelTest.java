package com.tencent.qqmusiccall.frontend.usecase.profile.using.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.provider.MediaStore;

import com.tencent.blackkey.common.json.GsonHelper;
import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.cell.ICellEntry;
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

/** The saved ringtones of one kind: App makes a CallContext, so a JVM of its own. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CurrentUsingDetailViewModelTest {

    private static List<String> rows(CurrentUsingDetailViewModel viewModel) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> rows = new ArrayList<>();
        for (ICell cell : viewModel.getRootCell().getItems()) {
            String title = cell instanceof CurrentUsingAudioItemCell ? ((CurrentUsingAudioItemCell) cell).getTitle()
                    : ((CurrentUsingDefaultItemViewModel) cell).getTitle();
            rows.add(title + (((ICellEntry) cell).getSelected() ? " (in use)" : ""));
        }
        return rows;
    }

    @Test
    public void savedRingtonesAreListedAndATappedOneIsUsed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GsonHelper.init(builder -> kotlin.Unit.INSTANCE);
        Robolectric.setupContentProvider(CustomRingtoneManagerTest.MediaProvider.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        CustomRingtoneManager manager = AppContext.get().getManager(CustomRingtoneManager.class);
        File file = manager.getRingtoneFile("song.mp3", CustomRingtoneManager.RingtoneType.CallAudio);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        manager.setAudioRingtone(file, Arrays.asList(0L), CustomRingtoneManager.RingtoneType.CallAudio, "Song", null).blockingGet();

        CurrentUsingDetailViewModel viewModel = new CurrentUsingDetailViewModel.Factory(CustomRingtoneManager.RingtoneType.CallAudio)
                .create(CurrentUsingDetailViewModel.class);
        assertEquals(Arrays.asList("系统默认", "song (in use)"), rows(viewModel));

        // a tap on the default row puts the system's ringtone back
        viewModel.getRootCell().getItems().get(0).onOperation(new android.view.View(app), 99);
        assertEquals(Arrays.asList("系统默认 (in use)", "song"), rows(viewModel));
    }
}
