package com.tencent.qqmusiccall.backend.download;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.tencent.blackkey.backend.frameworks.downloadservice.DownloadService;
import com.tencent.blackkey.backend.frameworks.audio.QQMusicStreamingExtraArgs;
import com.tencent.blackkey.backend.frameworks.streaming.audio.query.StreamingQueryKt;
import com.tencent.blackkey.backend.frameworks.streaming.common.CdnManager;
import com.tencent.blackkey.backend.frameworks.streaming.common.SongUrlManager;
import com.tencent.blackkey.backend.frameworks.streaming.audio.url.ISongUrlInfo;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.SongQualityUtil;
import com.tencent.component.song.definition.SongQuality;
import com.tencent.component.song.definition.SongType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import kotlin.Unit;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Callable;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001:\u0002\b\tB\u0005\u00a2\u0006\u0002\u0010\u0004J\u0016\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00030\u00062\u0006\u0010\u0007\u001a\u00020\u0002H\u0014\u00a8\u0006\n", d2 = {"Lcom/tencent/qqmusiccall/backend/usecase/download/DownloadSongInfo;",
        "Lcom/tencent/blackkey/common/frameworks/usecase/SingleUseCase;",
        "Lcom/tencent/qqmusiccall/backend/usecase/download/DownloadSongInfo$Request;",
        "Lcom/tencent/qqmusiccall/backend/usecase/download/DownloadSongInfo$Response;", "()V", "execute",
        "Lio/reactivex/Single;", "request", "Request", "Response", "app_release"})
public final class DownloadSongInfo extends SingleUseCase<DownloadSongInfo.Request, DownloadSongInfo.Response> {

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007", d2 = {"Lcom/tencent/qqmusiccall/backend/usecase/download/DownloadSongInfo$Response;",
            "Lcom/tencent/blackkey/common/frameworks/usecase/ResponseValue;", "file", "Ljava/io/File;",
            "(Ljava/io/File;)V", "getFile", "()Ljava/io/File;", "app_release"})
    public static final class Response implements ResponseValue {
        private final File file;

        public Response(File file) {
            Intrinsics.checkParameterIsNotNull(file, "file");
            this.file = file;
        }

        public final File getFile() {
            return this.file;
        }
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\u0010\u0002\n\u0002\b\b\u0018\u00002\u00020\u0001B-\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0016\b\u0002\u0010\u0006\u001a\u0010\u0012\u0004\u0012\u00020\b\u0012\u0004\u0012\u00020\t\u0018\u00010\u0007\u00a2\u0006\u0002\u0010\nR\u001f\u0010\u0006\u001a\u0010\u0012\u0004\u0012\u00020\b\u0012\u0004\u0012\u00020\t\u0018\u00010\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\fR\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000eR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u000f\u0010\u0010\u00a8\u0006\u0011", d2 = {"Lcom/tencent/qqmusiccall/backend/usecase/download/DownloadSongInfo$Request;",
            "Lcom/tencent/blackkey/common/frameworks/usecase/RequestValue;", "songInfo",
            "Lcom/tencent/component/song/SongInfo;", "saveFile", "Ljava/io/File;", "progress", "Lkotlin/Function1;", "",
            "", "(Lcom/tencent/component/song/SongInfo;Ljava/io/File;Lkotlin/jvm/functions/Function1;)V", "getProgress",
            "()Lkotlin/jvm/functions/Function1;", "getSaveFile", "()Ljava/io/File;", "getSongInfo",
            "()Lcom/tencent/component/song/SongInfo;", "app_release"})
    public static final class Request implements RequestValue {
        private final SongHandle songInfo;
        private final File saveFile;
        private final Function1<Integer, Unit> progress;

        public Request(SongHandle songInfo, File saveFile, Function1<? super Integer, Unit> progress) {
            Intrinsics.checkParameterIsNotNull(songInfo, "songInfo");
            Intrinsics.checkParameterIsNotNull(saveFile, "saveFile");
            this.songInfo = songInfo;
            this.saveFile = saveFile;
            this.progress = (Function1<Integer, Unit>) progress;
        }

        // Default-argument constructor: bit 4 of the mask leaves progress unset
        public Request(SongHandle songInfo, File saveFile, Function1 progress, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this(songInfo, saveFile, (mask & 4) != 0 ? (Function1) null : progress);
        }

        public final SongHandle getSongInfo() {
            return this.songInfo;
        }

        public final File getSaveFile() {
            return this.saveFile;
        }

        public final Function1<Integer, Unit> getProgress() {
            return this.progress;
        }
    }

    @Override
    protected Single<Response> execute(Request request) {
        Intrinsics.checkParameterIsNotNull(request, "request");

        // Resolves the download URL as CDN prefix plus the song's media path
        Single single = Single.fromCallable(new Callable<String>() {
            public final String call() {
                SongHandle song = request.getSongInfo();
                SongType songType = song.type();
                Intrinsics.checkExpressionValueIsNotNull(songType, "songInfo.type()");
                SongQuality quality = SongQuality.NORMAL;
                Map<String, String> mediaQueryParams = StreamingQueryKt.toMediaQueryParams(song);
                SongQualityUtil.QualityType qualityType = SongQualityUtil.QualityType.Download;

                QQMusicStreamingExtraArgs extraArgs = new QQMusicStreamingExtraArgs(songType, quality, mediaQueryParams, qualityType);
                CdnManager cdnManager = AppContext.Companion.getContext().getManager2(CdnManager.class);
                StringBuilder sb = new StringBuilder();

                String cdn = cdnManager.getCdn();
                sb.append(cdn);

                SongUrlManager songUrlManager = AppContext.Companion.getContext().getManager2(SongUrlManager.class);
                ISongUrlInfo urlInfo = SongUrlManager.DefaultImpls.fetch$default(songUrlManager, extraArgs, null, true, 2, null);

                String url = urlInfo.getUrlByNet();
                sb.append(url);

                return sb.toString();
            }
        });


        Single fileSingle = single.flatMap(new Function<String, Single<File>>() {
            @Override
            public Single<File> apply(String it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                DownloadService downloadService = AppContext.Companion.getContext().getManager2(DownloadService.class);
                String url = it;
                String absolutePath = request.getSaveFile().getAbsolutePath();
                Intrinsics.checkExpressionValueIsNotNull(absolutePath, "request.saveFile.absolutePath");

                Single download = downloadService.download(url, absolutePath, request.getProgress());
                return download.map(new Function<DownloadService.DownloadInfo, File>() {
                    @Override
                    public File apply(DownloadService.DownloadInfo it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return request.getSaveFile();
                    }
                }).doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    // Prepares the target location before the download starts
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) {
                        request.getSaveFile().getParentFile().mkdirs();
                        request.getSaveFile().delete();
                    }
                });
            }
        });
        Single scheduled = fileSingle.subscribeOn(io.reactivex.schedulers.Schedulers.io());

        Single result = scheduled.map(new Function<File, Response>() {
            @Override
            public Response apply(File it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                File saveFile = request.getSaveFile();
                return new Response(saveFile);
            }
        });

        Intrinsics.checkExpressionValueIsNotNull(result, "Single.fromCallable {\n  \u2026ponse(request.saveFile) }");

        return result;
    }
}
