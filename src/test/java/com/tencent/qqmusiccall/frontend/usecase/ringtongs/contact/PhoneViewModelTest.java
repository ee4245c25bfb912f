package com.tencent.qqmusiccall.frontend.usecase.ringtongs.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tencent.blackkey.common.json.GsonHelper;
import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.qqmusiccall.App;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManagerTest;
import com.tencent.qqmusiccall.databinding.PhoneRingSetBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The contact picker of "set as contact ringtone": App makes a CallContext, so a JVM of its own. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PhoneViewModelTest {
    @Test
    public void contactsAreListedUnderLettersAndATappedOneIsPicked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GsonHelper.init(builder -> kotlin.Unit.INSTANCE);
        Robolectric.setupContentProvider(CustomRingtoneManagerTest.ContactsProvider.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        PhoneViewModel viewModel = new PhoneViewModel(app);
        PhoneRingSetBindingImpl binding = new PhoneRingSetBindingImpl(null, LayoutInflater.from(activity).inflate(R.layout.phone_ring_set, null));
        binding.setLifecycleOwner(activity);
        binding.setViewModel(viewModel);
        binding.setHandler(viewModel.getRootCell());
        viewModel.fetchContacts(activity);
        for (int i = 0; i < 250 && viewModel.getRootCell().getItems().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<String> rows = new ArrayList<>();
        for (ICell cell : viewModel.getRootCell().getItems()) {
            rows.add(cell instanceof ContactLetterCell ? ((ContactLetterCell) cell).getLetter()
                    : ((ContactItem) cell).getName() + ":" + ((ContactItem) cell).getRingTone());
        }
        assertEquals(Arrays.asList("A", "Alice:默认铃声", "B", "Bob:默认铃声"), rows);

        // a tap on Bob's row (the list adapter's click: operation 99) picks him; the confirm button counts
        viewModel.getRootCell().getItems().get(3).onOperation(binding.songList, 99);
        shadowOf(Looper.getMainLooper()).idle();
        binding.executePendingBindings();
        assertEquals(Arrays.asList(2L), viewModel.getSelectContactList().getValue());
        assertEquals("确定(1)", ((TextView) binding.titleView).getText().toString());
    }
}
