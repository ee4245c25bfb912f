package com.tencent.qqmusiccall.frontend.usecase.media.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.tencent.qqmusiccall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class AppAudioNotificationConfigTest {

    /** The restricted-network dialog offers cancel, and "do not ask again" as its own choice. */
    @Test
    public void theDialogOffersCancelAndDoNotAskAgain() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(R.style.AppTheme_Dark);
        Throwable error = new Exception("restricted");
        TestSubscriber<Boolean> choice = Flowable.<Boolean>create(emitter ->
                new AppAudioNotificationConfig().notifyNetworkRestricted(activity, error, emitter),
                BackpressureStrategy.LATEST).test();
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();

        assertEquals(activity.getString(R.string.cancel),
                DialogActionExtKt.getActionButton(dialog, WhichButton.NEGATIVE).getText().toString());
        DialogActionExtKt.getActionButton(dialog, WhichButton.NEUTRAL).performClick();
        choice.assertValue(false);
    }
}
