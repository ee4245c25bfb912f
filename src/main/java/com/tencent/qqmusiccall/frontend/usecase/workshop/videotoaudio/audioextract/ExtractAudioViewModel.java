/*
 * Backs a screen that turns a video file into audio. The constructor starts the extraction use
 * case and, at the same time on an IO thread, builds a full-screen thumbnail of the same file.
 * Progress, the thumbnail, the resulting audio file and any error are published through four
 * LiveData holders for observers. The cancellation signal returned by the use case is kept so that
 * onCleared can cancel an extraction still in progress.
 */
package com.tencent.qqmusiccall.frontend.usecase.workshop.videotoaudio.audioextract;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.CancellationSignal;
import android.provider.MediaStore;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.tencent.blackkey.common.json.ThrowableUtils;
import com.tencent.blackkey.frontend.adapters.viewmodel.BkViewModel;
import com.tencent.qqmusiccall.App;
import com.tencent.qqmusiccall.frontend.usecase.workshop.extractaudio.ExtractAudioFromFileUseCase;
import com.tencent.qqmusiccall.frontend.usecase.workshop.extractaudio.ExtractAudioFromFileUseCase.Request;
import com.tencent.qqmusiccall.frontend.usecase.workshop.extractaudio.ExtractAudioFromFileUseCase.Response;
import com.tencent.qqmusiccall.frontend.usecase.workshop.videotoaudio.extract.MediaFileExtractor.Callback;
import com.tencent.qqmusiccall.frontend.usecase.workshop.videotoaudio.extract.MediaUtils.NoTargetMimeFoundException;

import java.io.File;
import java.util.concurrent.Callable;

public final class ExtractAudioViewModel extends BkViewModel {
  /**
   * Stays null until the use case's Response arrives; onCleared cancels only when it has been set.
   */
  private CancellationSignal cancellationSignal;

  private final File inputFile;
  /**
   * All four holders are written with postValue, so the extraction callback and the IO-thread
   * thumbnail work can update them off the main thread.
   */
  private final MutableLiveData<Integer> progress;
  private final MutableLiveData<Bitmap> image;
  private final MutableLiveData<File> outputAudioFile;
  private final MutableLiveData<Throwable> error;

  public ExtractAudioViewModel(File inputFile) {
    super(App.Companion.get());
    this.inputFile = inputFile;
    this.progress = new MutableLiveData<Integer>();
    this.image = new MutableLiveData<Bitmap>();
    this.outputAudioFile = new MutableLiveData<File>();
    this.error = new MutableLiveData<Throwable>();

    // Calling this from the constructor works because field initializers, including callback, run
    // before the constructor body. The Request therefore gets a non-null callback.
    extractAudio();

    // The thumbnail is made on the IO scheduler. If creation throws or ThumbnailUtils returns
    // null, RxJava sends the error to IgnoreErrorConsumer, and image is simply never set.
    autoDisposeRx(
        Single.fromCallable(new Callable<Bitmap>() {
          @Override
          public final Bitmap call() {
            return createVideoThumbnail();
          }

          public final Bitmap createVideoThumbnail() {
            return ThumbnailUtils
                .createVideoThumbnail(inputFile.getAbsolutePath(), MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
          }
        })
            .subscribeOn(Schedulers.io())
            .subscribe(new Consumer<Bitmap>() {
                 @Override
                 public final void accept(Bitmap it) {
                   publishImage(it);
                 }

                 public final void publishImage(Bitmap bitmap) {
                   getImage().postValue(bitmap);
                 }
               }, IgnoreErrorConsumer.INSTANCE
            )
    );
  }

  public final MutableLiveData<Integer> getProgress() {
    return progress;
  }

  public final MutableLiveData<Bitmap> getImage() {
    return image;
  }

  public final MutableLiveData<File> getOutputAudioFile() {
    return outputAudioFile;
  }

  public final MutableLiveData<Throwable> getError() {
    return error;
  }

  /**
   * Runs ExtractAudioFromFileUseCase through the app's use-case handler. Progress, the result and
   * failures reach observers through callback, while the Rx Response only carries the cancellation
   * signal. Errors on this Rx stream are discarded by IgnoreErrorConsumer2.
   */
  private final void extractAudio() {
    autoDisposeRx(
        getContext().getUseCaseHandler().execute(
            new ExtractAudioFromFileUseCase(),
            new Request(inputFile, callback)
        ).subscribe(
            new Consumer<Response>() {
              @Override
              public final void accept(Response it) {
                onResponse(it);
              }

              // Keep the signal so the running extraction can be cancelled in onCleared().
              public final void onResponse(Response response) {
                cancellationSignal = response.getCancellationSignal();
              }
            }, IgnoreErrorConsumer2.INSTANCE
        )
    );
  }

  /**
   * Receives extraction events from the use case and relays each one into the matching LiveData.
   */
  private final Callback callback = new Callback() {
    @Override
    public void onProgress(int progress) {
      getProgress().postValue(progress);
    }

    @Override
    public void onError(Throwable e) {
      // The root cause is checked so that a NoTargetMimeFoundException is still recognised when
      // other exceptions wrap it. It is then replaced by a RuntimeException with a fixed message,
      // and e is kept as the cause.
      if (ThrowableUtils.getRootCause(e) instanceof NoTargetMimeFoundException) {
        getError().postValue(new RuntimeException("这个视频没有音频", e));
      } else {
        getError().postValue(e);
      }
    }

    @Override
    public void onSuccess(File file) {
      getOutputAudioFile().postValue(file);
    }
  };

  /**
   * Cancels a running extraction when the view model is discarded. If no Response has arrived yet,
   * there is no signal, and nothing is cancelled here.
   */
  @Override
  protected void onCleared() {
    super.onCleared();
    CancellationSignal cancellationSignal = this.cancellationSignal;
    if (cancellationSignal != null) {
      cancellationSignal.cancel();
    }
  }
}
