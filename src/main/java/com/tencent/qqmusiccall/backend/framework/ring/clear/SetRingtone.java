package com.tencent.qqmusiccall.backend.framework.ring.clear;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.SongId;
import com.tencent.portal.Portal;
import com.tencent.qqmusiccall.CallContext;
import com.tencent.qqmusiccall.backend.contacts.AppPermissions;
import com.tencent.qqmusiccall.backend.download.DownloadSongInfo;
import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager;
import com.tencent.qqmusiccall.backend.framework.user.UserWorkshopManager;
import com.tencent.qqmusiccall.frontend.usecase.video.gson.Media;
import com.tencent.qqmusiccall.frontend.usecase.video.gson.VideoRing;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail;
import com.tencent.tme.platform.permission.PermissionManager;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Sets a ringtone: an audio file, an online song (downloaded first) or a video, for the phone
 * (contact id 0) or for contacts chosen on the contact page (portal://blackkey/setRingtone). The
 * permissions the ringtone type needs are asked for first, as ClearRingtoneUseCase does.
 */
public final class SetRingtone extends SingleUseCase<SetRingtone.Request, SetRingtone.Response> {

    @Override
    protected Single<Response> execute(Request request) {
        CustomRingtoneManager manager = CallContext.Companion.getInstance().getManager(CustomRingtoneManager.class);
        if (request instanceof Request.Audio) {
            Request.Audio audio = (Request.Audio) request;
            return contacts(audio.getType())
                    .flatMap(ids -> manager.setAudioRingtone(audio.getFile(), ids, audio.getType(), audio.getName(), null))
                    .map(Response::new);
        } else if (request instanceof Request.Song) {
            Request.Song song = (Request.Song) request;
            String name = song.getMedia().name();
            File saveFile = manager.getRingtoneFile(name + "_" + song.getMedia().getKey() + ".mp3", song.getType());
            return contacts(song.getType())
                    .flatMap(ids -> getUseCaseHandler().execute(new DownloadSongInfo(), new DownloadSongInfo.Request(song.getMedia(), saveFile, null))
                            .flatMap(it -> manager.setAudioRingtone2(song.getMedia(), it.getFile(), ids, song.getType(), null)))
                    .map(Response::new);
        } else if (request instanceof Request.Video) {
            Request.Video video = (Request.Video) request;
            RingDetail media = video.getMedia();
            if (media.getLocalFilePath() == null) {
                return Single.error(new IllegalStateException("视频未下载"));
            }
            VideoRing ring = new VideoRing(media.getCoverUrl(), media.getTitle(), media.getId(), new Media(media.getMediaId()), new int[0]);
            return videoContacts(video.getChooseContact())
                    .flatMap(ids -> manager.setVideoRingtone(ring, new File(media.getLocalFilePath()), ids))
                    .map(Response::new);
        } else {
            UserWorkshopManager.ExportParams params = ((Request.LocalFile) request).getParams();
            VideoRing ring = new VideoRing("", params.getName(), params.getId(), new Media(params.getId()), new int[0]);
            return videoContacts(((Request.LocalFile) request).getChooseContact())
                    .flatMap(ids -> manager.setVideoRingtone(ring, params.getFile(), ids))
                    .map(Response::new);
        }
    }

    private Single<List<Long>> contacts(CustomRingtoneManager.RingtoneType type) {
        if (type.getChooseContact()) {
            return chooseContacts().flatMap(ids -> requestPermissions(AppPermissions.INSTANCE.getAudioRingtonePermission(AppPermissions.Scenario.SpecifiedContact)).toSingleDefault(ids));
        }
        List<PermissionManager.PermissionGroup> permissions = type == CustomRingtoneManager.RingtoneType.CallAudio
                ? AppPermissions.INSTANCE.getAudioRingtonePermission(AppPermissions.Scenario.AllContacts)
                : CollectionsKt.listOf(AppPermissions.INSTANCE.getModifyRingtone());
        return requestPermissions(permissions).toSingleDefault(CollectionsKt.listOf(0L));
    }

    private Single<List<Long>> videoContacts(boolean chooseContact) {
        if (chooseContact) {
            return chooseContacts().flatMap(ids -> requestPermissions(AppPermissions.INSTANCE.getVideoRingPermission(AppPermissions.Scenario.SpecifiedContact)).toSingleDefault(ids));
        }
        return requestPermissions(AppPermissions.INSTANCE.getVideoRingPermission(AppPermissions.Scenario.AllContacts)).toSingleDefault(CollectionsKt.listOf(0L));
    }

    /** The contact page answers with the chosen ids; leaving it cancels the setting. */
    private Single<List<Long>> chooseContacts() {
        return Portal.from(activity()).url("portal://blackkey/setRingtone").forResult().launch()
                .firstOrError()
                .map(response -> {
                    Intent data = response.getData();
                    long[] ids = data != null ? data.getLongArrayExtra("RESULT_CONTACT_ID_ARRAY") : null;
                    if (response.getResultCode() != Activity.RESULT_OK || ids == null) {
                        throw new IllegalStateException("取消设置");
                    }
                    return ArraysKt.toList(ids);
                });
    }

    private FragmentActivity activity() {
        Activity activity = CallContext.Companion.getInstance().getTopActivityOwner().getActivity();
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalStateException("无法设置");
        }
        return (FragmentActivity) activity;
    }

    private Completable requestPermissions(List<PermissionManager.PermissionGroup> permissions) {
        List<Observable<Boolean>> requests = new ArrayList<>();
        for (PermissionManager.PermissionGroup group : permissions) {
            requests.add(CallContext.Companion.getInstance().getManager(PermissionManager.class).request(activity(), group).toObservable());
        }
        return Observable.concat(requests).ignoreElements();
    }

    public abstract static class Request implements RequestValue {

        /** The ringtone type set, as the set-ringtone report names it. */
        public CustomRingtoneManager.RingtoneType getRingtoneId() {
            if (this instanceof Audio) {
                return ((Audio) this).getType();
            } else if (this instanceof Song) {
                return ((Song) this).getType();
            }
            boolean chooseContact = this instanceof Video ? ((Video) this).getChooseContact() : ((LocalFile) this).getChooseContact();
            return chooseContact ? CustomRingtoneManager.RingtoneType.ContactVideo : CustomRingtoneManager.RingtoneType.CallVideo;
        }

        /** The report's page tag: none of the callers give one. */
        public String getTjreport() {
            return "";
        }

        /** An audio file; songId names the song it was cut from, when there is one. */
        public static final class Audio extends Request {
            private final File file;
            private final CustomRingtoneManager.RingtoneType type;
            private final String name;
            private final SongId songId;

            public Audio(File file, CustomRingtoneManager.RingtoneType type, String name, SongId songId) {
                this.file = file;
                this.type = type;
                this.name = name;
                this.songId = songId;
            }

            public Audio(File file, CustomRingtoneManager.RingtoneType type, String name, SongId songId, int mask, DefaultConstructorMarker marker) {
                this(file, type, name, (mask & 8) != 0 ? null : songId);
            }

            public final File getFile() {
                return this.file;
            }

            public final CustomRingtoneManager.RingtoneType getType() {
                return this.type;
            }

            public final String getName() {
                return this.name;
            }

            public final SongId getSongId() {
                return this.songId;
            }
        }

        /** An online song, downloaded into the type's ringtone folder first. */
        public static final class Song extends Request {
            private final SongHandle media;
            private final CustomRingtoneManager.RingtoneType type;

            public Song(SongHandle media, CustomRingtoneManager.RingtoneType type) {
                this.media = media;
                this.type = type;
            }

            public final SongHandle getMedia() {
                return this.media;
            }

            public final CustomRingtoneManager.RingtoneType getType() {
                return this.type;
            }
        }

        /** A video ring from the video pages, for the phone or for chosen contacts. */
        public static final class Video extends Request {
            private final RingDetail media;
            private final boolean chooseContact;

            public Video(RingDetail media, boolean chooseContact) {
                this.media = media;
                this.chooseContact = chooseContact;
            }

            public final RingDetail getMedia() {
                return this.media;
            }

            public final boolean getChooseContact() {
                return this.chooseContact;
            }
        }

        /** A video the user made, already exported to a file. */
        public static final class LocalFile extends Request {
            private final UserWorkshopManager.ExportParams params;
            private final boolean chooseContact;

            public LocalFile(UserWorkshopManager.ExportParams params, boolean chooseContact) {
                this.params = params;
                this.chooseContact = chooseContact;
            }

            public final UserWorkshopManager.ExportParams getParams() {
                return this.params;
            }

            public final boolean getChooseContact() {
                return this.chooseContact;
            }
        }
    }

    /** The file set as the ringtone. */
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
