/*
 * Acts as an entry screen that first checks for a view intent carrying a URI and, if present,
 * forwards the part of its query after "url=" as a new view intent and closes. Otherwise it shows
 * a full-screen background image, and on every resume checks a stored consent flag. With the flag
 * set it initializes the app and moves to ApplicationActivity; without it, it launches a privacy
 * dialog through the portal launcher and subscribes to the result, bound to this activity's
 * ON_DESTROY. Acceptance stores the flag and proceeds, while any other result asks the user to
 * confirm exiting, and cancelling that confirmation reopens the privacy dialog.
 */
package com.tencent.qqmusiccall;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tencent.blackkey.frontend.adapters.portal.launchers.dialog.DialogContentFragment;
import com.tencent.blackkey.frontend.adapters.portal.launchers.dialog.DialogFragmentLauncherFactory;
import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity;
import com.tencent.portal.Destination;
import com.tencent.portal.PortalResponse;
import com.tencent.portal.PortalRequest;
import com.tencent.portal.route.PortalRoute;
import com.tencent.qqmusiccall.frontend.usecase.privacy.Dialog1Fragment;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function1;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

@PortalRoute(url = "portal://call/splash")
public final class SplashActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        // A handled deep link ends the activity here, so the splash view is never set.
        if (handleIntent(intent)) {
            finish();
            return;
        }
        // The splash view is built in code as a single image filling the parent frame.
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.drawable.splash_bg);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(imageView);
    }

    private boolean handleIntent(Intent intent) {
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri url = intent.getData();
            // A view intent without data is not treated as a deep link and falls through to the
            // normal splash.
            if (url == null) {
                return false;
            }
            try {
                Intent internalIntent = new Intent(Intent.ACTION_VIEW);
                internalIntent.setData(Uri.parse(StringsKt.substringAfter(url.getQuery(), "url=", url.getQuery())));
                startActivity(internalIntent);
                finish();
            } catch (Exception ignored) {
            }
            // Returns true even when parsing or starting the forwarded intent threw, so the caller
            // still finishes.
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        showPrivacyPromoteIfNeeded();
    }

    private void showPrivacyPromoteIfNeeded() {
        final SharedPreferences preferences = getSharedPreferences("legal_affairs", Context.MODE_PRIVATE);

        // The flag defaults to false, so on a first launch the privacy dialog is shown.
        if (preferences.getBoolean("privacy_dialog_popped", false)) {
            // init runs only after consent is recorded, either here on a later launch or in the
            // accept branch below.
            App.Companion.get().init();
            startActivity(new Intent(this, ApplicationActivity.class));
            finish();
            return;
        }

        DialogFragmentLauncherFactory factory = new DialogFragmentLauncherFactory();
        PortalRequest.RequestBuilder builder = PortalRequest.newBuilder(this)
                .setUrl("portal://call/dialog/privacy");
        // Fill the privacy and license links into the bundled HTML text.
        String privacyText;
        // try-with-resources closes the raw stream, which also releases the reader wrapped around
        // it.
        try (InputStream stream = getResources().openRawResource(R.raw.privacy)) {
            Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
            String template = TextStreamsKt.readText(new BufferedReader(reader, 8192));
            String withPrivacy = StringsKt.replace(template, "${privacy}",
                    URLEncoder.encode("https://privacy.example/document/preview/privacy", "utf-8"),
                    false);
            privacyText = StringsKt.replace(withPrivacy, "${license}",
                    URLEncoder.encode("https://terms.example/m/ring/serviceLicenseAgreement.html", "utf-8"),
                    false);
        } catch (IOException e) {
            // Writing throw lets the compiler treat this branch as ending, so privacyText counts
            // as assigned after the try block.
            throw sneakyThrow(e);
        }
        PortalRequest req = builder
                .putParcelable("ARG_CONFIG", new Dialog1Fragment.Config(
                        "隐私保护指引",
                        Html.fromHtml(privacyText),
                        "我知道了",
                        "退出应用"
                ))
                .putParcelable("KEY_ARG_CONFIG",
                        new DialogContentFragment.Config(false, false, 0, 0.0F, false, 0, 0, 125, null))
                .build();
        req.setDestination(Destination.newBuilder()
                .setType("dialog_fragment")
                .setUrl("portal://call/dialog/privacy")
                .setTargetClass("com.tencent.qqmusiccall.frontend.usecase.privacy.Dialog1Fragment")
                .build());
        // The launch only yields an Observable; no dialog result arrives until the subscription
        // below.
        Observable<PortalResponse> response = factory.createLauncher(req).launch();
        // AutoDispose disposes the subscription at ON_DESTROY, so result callbacks never run on a
        // destroyed activity, and errors go to the consumer that discards them.
        response
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) this,
                        Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<PortalResponse>() {
                    @Override
                    public void accept(PortalResponse response) {
                        handleResult(response);
                    }

                    // Result code 1 means the user accepted the privacy dialog.
                    public final void handleResult(PortalResponse result) {
                        // Both a SUCCESS status and the code 1 are required, so any failed or
                        // differently coded result leads to the exit confirmation.
                        if (result.getStatus() != PortalResponse.Status.SUCCESS || result.getResultCode() != 1) {
                            // The confirmation cannot be dismissed by back or an outside touch, so
                            // the user must choose either to exit or to see the privacy dialog
                            // again.
                            new MaterialDialog(SplashActivity.this, MaterialDialog.Companion.getDEFAULT_BEHAVIOR())
                                    .message(null, "确定不同意协议并退出应用？", null)
                                    .positiveButton(null, "确定",
                                        new Function1<MaterialDialog, Unit>() {
                                            @Override
                                            public Unit invoke(MaterialDialog it) {
                                                SplashActivity.this.finish();
                                                return Unit.INSTANCE;
                                            }
                                        })
                                    .negativeButton(null, "取消",
                                    new Function1<MaterialDialog, Unit>() {
                                        @Override
                                        public Unit invoke(MaterialDialog it) {
                                            // The stored flag is still false here, so this call
                                            // launches the privacy dialog once more.
                                            SplashActivity.this.showPrivacyPromoteIfNeeded();
                                            return Unit.INSTANCE;
                                        }
                                    }).cancelable(false)
                                    .cancelOnTouchOutside(false)
                                    .show();
                        } else {
                            // The flag is saved before init and navigation so later resumes and
                            // launches skip the dialog.
                            preferences.edit().putBoolean("privacy_dialog_popped", true).apply();
                            App.Companion.get().init();
                            startActivity(new Intent(SplashActivity.this, ApplicationActivity.class));
                            finish();
                        }
                    }
                }, IgnoreErrorConsumer.instance);
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure removes the cast at run time, and T is inferred as an unchecked type at
        // the call site, so the original checked exception propagates without being declared.
        throw (T) thrown;
    }
}
