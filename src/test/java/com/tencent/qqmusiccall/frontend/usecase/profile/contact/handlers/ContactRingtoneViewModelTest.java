package com.tencent.qqmusiccall.frontend.usecase.profile.contact.handlers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.common.json.GsonHelper;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.App;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager;
import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManagerTest;
import com.tencent.qqmusiccall.databinding.ContactRingtoneActivityBindingImpl;
import com.tencent.qqmusiccall.frontend.usecase.ringtongs.contact.ContactLetterCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The contacts with a ringtone of their own, and their reset to the default: App makes a CallContext, so a JVM of its own. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ContactRingtoneViewModelTest {

    private static List<String> rows(ContactRingtoneViewModel viewModel) {
        List<String> rows = new ArrayList<>();
        for (ICell cell : viewModel.getRootCell().getItems()) {
            rows.add(cell instanceof ContactLetterCell ? ((ContactLetterCell) cell).getLetter()
                    : ((ContactRingtoneItemViewModel) cell).getTitle() + ":" + ((ContactRingtoneItemViewModel) cell).getSubtitle().get());
        }
        return rows;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void contactRingtonesAreListedAndTheSelectedOnesResetToTheDefault() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GsonHelper.init(builder -> kotlin.Unit.INSTANCE);
        Robolectric.setupContentProvider(CustomRingtoneManagerTest.MediaProvider.class, MediaStore.AUTHORITY);
        CustomRingtoneManagerTest.ContactsProvider contacts = Robolectric.setupContentProvider(CustomRingtoneManagerTest.ContactsProvider.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(app.getFilesDir(), "song.mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        AppContext.get().getManager(CustomRingtoneManager.class)
                .setAudioRingtone(file, Arrays.asList(2L), CustomRingtoneManager.RingtoneType.ContactAudio, "Song", null).blockingGet();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        ContactRingtoneViewModel viewModel = new ContactRingtoneViewModel(app);
        ContactRingtoneActivityBindingImpl binding = new ContactRingtoneActivityBindingImpl(null, LayoutInflater.from(activity).inflate(R.layout.contact_ringtone_activity, null));
        binding.setLifecycleOwner(activity);
        binding.setContactViewModel(viewModel);
        for (int i = 0; i < 250 && viewModel.getRootCell().getItems().isEmpty(); i++) {
            idle();
        }
        // only Bob has a ringtone of his own
        assertEquals(Arrays.asList("B", "Bob:音频铃声：song"), rows(viewModel));

        // in edit mode a tap selects Bob, and the reset button shows
        viewModel.toggleEdit();
        idle();
        viewModel.getRootCell().getItems().get(1).onOperation(binding.recyclerView, 99);
        idle();
        binding.executePendingBindings();
        assertEquals(Integer.valueOf(1), viewModel.getSelectedCount().getValue());
        assertEquals(View.VISIBLE, binding.titleView.getVisibility());

        // the reset, confirmed, clears his ringtone and empties the list
        viewModel.restoreRingtoneToDefault(activity.getWindow().getDecorView());
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        idle();
        assertEquals(null, contacts.ringtones.get(2L));
        assertEquals(Arrays.asList(), rows(viewModel));
    }
}
