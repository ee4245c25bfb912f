/*
 * Use case that saves a ringtone from a local audio file, an online song or a local video, and
 * reports the saved file and id. execute first looks up the top activity; if it is not a
 * FragmentActivity the result is an immediate error, otherwise PermissionManager is asked for the
 * external storage permissions and, once that completes, SaveDispatcher runs the
 * UserWorkshopManager call for the request's subclass. Request is a closed family of three
 * immutable value types, and all of them end in the shared Response type.
 */
package com.tencent.qqmusiccall.backend.framework.ring.clear;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.tme.platform.permission.IPermission;
import com.tencent.tme.platform.permission.PermissionManager;

/**
 * Callers pass one Request subclass; the returned Single emits one Response or an error.
 */
public final class SaveRingtone extends SingleUseCase<SaveRingtone.Request, SaveRingtone.Response> {
    
    public SaveRingtone() {
        super();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    protected io.reactivex.Single<SaveRingtone.Response> execute(@org.jetbrains.annotations.NotNull()
    SaveRingtone.Request request) {
        // The activity is read when execute runs, because PermissionManager.request needs a
        // FragmentActivity to work with.
        Activity activity = AppContext.Companion.getInstance().getTopActivityOwner().getActivity();
        // A missing or non-fragment activity becomes null here, which sends execution to the error
        // branch below.
        FragmentActivity fragmentActivity = !(activity instanceof FragmentActivity) ? null : (FragmentActivity) activity;
        // toSingleDefault(true) turns the completing permission request into a Single so flatMap
        // can start the save; an error from the permission step propagates and no save starts.
        if (fragmentActivity != null) {
            // Storage permission is needed before the ringtone can be written.
            return AppContext.Companion.getInstance().getManager(PermissionManager.class)
                    .request(fragmentActivity,
                    new PermissionManager.PermissionGroup("",
                    (IPermission) new PermissionManager.Simple("android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"))).toSingleDefault(true).flatMap((Function) new SaveDispatcher<>(request));
        }
        // Without a usable activity the use case fails with an IllegalStateException, and neither
        // a permission request nor a save is attempted.
        return Single.error((Throwable) new IllegalStateException("\u65e0\u6cd5\u8bbe\u7f6e"));
    }
    
    /**
     * The private constructor limits subclasses to the nested classes below, which is what lets
     * SaveDispatcher treat any other kind as unmatched.
     */
    public static abstract class Request implements com.tencent.blackkey.common.frameworks.usecase.RequestValue {
        
        private Request() {
            super();
        }
        
        /**
         * Carries what saveLocalAudio needs: an id, the source file, a name and the section to
         * keep.
         */
        public static final class LocalAudioFile extends com.tencent.qqmusiccall.backend.framework.ring.clear.SaveRingtone.Request {
            private final long id;
            private final java.io.File file;
            @org.jetbrains.annotations.NotNull()
            private final java.lang.String name;
            /**
             * A Kotlin LongRange includes both ends and is passed to the manager unchanged.
             */
            private final kotlin.ranges.LongRange trim;
            
            public LocalAudioFile(long id, @org.jetbrains.annotations.NotNull()
            java.io.File file, @org.jetbrains.annotations.NotNull()
            java.lang.String name, @org.jetbrains.annotations.NotNull()
            kotlin.ranges.LongRange trim) {
                super();
                this.id = id;
                this.file = file;
                this.name = name;
                this.trim = trim;
            }
            
            @org.jetbrains.annotations.NotNull()
            public final java.io.File getFile() {
                return file;
            }
            
            @org.jetbrains.annotations.NotNull()
            public final kotlin.ranges.LongRange getTrim() {
                return trim;
            }
            
            public final long getId() {
                return id;
            }
            
            @org.jetbrains.annotations.NotNull()
            public final java.lang.String getName() {
                return name;
            }
        }
        
        /**
         * Saves a section of an online song; file holds the audio, and songInfo supplies both the
         * name and the SongId given to saveOnlineSong.
         */
        public static final class OnlineSong extends com.tencent.qqmusiccall.backend.framework.ring.clear.SaveRingtone.Request {
            /**
             * Sent to saveOnlineSong ahead of the name, and kept separate from the song identity
             * carried in songInfo.
             */
            private final long trimId;
            @org.jetbrains.annotations.NotNull()
            private final com.tencent.component.song.SongHandle songInfo;
            @org.jetbrains.annotations.NotNull()
            private final java.io.File file;
            @org.jetbrains.annotations.NotNull()
            private final kotlin.ranges.LongRange trim;
            
            public OnlineSong(long trimId, @org.jetbrains.annotations.NotNull()
            com.tencent.component.song.SongHandle songInfo, @org.jetbrains.annotations.NotNull()
            java.io.File file, @org.jetbrains.annotations.NotNull()
            kotlin.ranges.LongRange trim) {
                super();
                this.trimId = trimId;
                this.songInfo = songInfo;
                this.file = file;
                this.trim = trim;
            }
            
            @org.jetbrains.annotations.NotNull()
            public final java.io.File getFile() {
                return file;
            }
            
            public final long getTrimId() {
                return trimId;
            }
            
            @org.jetbrains.annotations.NotNull()
            public final kotlin.ranges.LongRange getTrim() {
                return trim;
            }
            
            @org.jetbrains.annotations.NotNull()
            public final com.tencent.component.song.SongHandle getSongInfo() {
                return songInfo;
            }
        }
        
        /**
         * All export settings live in param; onProgress is a callback taking a Float, handed
         * through to saveVideoRing.
         */
        public static final class LocalVideoFile extends com.tencent.qqmusiccall.backend.framework.ring.clear.SaveRingtone.Request {
            @org.jetbrains.annotations.NotNull()
            private final com.tencent.qqmusiccall.backend.framework.user.UserWorkshopManager.ExportParams param;
            private final kotlin.jvm.functions.Function1<java.lang.Float, kotlin.Unit> onProgress;
            
            public LocalVideoFile(@org.jetbrains.annotations.NotNull()
            com.tencent.qqmusiccall.backend.framework.user.UserWorkshopManager.ExportParams param,
            kotlin.jvm.functions.Function1<? super java.lang.Float, kotlin.Unit> onProgress) {
                super();
                this.param = param;
                // Unchecked cast from the "? super Float" type; generics are erased at runtime, so
                // the stored object is the same callback.
                this.onProgress = (kotlin.jvm.functions.Function1<java.lang.Float, kotlin.Unit>) onProgress;
            }
            
            @org.jetbrains.annotations.NotNull()
            public final com.tencent.qqmusiccall.backend.framework.user.UserWorkshopManager.ExportParams getParam() {
                return param;
            }
            
            public final kotlin.jvm.functions.Function1<java.lang.Float, kotlin.Unit> getOnProgress() {
                return onProgress;
            }
        }
    }
    
    /**
     * Common result for all three request kinds, copied field by field from
     * UserWorkshopManager.SaveResult by the mappers.
     */
    public static final class Response implements com.tencent.blackkey.common.frameworks.usecase.ResponseValue {
        @org.jetbrains.annotations.NotNull()
        private final java.io.File file;
        private final long id;
        
        public Response(@org.jetbrains.annotations.NotNull()
        java.io.File file, long id) {
            super();
            this.file = file;
            this.id = id;
        }
        
        @org.jetbrains.annotations.NotNull()
        public final java.io.File getFile() {
            return file;
        }
        
        public final long getId() {
            return id;
        }
    }
}
