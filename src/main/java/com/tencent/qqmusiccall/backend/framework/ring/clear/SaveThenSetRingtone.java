/*
 * Saves a ringtone and then applies it, as one RxJava Single that branches on three request kinds.
 * For local audio, SaveRingtone saves the file with its trim, and SetRingtone then applies the
 * saved file. For an online song, the song info is looked up, SaveRingtone saves it, the trim
 * range is cut into a temp file, SetRingtone applies that temp file, and the temp file is then
 * removed. For local video, SaveRingtone exports with a progress callback, and SetRingtone applies
 * the export params joined with the saved file. Each branch emits the id and file from the save
 * step, and save errors open a dialog through one of three handler singletons without being
 * swallowed.
 */
package com.tencent.qqmusiccall.backend.framework.ring.clear;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.tencent.blackkey.backend.frameworks.songinfo.SongInfoRepository;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.common.json.FileUtilsKt;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.SongId;
import com.tencent.qqmusic.business.mp3.Mp3Exception;
import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager;
import com.tencent.qqmusiccall.backend.framework.ring.ringtone.RingtoneUtil;
import com.tencent.qqmusiccall.backend.framework.user.UserWorkshopManager;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.LongRange;

import java.io.File;
import java.io.IOException;

/**
 * Runs SaveRingtone and SetRingtone as sub use cases through getUseCaseHandler, so the set step
 * only starts after the save step has emitted.
 */
public final class SaveThenSetRingtone extends SingleUseCase<SaveThenSetRingtone.Request, SaveThenSetRingtone.Response> {

