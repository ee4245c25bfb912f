/*
 * Use case that gathers a request's log files, zips them, splits the zip into parts and posts each
 * part to a log CGI, then reports the user tag used. The user tag is the login uin, or a hash of
 * the device uuid when no uin is present. Zipping, splitting and uploading run on the io scheduler
 * once subscribed, and the zip and part files are deleted when the chain ends, succeeds or fails.
 * Each part's title encodes the request title, its position and a formatted start time.
 */
package com.tencent.blackkey.backend.frameworks.logs.upload;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.blackkey.backend.frameworks.fingerprint.DeviceInfoManager;
import com.tencent.blackkey.backend.frameworks.login.LoginManager;
import com.tencent.blackkey.backend.frameworks.logfiles.LogsFileUtil;
import com.tencent.blackkey.backend.frameworks.network.NetworkManager2;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.common.utils.RandomUtils;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccommon.appconfig.CgiUrl;
import com.tencent.qqmusiccommon.util.parser.XmlBuilder;
import com.tencent.qqmusicplayerprocess.network.CgiRequest;
import com.tencent.qqmusicplayerprocess.network.CommonResponse;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import kotlin.io.FilesKt;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 日志上传
 */
public final class LogUploadUseCase extends SingleUseCase<LogUploadUseCase.UploadRequest, LogUploadUseCase.UploadResponse> {
    /**
     * Both delimiters are "$", so a single-part title for request title T and time tag D reads
     * $T$only$D$.
     */
    private final String openDelimiter = "$";
    private final String closeDelimiter = "$";

    /**
     * Base for requests that take the recent log files of one category, which LogsFileUtil
     * resolves when getFiles is called.
     */
    public static class TitledUploadRequest extends UploadRequest {
        private final int fileCategory;

        @Override
        public List<File> getFiles() {
            // Called inside the zip callable, so the file list is resolved at subscription time on
            // an io thread, not when the request is built.
            return LogsFileUtil.INSTANCE.getLastDaysLogFiles(fileCategory);
        }

        public TitledUploadRequest(String title, int fileCategory) {
            super(title);
            this.fileCategory = fileCategory;
        }
    }

    public static final class HandUploadRequest extends TitledUploadRequest {

        public HandUploadRequest() {
            super("手动上传", 3);
        }
    }

    public static final class AiseeUploadRequest extends TitledUploadRequest {
        public AiseeUploadRequest() {
            super("Aisee反馈上传", 1);
        }
    }

    public static abstract class UploadRequest implements RequestValue {
        private final String title;

        public abstract List<File> getFiles();

        public final String getTitle() {
            return title;
        }

        public UploadRequest(String title) {
            this.title = title;
        }
    }

    public static final class UploadResponse implements ResponseValue {
        private final String id;

        public final String getId() {
            return id;
        }

        public UploadResponse(String id) {
            this.id = id;
        }
    }

