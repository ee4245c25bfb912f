package com.tencent.blackkey.backend.frameworks.logging.upload;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.tencent.blackkey.backend.frameworks.fingerprint.DeviceInfoManager;
import com.tencent.blackkey.backend.frameworks.logs.LogFileUtil;
import com.tencent.blackkey.backend.frameworks.login.LoginManager;
import com.tencent.blackkey.backend.frameworks.network.RequestEmitter;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.qqmusiccommon.config.UrlConfig;
import com.tencent.qqmusiccommon.util.parser.XmlWriter;
import com.tencent.qqmusicplayerprocess.network.CommonResponse;
import com.tencent.qqmusicplayerprocess.network.NetworkRequest2;

import kotlin.Metadata;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 上传日志到服务器，大文件会被切割
 */
@Metadata(mv = {1, 1, 16}, d1 = {"\08\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\t\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001:\u0003\u0016\u0017\u0018B\u0005\u00a2\u0006\u0002\u0010\u0004J\u0016\u0010\b\u001a\b\u0012\u0004\u0012\u00020\u00030\t2\u0006\u0010\n\u001a\u00020\u0002H\u0014J<\u0010\u000b\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\r0\f0\t2\u0006\u0010\u000e\u001a\u00020\u00062\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u00102\u0006\u0010\n\u001a\u00020\u00022\u0006\u0010\u0012\u001a\u00020\u0006H\u0002J&\u0010\u0013\u001a\b\u0012\u0004\u0012\u00020\r0\t2\u0006\u0010\u000e\u001a\u00020\u00062\u0006\u0010\u0014\u001a\u00020\u00102\u0006\u0010\u0015\u001a\u00020\u0006H\u0002R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0006X\u0082D\u00a2\u0006\u0002\n\0\u00a8\u0006\u0019"}, d2 = {"Lcom/tencent/blackkey/backend/frameworks/logging/usecase/SendLogsToRemote;", "Lcom/tencent/blackkey/common/frameworks/usecase/SingleUseCase;", "Lcom/tencent/blackkey/backend/frameworks/logging/usecase/SendLogsToRemote$Request;", "Lcom/tencent/blackkey/backend/frameworks/logging/usecase/SendLogsToRemote$Response;", "()V", "CASE_FLAG", "", "CASE_ITEM_FLAG", "execute", "Lio/reactivex/Single;", "request", "upload", "", "Lcom/tencent/qqmusicplayerprocess/network/CommonResponse;", "id", "zipFile", "Ljava/io/File;", "rootPath", "date", "uploadOneFile", "uploadFile", "desc", "GeneralRequest", "Request", "Response", "logging_release"})
public final class SendLogsToRemote extends SingleUseCase<SendLogsToRemote.Request, SendLogsToRemote.Response> {
    private final String leftDelimiter = "$";
    private final String rightDelimiter = "$";

    @Metadata(mv = {1, 1, 16}, d1 = {"\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0005\b&\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0018\u0010\t\u001a\b\u0012\u0004\u0012\u00020\u000b0\nX\u00a6\u0004\u00a2\u0006\u0006\u001a\u0004\b\f\u0010\rR\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\u000f\u00a8\u0006\u0010"}, d2 = {"Lcom/tencent/blackkey/backend/frameworks/logging/usecase/SendLogsToRemote$Request;", "Lcom/tencent/blackkey/common/frameworks/usecase/RequestValue;", "context", "Landroid/content/Context;", "title", "", "(Landroid/content/Context;Ljava/lang/String;)V", "getContext", "()Landroid/content/Context;", "files", "", "Ljava/io/File;", "getFiles", "()Ljava/util/List;", "getTitle", "()Ljava/lang/String;", "logging_release"})
    public static abstract class Request implements RequestValue {
        private final Context context;

        public abstract List<File> getFiles();

        public final Context getContext() {
            return this.context;
        }

        public final String getTitle() {
            return this.title;
        }

        private final String title;