    @Override
    protected Single<Response> execute(final Request request) {
        Single<Response> single;
        if (request instanceof Request.LocalAudioFile) {
            final Request.LocalAudioFile localAudioFile = (Request.LocalAudioFile) request;
            // The trim range goes straight into SaveRingtone here, so unlike the online branch no
            // separate cut is made; the error dialog sits before flatMap and so covers save
            // failures only, not SetRingtone failures.
            single = getUseCaseHandler()
                    .execute(new SaveRingtone(),
                            new SaveRingtone.Request.LocalAudioFile(localAudioFile.getId(),
                                    localAudioFile.getFile(), localAudioFile.getName(), localAudioFile.getTrim()))
                    .doOnError(SaveErrorHandler.INSTANCE)
                    .flatMap(new Function<SaveRingtone.Response, Single<Response>>() {
                        @Override
                        public Single<Response> apply(final SaveRingtone.Response resp) {
                            // SetRingtone gets the saved file together with the request's type and
                            // name.
                            return getUseCaseHandler()
                                    .execute(new SetRingtone(),
                                            new SetRingtone.Request.Audio(resp.getFile(),
                                                    localAudioFile.getType(), localAudioFile.getName(), null, 8, null))
                                    .map(new Function<SetRingtone.Response, Response>() {
                                        @Override
                                        public Response apply(SetRingtone.Response it) {
                                            // SetRingtone's own response is only a completion
                                            // signal; the id and file come from the save response.
                                            return new Response(resp.getId(), resp.getFile());
                                        }
                                    });
                        }
                    });
        } else if (request instanceof Request.OnlineSong) {
            final Request.OnlineSong onlineSong = (Request.OnlineSong) request;
            // A failed song info lookup fails the whole Single without the error dialog, because
            // the dialog handler is attached only inside the inner chain.
            single = SongInfoRepository.getSongInfo$default(AppContext.Companion.getInstance()
                    .getManager(SongInfoRepository.class), onlineSong.getSongId(), false, 2, null)
                    .flatMap(new Function<SongHandle, Single<Response>>() {
                        @Override
                        public Single<Response> apply(final SongHandle songInfo) {
                            // The request's trimId is used as the save id, and the looked-up song
                            // info goes along with the request file and trim.
                            return getUseCaseHandler()
                                    .execute(new SaveRingtone(),
                                            new SaveRingtone.Request.OnlineSong(onlineSong.getTrimId(), songInfo,
                                                    onlineSong.getFile(), onlineSong.getTrim()))
                                    .map(new Function<SaveRingtone.Response, Pair<SaveRingtone.Response, File>>() {
                                        @Override
                                        public Pair<SaveRingtone.Response, File> apply(SaveRingtone.Response it)
                                                throws Mp3Exception, IOException {
                                            // Cut the trimmed range of the saved song into a fresh temp file
                                            File file = AppContext.Companion.getInstance().getStorageConfig().getTmpDir()
                                                    .resolveFile(String.valueOf(System.currentTimeMillis()) + onlineSong.getFile().getName());
                                            // The tmp directory may not exist yet, and the cut
                                            // needs it in order to write its output.
                                            FileUtilsKt.ensureDir(file.getParentFile());
                                            // Removes any file already at that path, so the cut
                                            // starts from an empty target; the name is the current
                                            // millis followed by the request file's name, e.g.
                                            // 12345 and "a.mp3" give "12345a.mp3".
                                            file.delete();
                                            // Cuts from getFirst() to getLast() of the trim range.
                                            // Mp3Exception or IOException thrown here ends the
                                            // chain with that error.
                                            RingtoneUtil.INSTANCE.trim(it.getFile(), file,
                                                    onlineSong.getTrim().getFirst(), onlineSong.getTrim().getLast());
                                            // Keeps the save response next to the cut file,
                                            // because both the set step and the final Response
                                            // need them.
                                            return TuplesKt.to(it, file);
                                        }
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .doOnError(SaveErrorHandler2.INSTANCE)
                                    .flatMap(new Function<Pair<SaveRingtone.Response, File>, Single<Response>>() {
                                        @Override
                                        public Single<Response> apply(final Pair<SaveRingtone.Response, File> resp) {
                                            // The display name is built from the song name
                                            // together with the first and last bounds of the trim.
                                            String name = RingtoneUtil.INSTANCE.formatLocalName(onlineSong.getName(),
                                                    onlineSong.getTrim().getFirst(), onlineSong.getTrim().getLast());
                                            // Applies the cut temp file, not the saved file, and
                                            // tags it with a SongId built from the looked-up song
                                            // info.
                                            return getUseCaseHandler().execute(new SetRingtone(),
                                                    new SetRingtone.Request.Audio(resp.getSecond(), onlineSong.getType(), name, new SongId(songInfo)))
                                                    .map(new Function<SetRingtone.Response, Response>() {
                                                        @Override
                                                        public Response apply(SetRingtone.Response it) {
                                                            // Drop the temp copy unless it is the request's own file
                                                            if (!resp.getSecond().getAbsolutePath()
                                                                    .equals(onlineSong.getFile().getAbsolutePath())) {
                                                                // Runs only after SetRingtone succeeds; if it fails,
                                                                // the temp file stays in place, and the boolean
                                                                // result of delete is ignored.
                                                                resp.getSecond().delete();
                                                            }
                                                            // The id and the file both come from the save response.
                                                            return new Response(resp.getFirst().getId(), resp.getFirst().getFile());
                                                        }
                                                    });
                                        }
                                    });
                        }
                    });
        } else {
            // Any Request subclass other than the three handled ones throws right away from
            // execute, not as an error of a Single.
            if (!(request instanceof Request.LocalVideoFile)) {
                throw new NoWhenBranchMatchedException();
            }
            final Request.LocalVideoFile localVideoFile = (Request.LocalVideoFile) request;
            // The progress callback goes to SaveRingtone, which receives progress updates as Float
            // values during the export.
            single = getUseCaseHandler()
                    .execute(new SaveRingtone(),
                            new SaveRingtone.Request.LocalVideoFile(localVideoFile.getParam(), localVideoFile.getOnProgress()))
                    .doOnError(SaveErrorHandlerFallback.INSTANCE)
                    .flatMap(new Function<SaveRingtone.Response, Single<Response>>() {
                        @Override
                        public Single<Response> apply(final SaveRingtone.Response resp) {
                            // The export params are joined with the saved id and file through
                            // withFile, and the type's chooseContact value goes alongside them.
                            return getUseCaseHandler()
                                    .execute(new SetRingtone(),
                                            new SetRingtone.Request.LocalFile(localVideoFile.getParam()
                                                    .withFile(resp.getId(), resp.getFile()),
                                                    localVideoFile.getType().getChooseContact()))
                                    .map(new Function<SetRingtone.Response, Response>() {
                                        @Override
                                        public Response apply(SetRingtone.Response it) {
                                            // As in the other branches, the emitted id and file
                                            // come from the save step.
                                            return new Response(resp.getId(), resp.getFile());
                                        }
                                    });
                        }
                    });
        }
        return single;
    }

    /**
     * Base of the request kinds that execute branches on; execute accepts exactly LocalAudioFile,
     * OnlineSong and LocalVideoFile.
     */
    public abstract static class Request implements RequestValue {

        /**
         * An audio file already on the device; its id, file, name and trim go to SaveRingtone, and
         * its type and name go to SetRingtone.
         */
        public static final class LocalAudioFile extends SaveThenSetRingtone.Request {
            private final long id;
            private final File file;
            private final String name;
            /**
             * Passed whole to SaveRingtone; this branch never reads its bounds itself.
             */
            private final LongRange trim;
            private final CustomRingtoneManager.RingtoneType type;

            public LocalAudioFile(long id, File file, String name, LongRange trim, CustomRingtoneManager.RingtoneType type) {
                super((DefaultConstructorMarker)null);
                this.id = id;
                this.file = file;
                this.name = name;
                this.trim = trim;
                this.type = type;
            }

            public final File getFile() {
                return this.file;
            }

            public final CustomRingtoneManager.RingtoneType getType() {
                return this.type;
            }

            public final LongRange getTrim() {
                return this.trim;
            }

            public final long getId() {
                return this.id;
            }

            public final String getName() {
                return this.name;
            }
        }

        /**
         * An online song named by SongId; its info is looked up before saving, and the trim range
         * is cut locally after the save.
         */
        public static final class OnlineSong extends SaveThenSetRingtone.Request {
            /**
             * Used as the id in the SaveRingtone request, so it becomes the id in the final
             * Response.
             */
            private final long trimId;
            private final SongId songId;
            /**
             * The request's own file; the temp copy is deleted after setting only when its
             * absolute path differs from this one.
             */
            private final File file;
            private final String name;
            /**
             * getFirst and getLast are passed as the start and end of the cut and to the name
             * formatter.
             */
            private final LongRange trim;
            private final CustomRingtoneManager.RingtoneType type;

            public OnlineSong(long trimId, SongId songId, File file, String name, LongRange trim, CustomRingtoneManager.RingtoneType type) {
                super((DefaultConstructorMarker)null);
                this.trimId = trimId;
                this.songId = songId;
                this.file = file;
                this.name = name;
                this.trim = trim;
                this.type = type;
            }

            public final SongId getSongId() {
                return this.songId;
            }

            public final File getFile() {
                return this.file;
            }

            public final CustomRingtoneManager.RingtoneType getType() {
                return this.type;
            }

            public final long getTrimId() {
                return this.trimId;
            }

            public final LongRange getTrim() {
                return this.trim;
            }

            public final String getName() {
                return this.name;
            }
        }

        /**
         * A video export; its params drive both the save (export) step and the set step.
         */
        public static final class LocalVideoFile extends SaveThenSetRingtone.Request {
            private final UserWorkshopManager.ExportParams param;
            private final CustomRingtoneManager.RingtoneType type;
            /**
             * Progress callback that receives Float values and is forwarded to SaveRingtone.
             */
            private final Function1<Float, Unit> onProgress;

            public LocalVideoFile(UserWorkshopManager.ExportParams param, CustomRingtoneManager.RingtoneType type, Function1<? super Float, Unit> onProgress) {
                super((DefaultConstructorMarker)null);
                this.param = param;
                this.type = type;
                // Narrows the wildcard type so the getter can return Function1<Float, Unit>; a
                // function that accepts any supertype of Float also accepts a Float.
                this.onProgress = (Function1<Float, Unit>) onProgress;
            }

            public final CustomRingtoneManager.RingtoneType getType() {
                return this.type;
            }

            public final UserWorkshopManager.ExportParams getParam() {
                return this.param;
            }

            public final Function1<Float, Unit> getOnProgress() {
                return this.onProgress;
            }
        }

        /**
         * No-argument constructor that the public marker constructor below delegates to.
         */
        private Request() {
        }

        public Request(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Result of every branch: the id and file produced by the save step, not anything returned by
     * SetRingtone.
     */
    public static final class Response implements ResponseValue {
        private final long id;
        private final File file;

        public Response(long id, File file) {
            super();
            this.id = id;
            this.file = file;
        }

        public final File getFile() {
            return this.file;
        }

        public final long getId() {
            return this.id;
        }
    }
}