    @Override
    protected Single<UploadResponse> buildSingle(final UploadRequest request) {
        // Captured once and reused for the zip name and the date tag, so every part of one upload
        // shares the same time.
        long startTime = System.currentTimeMillis();

        // The directory is created on the calling thread before subscription, since the zip and
        // part files are written into it.
        final File uploadDir = new File(AppContext.Companion.getInstance().getStorage2().getFilesDir().file(), "log_upload");
        if (!uploadDir.exists()) {
            uploadDir.mkdirs();
        }

        String uin = AppContext.Companion.getInstance().getManager(LoginManager.class).uin();

        String userTag;

        // without a logged-in user, fall back to a hash of the device id
        if (TextUtils.isEmpty((CharSequence) uin)) {
            String uuid = AppContext.Companion.getInstance().getManager(DeviceInfoManager.class).getUuid();
            // String.hashCode can be negative, so the tag may start with "-".
            userTag = String.valueOf(uuid.hashCode());
        } else {
            userTag = uin;
        }

        return Single.fromCallable((Callable) new Callable<File>() {
            @Override
            public File call() throws IOException {
                File zipFile;
                {
                    String str = "" + startTime;
                    // No separator sits between the time and the random number; with startTime
                    // 1000, random 42 and tag "7", the file becomes 100042_7_.zip.
                    String sb2 = str + RandomUtils.randomInRange(0, 10000) + "_";
                    String str2 = sb2 + userTag + "_";

                    zipFile = new File(uploadDir, str2 + ".zip");

                    // Any IOException from zipping fails the Single through fromCallable.
                    LogsFileUtil.INSTANCE.zipFiles(request.getFiles(), zipFile);
                }

                return zipFile;
            }
        }).subscribeOn(Schedulers.io())
                .flatMap((Function) new Function() {

                    @Override
                    public Object apply(Object o) {
                        return uploadZip((File) o);
                    }

                    public final Single<List<CommonResponse>> uploadZip(final File it) {
                        // Formats the same startTime as the zip name, yielding the time tag placed
                        // in every part title.
                        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(startTime));

                        return uploadParts(userTag, it, uploadDir, request, date).doFinally((Action) new Action() {
                            @Override
                            public final void run() {
                                // Runs after the parts' own cleanup, which has already deleted the
                                // zip; the second delete just returns false.
                                it.delete();
                            }
                        });
                    }
                })
                .map((Function) new Function() {

                    @Override
                    public Object apply(Object o) {
                        return toResponse((List<? extends CommonResponse>) o);
                    }

                    // The per-part responses are dropped; the caller only gets the user tag, which
                    // identifies the upload.
                    public final UploadResponse toResponse(List<? extends CommonResponse> it) {
                        return new UploadResponse(userTag);
                    }
                });
    }

    private Single<List<CommonResponse>> uploadParts(final String userTag, final File zipFile, final File rootPath, final UploadRequest request, final String tag) {
        // Splits the zip into files under rootPath, with 5 passed to splitFile; each returned file
        // becomes one upload.
        final List<File> parts = LogsFileUtil.INSTANCE.splitFile(zipFile.getAbsolutePath(), 5, rootPath.getAbsolutePath());

        // flatMapSingle subscribes to all part uploads at once, so toList holds responses in
        // completion order, not part order; the index inside each title carries the order.
        Single result = Observable.fromIterable((Iterable) parts).flatMapSingle((Function) new Function() {

            @Override
            public Object apply(Object o) throws IOException {
                return uploadPart((File) o);
            }

            public final Single<CommonResponse> uploadPart(File it) throws IOException {
                final String title;
                // A single part is titled "only"; otherwise, with 3 parts, indexes 0 and 1 get
                // "part" and index 2 gets "end".
                if (parts.size() == 1) {
                    title = openDelimiter + request.getTitle() + closeDelimiter + "only" + closeDelimiter + tag + openDelimiter;
                } else {
                    // indexOf compares Files by path, so each part finds its own position as long
                    // as splitFile returns distinct paths.
                    final int index = parts.indexOf(it);
                    title = index == parts.size() - 1 ?
                            openDelimiter + request.getTitle() + closeDelimiter + index + closeDelimiter + "end" + closeDelimiter + tag + openDelimiter :
                            openDelimiter + request.getTitle() + closeDelimiter + index + closeDelimiter + "part" + closeDelimiter + tag + openDelimiter;
                }

                return uploadFile(userTag, it, title);
            }
        }).toList().doFinally((Action) new Action() {
            @Override
            public final void run() {
                List<File> parts1 = parts;
                for (File file : parts1) {
                    file.delete();
                }
                zipFile.delete();
            }
        });

        return result;
    }

    private Single<CommonResponse> uploadFile(String uin, File file, String caseTag) throws IOException {
        // Reads the whole part into memory; an IOException here surfaces as an error from
        // flatMapSingle.
        byte[] bytes = FilesKt.readBytes(file);

        XmlBuilder builder = new XmlBuilder();
        builder.setCid(255);
        // Flag 0 is Base64.DEFAULT, which wraps the output with line breaks.
        byte[] bytesOfXml = Base64.encode(bytes, 0);

        builder.addElement("log", new String(bytesOfXml, StandardCharsets.UTF_8), false);

        builder.addInt("json", 1);
        // The case element carries the delimited title built in uploadParts.
        builder.addElement("case", caseTag, false);

        CgiUrl mUrl = new CgiUrl("https://log.example/3gmusic/fcgi-bin/3g_log_rpt");

        CgiRequest request = new CgiRequest(mUrl);
        request.label = builder.toXml();

        CgiRequest network = request;
        // The user tag goes in the request's "qq" tag, whether it came from the uin or the uuid
        // hash.
        network.putTag("qq", uin);
        network.setTimeout(60000);

        return NetworkManager2.INSTANCE.request(network);
    }

    public LogUploadUseCase() {

    }
}
