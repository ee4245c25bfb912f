package com.tencent.qqmusiccall.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManagerTest;

import org.robolectric.Robolectric;

/**
 * The start up to the user tab, for the profile jobs' tests: the phone's media store and contacts (Alice and Bob) are
 * the providers CustomRingtoneManagerTest gives Robolectric; a screen that finishes hands its result to the one under
 * it and its window goes, as Android does.
 */
abstract class ProfileStart extends HomeStart {
    CustomRingtoneManagerTest.ContactsProvider contacts;

    void startUserTab() throws Exception {
        Robolectric.setupContentProvider(CustomRingtoneManagerTest.MediaProvider.class, MediaStore.AUTHORITY);
        contacts = Robolectric.setupContentProvider(CustomRingtoneManagerTest.ContactsProvider.class, ContactsContract.AUTHORITY);
        startHome();
        top().findViewById(R.id.main_tab_user).performClick();
        settle();
    }

    void back() throws Exception {
        top().onBackPressed();
        settle();
    }

    @Override
    void settle() throws Exception {
        super.settle();
        for (int i = screens.size() - 1; i > 0; i--) {
            Activity done = screens.get(i);
            if (done.isFinishing()) {
                screens.remove(i);
                if (done.getWindow().getDecorView().isAttachedToWindow()) {
                    // its window goes as Android's destroy takes it away
                    done.getWindowManager().removeViewImmediate(done.getWindow().getDecorView());
                }
                try {
                    shadowOf(screens.get(i - 1)).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    super.settle();
                } catch (RuntimeException notForResult) {
                    // started without asking for a result
                }
            }
        }
    }
}
