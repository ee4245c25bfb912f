/*
 * Copies the audio of a source file into a new ".m4a" file in workshop storage, asking for storage
 * permission first if needed. `execute` opens the file once to detect a permission denial and
 * builds a Completable that either completes at once, fails, or waits on `PermissionManager`. It
 * then chains `MediaFileExtractor.init()` and `start()` after that Completable, so neither runs
 * before permission is settled or before the returned Single is subscribed. The `Response` carries
 * a CancellationSignal whose cancel listener releases the same extractor, so the caller can stop
 * the extraction.
 */
package com.tencent.qqmusiccall.frontend.usecase.workshop.extractaudio;

import android.app.Activity;
import android.os.CancellationSignal;

import androidx.fragment.app.FragmentActivity;

import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.common.json.DigestKt;
import org.apache.commons.lang3.RandomUtils;
import com.tencent.blackkey.storage.StorageDir;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.frontend.usecase.workshop.videotoaudio.extract.MediaFileExtractor;
import com.tencent.tme.platform.permission.IPermission;
import com.tencent.tme.platform.permission.PermissionManager;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;

import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class ExtractAudioFromFileUseCase extends SingleUseCase<ExtractAudioFromFileUseCase.Request, ExtractAudioFromFileUseCase.Response> {

    /**
     * Input to `execute`: the source file and the callback handed unchanged to the
     * `MediaFileExtractor`.
     */
    public static final class Request implements RequestValue {
        private final MediaFileExtractor.Callback callback;
        private final File file;

        public Request(File file, MediaFileExtractor.Callback callback) {
            this.file = file;
            this.callback = callback;
        }

        public final File getFile() {
            return this.file;
        }

        public final MediaFileExtractor.Callback getCallback() {
            return this.callback;
        }
    }

    /**
     * Emitted once extraction has started; cancelling its signal calls `release()` on the
     * extractor.
     */
    public static final class Response implements ResponseValue {
        private final CancellationSignal cancellationSignal;

        public Response(CancellationSignal cancellationSignal) {
            this.cancellationSignal = cancellationSignal;
        }

        public final CancellationSignal getCancellationSignal() {
            return this.cancellationSignal;
        }
    }

    @Override
    protected Single<Response> execute(final Request request) {
        // Opening the file shows whether storage permission is still missing.
        boolean permissionEnabled;
        try {
            FileInputStream fis = new FileInputStream(request.getFile());
            // The stream is closed at once; only whether the open succeeded matters here.
            CloseableKt.closeFinally((Closeable) fis, null);
            permissionEnabled = true;
        } catch (Exception e) {
            // Any failure other than a "Permission denied" FileNotFoundException still counts as
            // permitted, so extraction goes ahead and the extractor meets the error itself.
            permissionEnabled = true;
            if (e instanceof FileNotFoundException) {
                String message = ((FileNotFoundException) e).getMessage();
                // The denial is found only from the exception message, matched case-sensitively
                // because the ignore-case flag is false.
                if (message != null && StringsKt.contains((CharSequence) message, (CharSequence) "Permission denied", false)) {
                    permissionEnabled = false;
                }
            }
        }
        Completable permissionRequest;
        if (permissionEnabled) {
            permissionRequest = Completable.complete();
        } else {
            Activity topContext = AppContext.Companion.getInstance().getTopActivityOwner().getActivity();
            // A top activity that is not a FragmentActivity is treated as missing, because the
            // permission request needs a FragmentActivity.
            if (!(topContext instanceof FragmentActivity)) {
                topContext = null;
            }
            FragmentActivity topActivity = (FragmentActivity) topContext;
            if (topActivity == null) {
                // With no usable activity the chain fails with this RuntimeException, and `init`
                // and `start` are never called.
                permissionRequest = Completable.error(new RuntimeException("无法获取权限"));
            } else {
                PermissionManager permissionManager = AppContext.Companion.getInstance().getManager(PermissionManager.class);
                String[] permissionNames = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                IPermission[] permissions = {new PermissionManager.Simple(permissionNames)};
                // Both storage permissions are asked for as one group; extraction waits until this
                // Completable completes and is skipped if it errors.
                permissionRequest = permissionManager.request(topActivity, new PermissionManager.PermissionGroup("读取文件", permissions));
            }
        }
        StorageDir workshopStorage = AppContext.Companion.getInstance().getStorageConfig().getWorkshopStorage();
        StringBuilder sb = new StringBuilder();
        // The output name is a time-based prefix, the MD5 of the source file name and ".m4a". For
        // example, prefix "1700000000000" and file "clip.mp4" give "1700000000000" + MD5("clip.mp4")
        // + ".m4a". Later extractions of the same source name get a new prefix.
        String prefix = String.valueOf(System.currentTimeMillis());
        String name = request.getFile().getName();
        sb.append(prefix + DigestKt.toMD5(name) + ".m4a");
        final File outputFile = workshopStorage.resolveFile(sb.toString());
        // Only the "audio/" string, the source, the output file and the request's callback are
        // passed; what gets copied is decided inside `MediaFileExtractor`.
        final MediaFileExtractor extractor = new MediaFileExtractor(request.getFile(), outputFile, "audio/", request.getCallback());
        final CancellationSignal signal = new CancellationSignal();
        // The listener is set before subscription, so cancelling releases the extractor whether or
        // not `init` has run yet.
        signal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
                extractor.release();
            }
        });
        // `andThen` subscribes to the action only after the permission Completable completes, and
        // `toSingleDefault` emits the `Response` only after `start()` returns.
        return permissionRequest.andThen(Completable.fromAction(new Action() {
            @Override
            public void run() {
                extractor.init();
                extractor.start();
            }
        })).toSingleDefault(new Response(signal));
    }
}