        public Request(Context context, String title) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(title, "title");
            this.context = context;
            this.title = title;
        }
    }

    @Metadata(mv = {1, 1, 16}, d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007"}, d2 = {"Lcom/tencent/blackkey/backend/frameworks/logging/usecase/SendLogsToRemote$Response;", "Lcom/tencent/blackkey/common/frameworks/usecase/ResponseValue;", "id", "", "(Ljava/lang/String;)V", "getId", "()Ljava/lang/String;", "logging_release"})
    public static final class Response implements ResponseValue {
        public final String getId() {
            return this.id;
        }

        private final String id;

        public Response(String id) {
            Intrinsics.checkParameterIsNotNull(id, "id");
            this.id = id;
        }
    }

    @Metadata(mv = {1, 1, 16}, d1 = {"\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\b\u0003\b\u0016\u0018\u00002\u00020\u0001B%\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\u0006\u0010\b\u001a\u00020\t\u00a2\u0006\u0002\u0010\nR\u000e\u0010\b\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001a\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\u00050\f8VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\r\u0010\u000e\u00a8\u0006\u000f"}, d2 = {"Lcom/tencent/blackkey/backend/frameworks/logging/usecase/SendLogsToRemote$GeneralRequest;", "Lcom/tencent/blackkey/backend/frameworks/logging/usecase/SendLogsToRemote$Request;", "context", "Landroid/content/Context;", "dir", "Ljava/io/File;", "title", "", "days", "", "(Landroid/content/Context;Ljava/io/File;Ljava/lang/String;I)V", "files", "", "getFiles", "()Ljava/util/List;", "logging_release"})
    public static class GeneralRequest extends Request {
        private final java.io.File directory;
        private final int days;

        @Override
        public List<File> getFiles() {
            return LogFileUtil.INSTANCE.getLastDaysLogFile(this.directory, this.days);
        }

        public GeneralRequest(Context context, java.io.File dir, String title, int days) {
            super(context, title);
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(dir, "dir");
            Intrinsics.checkParameterIsNotNull(title, "title");
            this.directory = dir;
            this.days = days;
        }
    }

    @Override
    protected Single<Response> execute(Request request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        long timestamp = System.currentTimeMillis();
        final java.io.File uploadDir = new java.io.File(request.getContext().getCacheDir(), "log_upload");

        if (!uploadDir.exists()) {
            uploadDir.mkdirs();
        }

        IModularContext modularContext = ModularContextKt.manager(request.getContext());

        String id = modularContext.getManager(LoginManager.class).getUserId();
        if (TextUtils.isEmpty(id)) {
            id = StringsKt.removePrefix(String.valueOf(modularContext.getManager(DeviceInfoManager.class).getUuid().hashCode()), (CharSequence) "-");
        } else if (id == null) {
            Intrinsics.throwNpe();
        }

        final String finalId = id;

        Single<List<CommonResponse>> responses = Single.fromCallable((Callable) (new ZipLogsCallable(timestamp, finalId, uploadDir, request)))
                .subscribeOn(Schedulers.io())
                .flatMap((Function) (new Function() {
                    @Override
                    public Object apply(Object value) {
                        return this.uploadZip((File) value);
                    }

                    public final Single<List<CommonResponse>> uploadZip(File it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        String date = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date(timestamp));
                        Intrinsics.checkExpressionValueIsNotNull(date, "date");
                        return uploadParts(finalId, it, uploadDir, request, date).doFinally(new DeleteFileTask(it));
                    }
                }));

        Single<Response> fin = responses.map(new ResponseMapper<>(finalId));
        Intrinsics.checkExpressionValueIsNotNull(fin, "Single.fromCallable {\n  \u2026   }.map { Response(id) }");
        return fin;
    }

    /**
     * 将文件拆分成多部分上传
     */
    private final Single<List<CommonResponse>> uploadParts(final String id, File zipFile, java.io.File rootPath, final Request request, final String date) {
        String zipPath = zipFile.getAbsolutePath();
        Intrinsics.checkExpressionValueIsNotNull(zipPath, "zipFile.absolutePath");
        String rootDirPath = rootPath.getAbsolutePath();
        Intrinsics.checkExpressionValueIsNotNull(rootDirPath, "rootPath.absolutePath");
        final List parts = LogFileUtil.INSTANCE.split(zipPath, 5, rootDirPath);
        Single single = Observable.fromIterable((Iterable) parts).flatMapSingle((Function) (new Function() {
            @Override
            public Object apply(Object value) throws IOException {
                return this.uploadPart((File) value);
            }

            public final Single<CommonResponse> uploadPart(File it) throws IOException {
                Intrinsics.checkParameterIsNotNull(it, "it");
                String description;
                if (parts.size() == 1) {
                    description = leftDelimiter + request.getTitle() + rightDelimiter + "only" + rightDelimiter + date + leftDelimiter;
                } else {
                    int index = parts.indexOf(it);
                    if (index == parts.size() - 1) {
                        description = leftDelimiter + request.getTitle() + rightDelimiter + index + rightDelimiter + "end" + rightDelimiter + date + leftDelimiter;
                    } else {
                        description = leftDelimiter + request.getTitle() + rightDelimiter + index + rightDelimiter + "part" + rightDelimiter + date + leftDelimiter;
                    }
                }

                return uploadFile(id, it, description);
            }
        })).toList().doFinally(new DeleteFilesTask(parts, zipFile));

        Intrinsics.checkExpressionValueIsNotNull(single, "Observable.fromIterable(\u2026le.delete()\n            }");
        return single;
    }

    /**
     * 上传文件
     */
    private final Single<CommonResponse> uploadFile(String id, File file, String desc) throws IOException {
        byte[] content = FilesKt.readBytes(file);

        XmlWriter loggerXml = new XmlWriter();

        loggerXml.setContentId(255);
        java.nio.charset.Charset charset = Charsets.UTF_8;
        loggerXml.appendElement("log", new String(Base64.encode(content, Base64.DEFAULT), charset), false);
        loggerXml.appendInt("json", 1);
        loggerXml.appendElement("case", desc, false);

        NetworkRequest2 req = new NetworkRequest2(new UrlConfig("https://upload.example/3gmusic/fcgi-bin/3g_log_rpt"));
        req.content = loggerXml.getXml();
        req.addHeader("qq", id);
        req.setTimeout(60000);
        return Single.create(new RequestEmitter(req));
    }
}
