package com.tencent.qqmusiccall.frontend.usecase.share.localshare;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;

import io.reactivex.Single;

import kotlin.io.FilesKt;

import java.io.File;

/**
 * Shares a local media file (one of the user's works) with the apps the user picks: the system's share sheet for an
 * ACTION_SEND of the file, handed over as a content uri of the app's file provider (read permission granted).
 */
public final class ShareLocalMedia extends SingleUseCase<ShareLocalMedia.Request, ShareLocalMedia.Response> {
    @Override
    protected Single<Response> execute(Request request) {
        return Single.fromCallable(() -> {
            Activity activity = request.getActivity();
            File file = request.getFile();
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".localshare", file);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FilesKt.getExtension(file));
            Intent send = new Intent(Intent.ACTION_SEND)
                    .setType(type != null ? type : "audio/*")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .putExtra(Intent.EXTRA_TITLE, request.getTitle())
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(send, request.getTitle()));
            return new Response(file);
        });
    }

    public static final class Request implements RequestValue {
        private final Activity activity;
        private final File file;
        private final String title;

        public Request(Activity activity, File file, String title) {
            this.activity = activity;
            this.file = file;
            this.title = title;
        }

        public final Activity getActivity() {
            return this.activity;
        }

        public final File getFile() {
            return this.file;
        }

        public final String getTitle() {
            return this.title;
        }
    }

    public static final class Response implements ResponseValue {
        private final File file;

        public Response(File file) {
            this.file = file;
        }

        public final File getFile() {
            return this.file;
        }
    }
}
