/*
 * Loading screen that extracts audio from a file given by path, then opens the ringtone trim route
 * with the result. onCreate builds an ExtractAudioViewModel for that file and wires its LiveData
 * streams: progress goes to the label, the image to the background, errors to a dialog, and the
 * output file to navigation. The activity finishes itself once the launched route completes.
 */
package com.tencent.qqmusiccall.frontend.usecase.workshop.videotoaudio;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.blackkey.backend.usecases.statistics.path.UseCase;
import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity;
import com.tencent.portal.Portal;
import com.tencent.portal.route.PortalRoute;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.common.viewmodel.ViewModelFactoryKt;
import com.tencent.qqmusiccall.databinding.ExtraAudioLoadingActivityBinding;
import com.tencent.qqmusiccall.frontend.usecase.workshop.videotoaudio.audioextract.ExtractAudioViewModel;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import kotlin.jvm.functions.Function0;

import java.io.File;

@UseCase(id = 5001)
@PortalRoute(url = "portal://call/workshop/extractAudio")
public final class ExtractAudioLoadingActivity extends BaseActivity {

    /**
     * Intent extra with the source file path. The view model factory and onDestroy both read it,
     * and it must be present because new File(null) throws NullPointerException.
     */
    public static final String ARG_FILE_PATH = "ARG_FILE_PATH";
    /**
     * Optional and false by default. When true, the file at ARG_FILE_PATH is deleted in onDestroy,
     * unless the screen is only recreated for a configuration change, and the delete result is ignored.
     */
    public static final String ARG_DELETE_FILE_WHEN_DESTROY = "ARG_DELETE_FILE_WHEN_DESTROY";
    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ExtraAudioLoadingActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.extra_audio_loading_activity);
        // Lets the layout's bindings observe the view model's LiveData under this activity's
        // lifecycle.
        binding.setLifecycleOwner(this);

        // The factory runs only when no stored view model exists, so after a rotation the same
        // instance is reused and the intent extra is not read again.
        ExtractAudioViewModel viewModel = ViewModelProviders.of(this, ViewModelFactoryKt.viewModelFactory(new Function0<ExtractAudioViewModel>() {
            @Override
            public ExtractAudioViewModel invoke() {
                File file = new File(getIntent().getStringExtra(ARG_FILE_PATH));
                return new ExtractAudioViewModel(file);
            }
        })).get(ExtractAudioViewModel.class);

        binding.setPresenter(viewModel);
        binding.toolBarCancel.setOnClickListener(v -> finish());
        viewModel.getProgress().observe(this, new LoadingProgressObserver(binding));
        viewModel.getOutputAudioFile().observe(this, it -> {
            // Opens the trim screen with the extracted file and finishes this screen when the
            // launch completes. AutoDispose disposes the subscription at ON_DESTROY, so a late
            // completion cannot finish a destroyed activity.
            Portal.from(this)
                    .url("portal://call/ringtoneTrim")
                    .param("ARG_EXISTS_FILE_PATH", it.getAbsolutePath())
                    .anim(R.anim.fade_in, R.anim.fade_out)
                    .launch()
                    .doOnComplete(this::finish)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(ResponseIgnorer.INSTANCE, ErrorIgnorer.INSTANCE);

        });
        viewModel.getError().observe(this, ErrorLogObserver.INSTANCE);
        viewModel.getImage().observe(this, new BackgroundObserver(binding));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (!isChangingConfigurations() && getIntent().getBooleanExtra(ARG_DELETE_FILE_WHEN_DESTROY, false)) {
            new File(getIntent().getStringExtra(ARG_FILE_PATH)).delete();
        }
    }


    @Override
    public void finish() {
        super.finish();

        // Placed after super.finish so the fade pair replaces the default exit transition, the
        // same fade used when opening the trim screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
