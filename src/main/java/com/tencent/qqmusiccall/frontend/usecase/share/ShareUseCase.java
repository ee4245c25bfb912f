/*
 * Turns a share request into an RxJava Maybe that first requests storage permission and then hands
 * the request to ShareHub, mapping the hub's response to an empty ShareResponse. ShareRequest
 * implements IShareData; each of its five subclasses wraps one payload (image data, web link,
 * song, ringtone, video) and derives the page URL, title, description and thumbnail from it, often
 * varying by destination. While building its Maybe the hub may leave an activity callback in an
 * AtomicReference; if so, an activity result listener is registered when the share is subscribed.
 * The share Maybe is chained behind the permission Completable, so it starts only after that
 * completes.
 */
package com.tencent.qqmusiccall.frontend.usecase.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.blackkey.backend.frameworks.share.IShareData;
import com.tencent.blackkey.backend.frameworks.share.ShareHub;
import com.tencent.blackkey.backend.frameworks.share.target.ShareDestination;
import com.tencent.blackkey.backend.frameworks.share.target.ShareSource;
import com.tencent.blackkey.common.frameworks.usecase.ObservableUseCase;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.frontend.frameworks.baseactivity.ActivityPlugin;
import com.tencent.blackkey.frontend.utils.SingerFormatter;
import com.tencent.blackkey.frontend.utils.CoverUtil;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongHandle;
import com.tencent.tme.platform.permission.PermissionManager;
import com.tencent.qqmusiccall.backend.ring.RingSongInfo;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReference;

public final class ShareUseCase extends ObservableUseCase {
    public static final Companion Companion = new Companion(null);

    /**
     * Entry point called by ObservableUseCase; the cast throws ClassCastException for any request
     * that is not a ShareRequest.
     */
    @Override
    public Maybe buildObservable(RequestValue requestValue) {
        return shareContent((ShareRequest) requestValue);
    }

    /**
     * Carries no data: receiving one only signals that ShareHub emitted a response, whose content
     * ShareResponseMapper drops.
     */
    public static final class ShareResponse implements ResponseValue {
    }

    /**
     * Web-link payload whose wxTlTitle is used only as the WechatMoment title. Nothing in this
     * class assigns the five fields, so any may be null; equals, hashCode and toString all handle
     * null.
     */
    public static final class ShareWebUrl implements Serializable {
        private String description;
        private String shareUrl;
        private String thumbnail;
        private String title;
        private String wxTlTitle;

        public final String getDescription() {
            return this.description;
        }

        public final String getShareUrl() {
            return this.shareUrl;
        }

        public final String getThumbnail() {
            return this.thumbnail;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getWxTlTitle() {
            return this.wxTlTitle;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ShareWebUrl) {
                    ShareWebUrl shareWebUrl = (ShareWebUrl) obj;
                    // Compares all five strings null-safely; two instances with every field null
                    // are equal.
                    if (!Intrinsics.areEqual(this.title, shareWebUrl.title) || !Intrinsics.areEqual(this.wxTlTitle, shareWebUrl.wxTlTitle) || !Intrinsics.areEqual(this.thumbnail, shareWebUrl.thumbnail) || !Intrinsics.areEqual(this.shareUrl, shareWebUrl.shareUrl) || !Intrinsics.areEqual(this.description, shareWebUrl.description)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the fields with multiplier 31 in the order title, wxTlTitle, thumbnail,
            // shareUrl, description, counting null as 0; e.g. only title "a" (hash 97) gives
            // 97*31^4 = 89581537. It covers the same fields as equals, so equal objects hash
            // equally.
            String title = this.title;
            int descriptionHash = 0;
            int hashCode = (title != null ? title.hashCode() : 0) * 31;
            String wxTlTitle = this.wxTlTitle;
            int hashCode2 = (hashCode + (wxTlTitle != null ? wxTlTitle.hashCode() : 0)) * 31;
            String thumbnail = this.thumbnail;
            int hashCode3 = (hashCode2 + (thumbnail != null ? thumbnail.hashCode() : 0)) * 31;
            String shareUrl = this.shareUrl;
            int hashCode4 = (hashCode3 + (shareUrl != null ? shareUrl.hashCode() : 0)) * 31;
            String description = this.description;
            if (description != null) {
                descriptionHash = description.hashCode();
            }
            return hashCode4 + descriptionHash;
        }

        @Override
        public String toString() {
            return "ShareWebUrl(title=" + this.title + ", wxTlTitle=" + this.wxTlTitle + ", thumbnail=" + this.thumbnail + ", shareUrl=" + this.shareUrl + ", description=" + this.description + ")";
        }
    }

    /**
     * Immutable payload for image shares. ImageShareRequest forwards only its four strings;
     * contentId and contentType are kept for equality, hashing and the getters.
     */
    public static final class ShareData implements Serializable {
        private final long contentId;
        private final int contentType;
        private final String description;
        private final String shareUrl;
        private final String thumbnail;
        private final String title;

        /**
         * Stores every argument as given; no null or range check is made.
         */
        public ShareData(String title, String thumbnail, String shareUrl, String description, long contentId, int contentType) {
            this.title = title;
            this.thumbnail = thumbnail;
            this.shareUrl = shareUrl;
            this.description = description;
            this.contentId = contentId;
            this.contentType = contentType;
        }

        public final String getShareUrl() {
            return this.shareUrl;
        }

        public final long getContentId() {
            return this.contentId;
        }

        public final int getContentType() {
            return this.contentType;
        }

        public final String getDescription() {
            return this.description;
        }

        public final String getThumbnail() {
            return this.thumbnail;
        }

        public final String getTitle() {
            return this.title;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ShareData) {
                    ShareData shareData = (ShareData) obj;
                    if (!Intrinsics.areEqual(this.title, shareData.title) || !Intrinsics.areEqual(this.thumbnail, shareData.thumbnail) || !Intrinsics.areEqual(this.shareUrl, shareData.shareUrl) || !Intrinsics.areEqual(this.description, shareData.description)) {
                        return false;
                    }
                    // The primitive fields are compared only after all four strings match
                    // null-safely.
                    if (this.contentId != shareData.contentId) {
                        return false;
                    }
                    if (this.contentType != shareData.contentType) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String title = this.title;
            int descriptionHash = 0;
            int hashCode = (title != null ? title.hashCode() : 0) * 31;
            String thumbnail = this.thumbnail;
            int hashCode2 = (hashCode + (thumbnail != null ? thumbnail.hashCode() : 0)) * 31;
            String shareUrl = this.shareUrl;
            int hashCode3 = (hashCode2 + (shareUrl != null ? shareUrl.hashCode() : 0)) * 31;
            String description = this.description;
            if (description != null) {
                descriptionHash = description.hashCode();
            }
            long contentId = this.contentId;
            // contentId is folded to int by XOR of its high and low 32-bit halves, as
            // Long.hashCode does; e.g. (1L << 32) | 5 gives 1 ^ 5 = 4. That part is mixed in with
            // multiplier 31, then contentType is added last.
            return ((((hashCode3 + descriptionHash) * 31) + (int) (contentId ^ contentId >>> 32)) * 31) + this.contentType;
        }

        @Override
        public String toString() {
            // Lists all six fields; null strings print as "null".
            return "ShareData(title=" + this.title + ", thumbnail=" + this.thumbnail + ", shareUrl=" + this.shareUrl + ", description=" + this.description + ", contentId=" + this.contentId + ", contentType=" + this.contentType + ")";
        }
    }

    /**
     * Base of every request: holds the routing fields shared by all payloads and implements the
     * IShareData methods that are the same for each payload. Each of the five subclasses supplies
     * title and page URL, which are abstract here, and also overrides description and thumbnail.
     */
    public static abstract class ShareRequest implements IShareData, RequestValue {

        private final Activity activity;
        private final ShareDestination destination;
        /**
         * Hub-level content kind, Image for image requests and WebPage for the other four
         * subclasses; separate from the numeric contentTypeId below.
         */
        private final com.tencent.blackkey.backend.frameworks.share.ShareContentType contentType;
        /**
         * One of the ShareContentType ids; song, ringtone and video requests pass it to
         * ShareUrlMaker when building their page URL.
         */
        private final int contentTypeId;
        private final ShareSource from;
        /**
         * Nothing in this class assigns it, so getStreamingUrl returns null.
         */
        private String streamingUrl;

        public static final class ImageShareRequest extends ShareRequest {
            private final ShareData imageData;

            public final ShareData getImageData() {
                return this.imageData;
            }

            /**
             * The only subclass whose caller picks contentTypeId; the hub content kind is always
             * Image.
             */
            public ImageShareRequest(Activity activity, ShareDestination destination, ShareSource from, ShareData data, @ShareContentType int contentTypeId) {
                super(activity, destination, com.tencent.blackkey.backend.frameworks.share.ShareContentType.Image, contentTypeId, from, null);

                this.imageData = data;
            }

            /**
             * All four IShareData values come straight from the ShareData, including any null it
             * holds.
             */
            @Override
            public String getWebPageUrl() {
                return this.imageData.getShareUrl();
            }

            @Override
            public String getThumbnail() {
                return this.imageData.getThumbnail();
            }

            @Override
            public String getTitle() {
                return this.imageData.getTitle();
            }

            @Override
            public String getDescription() {
                return this.imageData.getDescription();
            }
        }

        public static final class WebLinkShareRequest extends ShareRequest {
            private final ShareWebUrl linkData;

            /**
             * Fixed to hub kind WebPage and id WebLink; the page URL is the payload's shareUrl,
             * not one built from the id.
             */
            public WebLinkShareRequest(Activity activity, ShareDestination shareDestination, ShareSource from, ShareWebUrl data) {
                super(activity, shareDestination, com.tencent.blackkey.backend.frameworks.share.ShareContentType.WebPage, ShareContentType.WebLink, from, null);
                this.linkData = data;
            }

            @Override
            public String getWebPageUrl() {
                return this.linkData.getShareUrl();
            }

            @Override
            public String getTitle() {
                // Only WechatMoment uses wxTlTitle, and only when it is set and non-empty. Every
                // other destination uses title.
                if (getDestination() != ShareDestination.WechatMoment || this.linkData.getWxTlTitle() == null || this.linkData.getWxTlTitle().length() == 0) {
                    return this.linkData.getTitle();
                }
                return this.linkData.getWxTlTitle();
            }

            @Override
            public String getDescription() {
                return this.linkData.getDescription();
            }

            @Override
            public String getThumbnail() {
                return this.linkData.getThumbnail();
            }
        }

        public static final class SongShareRequest extends ShareRequest {
            private final Bundle extras;
            private final SongHandle song;

            public SongShareRequest(Activity activity, ShareDestination shareDestination, ShareSource from, SongHandle songInfo, Bundle bundle) {
                // bundle may be null; getThumbnail checks for that before reading the extra
                // picture.
                super(activity, shareDestination, com.tencent.blackkey.backend.frameworks.share.ShareContentType.WebPage, ShareContentType.Song, from, null);
                this.song = songInfo;
                this.extras = bundle;
            }

            public final SongHandle getSong() {
                return this.song;
            }

            @Override
            public String getWebPageUrl() {
                // Depends only on the Song id, the song's id and its numeric type value, so every
                // destination gets the same URL.
                return ShareUrlMaker.INSTANCE.buildShareUrl(getContentTypeId(), this.song.id(), this.song.getType().getValue());
            }

            @Override
            public String getThumbnail() {
                String coverUrl = CoverUtil.coverUrl$default(CoverUtil.INSTANCE, this.song.getCoverUrl(), this.song.getAlbumId(), null, 4, null);
                if (coverUrl.length() != 0) {
                    return coverUrl;
                }
                // Fall back to the picture passed in the extras.
                Bundle bundle = this.extras;
                // Bundle.getString with a default returns "" rather than null when the key is
                // missing, so a missing key or a missing bundle both end in an empty string.
                if (bundle != null) {
                    String extraPic = bundle.getString("ARG_SHARE_DATA_EXTRA_PIC", "");
                    if (extraPic != null) {
                        return extraPic;
                    }
                }
                return "";
            }

            @Override
            public String getTitle() {
                // Weibo titles put the formatted singers before the name in 《》 brackets, e.g.
                // singers S and name N give S《N》; other destinations get the bare name. getContent
                // later appends the app name to this for Weibo.
                if (getDestination() == ShareDestination.Weibo) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(SingerFormatter.formatSongSingers(this.song));
                    sb.append("《");
                    sb.append(this.song.name());
                    sb.append("》");
                    return sb.toString();
                }
                return this.song.name();
            }

            @Override
            public String getDescription() {
                // The same singer list for every destination, joined by SingerFormatter.
                return SingerFormatter.joinSingerNames(this.song.getArtists());
            }
        }

        public static final class RingtoneShareRequest extends ShareRequest {
            private final RingSongInfo ringtone;

            public RingtoneShareRequest(Activity activity, ShareDestination shareDestination, ShareSource from, RingSongInfo ringInfo) {
                // Ringtones share with the Song type id, so their URL is built the same way as a
                // song's.
                super(activity, shareDestination, com.tencent.blackkey.backend.frameworks.share.ShareContentType.WebPage, ShareContentType.Song, from, null);
                this.ringtone = ringInfo;
            }

            public final RingSongInfo getRingtone() {
                return this.ringtone;
            }

            @Override
            public String getWebPageUrl() {
                // Mirrors the song request: the ringtone's own id and type value go to
                // ShareUrlMaker with the Song id.
                return ShareUrlMaker.INSTANCE.buildShareUrl(getContentTypeId(), this.ringtone.id(), this.ringtone.getType().getValue());
            }

            @Override
            public String getThumbnail() {
                // Taken as is, with no fallback, unlike the song request.
                return this.ringtone.getCoverImage();
            }

            @Override
            public String getTitle() {
                // Same Weibo format as the song request, S《N》; the cast means a ringtone that is
                // not a SongHandle throws ClassCastException here.
                if (getDestination() == ShareDestination.Weibo) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(SingerFormatter.formatSongSingers((SongHandle) this.ringtone));
                    sb.append("《");
                    sb.append(this.ringtone.name());
                    sb.append("》");
                    return sb.toString();
                }
                return this.ringtone.name();
            }

            @Override
            public String getDescription() {
                return SingerFormatter.joinSingerNames(this.ringtone.getArtists());
            }
        }

        public static final class VideoShareRequest extends ShareRequest {
            private final RingDetail video;

            public final RingDetail getVideo() {
                return this.video;
            }

            /**
             * Fixed to hub kind WebPage and id Video.
             */
            public VideoShareRequest(Activity activity, ShareDestination shareDestination, ShareSource from, RingDetail videoRing) {
                super(activity, shareDestination, com.tencent.blackkey.backend.frameworks.share.ShareContentType.WebPage, ShareContentType.Video, from, null);
                this.video = videoRing;
            }

            @Override
            public String getWebPageUrl() {
                ShareUrlMaker shareUrlMaker = ShareUrlMaker.INSTANCE;
                int contentTypeId = getContentTypeId();
                // Passes the video id with a fixed 0 where song and ringtone requests pass a type
                // value.
                return shareUrlMaker.buildShareUrl(contentTypeId, this.video.getId(), 0);
            }

            @Override
            public String getTitle() {
                StringBuilder sb = new StringBuilder();
                // Every destination gets this fixed prefix followed by the video title; a null
                // title is appended as "null".
                sb.append("视频铃声： ");
                sb.append(this.video.getTitle());
                return sb.toString();
            }

            @Override
            public String getDescription() {
                // WechatMoment gets an empty description, every other destination a fixed tagline.
                return getDestination() == ShareDestination.WechatMoment ? "" : "来电瞬间  乐动不止";
            }

            @Override
            public String getThumbnail() {
                return this.video.getCoverUrl();
            }
        }

        /**
         * Abstract so each subclass derives it from its payload; getContent builds on it.
         */
        @Override
        public abstract String getTitle();

        @Override
        public abstract String getWebPageUrl();

        /**
         * Each subclass calls the six-argument constructor below, which delegates here.
         */
        private ShareRequest(Activity activity, ShareDestination shareDestination, com.tencent.blackkey.backend.frameworks.share.ShareContentType contentType, @ShareContentType int contentTypeId, ShareSource shareSource) {
            this.activity = activity;
            this.destination = shareDestination;
            this.contentType = contentType;
            this.contentTypeId = contentTypeId;
            this.from = shareSource;
        }

        /**
         * The last argument is ignored; every subclass passes null.
         */
        public ShareRequest(Activity activity, ShareDestination shareDestination, com.tencent.blackkey.backend.frameworks.share.ShareContentType contentType, int contentTypeId, ShareSource shareSource, DefaultConstructorMarker marker) {
            this(activity, shareDestination, contentType, contentTypeId, shareSource);
        }

        public final Activity getActivity() {
            return this.activity;
        }

        @Override
        public ShareDestination getDestination() {
            return this.destination;
        }

        @Override
        public com.tencent.blackkey.backend.frameworks.share.ShareContentType getContentType() {
            return this.contentType;
        }

        public final int getContentTypeId() {
            return this.contentTypeId;
        }

        @Override
        public ShareSource getFrom() {
            return this.from;
        }

        @Override
        public String getStreamingUrl() {
            return this.streamingUrl;
        }

        /**
         * For Weibo the text is the title, a space, "@" and the app_name string resource, e.g.
         * title T gives "T @" followed by the app name; every other destination gets the bare
         * title. For song and ringtone requests the Weibo title already includes the singers.
         */
        @Override
        public String getContent() {
            if (getDestination() == ShareDestination.Weibo) {
                StringBuilder sb = new StringBuilder();
                sb.append(getTitle());
                sb.append(" @").append(getActivity().getString(com.tencent.qqmusiccall.R.string.app_name));
                return sb.toString();
            }
            return getTitle();
        }

        @Override
        public Bitmap bitmapTransform(Bitmap bitmap) {
            return bitmap;
        }
    }

    /**
     * Carries an activity result from ActivityPlugin to ShareHub's callback.
     */
    static final class ShareActivityResultListener implements ActivityPlugin.ActivityResultListener {
        final ShareHub.ActivityCallback callback;

        ShareActivityResultListener(ShareHub.ActivityCallback activityCallback) {
            this.callback = activityCallback;
        }

        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
            // Unregisters itself before forwarding, and forwards whatever requestCode it gets
            // without checking it.
            ActivityPlugin.INSTANCE.removeResultListener(this);
            this.callback.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Every ShareHub.Response becomes a new, empty ShareResponse; the cast in apply throws for any
     * other value type.
     */
    static final class ShareResponseMapper<T, R> implements Function<T, R> {
        public static final ShareResponseMapper INSTANCE = new ShareResponseMapper();

        ShareResponseMapper() {
        }

        @Override
        public Object apply(Object value) {
            return toResponse((ShareHub.Response) value);
        }

        public final ShareResponse toResponse(ShareHub.Response response) {
            return new ShareResponse();
        }
    }

    protected Maybe<ShareResponse> shareContent(ShareRequest shareRequest) {
        // ShareHub.share may store an activity callback here; it is read right after share()
        // returns, so only a callback stored during that call is registered.
        AtomicReference atomicReference = new AtomicReference();
        // Built before the share Maybe; the cast inside requires the activity to be a
        // FragmentActivity, else ClassCastException is thrown right here.
        io.reactivex.Completable ensureStoragePermission = ensureStoragePermission(shareRequest.getActivity());
        // The hub is looked up by class; the mapping to ShareResponse is applied before the
        // subscribe hook below is attached.
        Maybe shareResponse = AppContext.Companion.getInstance().getManager(ShareHub.class).share(shareRequest.getActivity(), shareRequest, atomicReference).map(ShareResponseMapper.INSTANCE);
        // Null when ShareHub stored nothing, in which case no result listener is used.
        ShareHub.ActivityCallback activityCallback = (ShareHub.ActivityCallback) atomicReference.get();
        if (activityCallback != null) {
            // Registered when the share itself is subscribed, after the permission is granted.
            final ShareActivityResultListener listener = new ShareActivityResultListener(activityCallback);
            // One listener is created per shareContent call, so each new subscription to the
            // returned Maybe passes that same instance to addResultListener again.
            shareResponse = shareResponse.doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
                @Override
                public void accept(io.reactivex.disposables.Disposable disposable) {
                    ActivityPlugin.INSTANCE.addResultListener(listener);
                }
            });
        }
        // andThen subscribes to the share Maybe only after the permission Completable completes;
        // if it errors, the error goes downstream and neither the share nor the listener
        // registration runs.
        return ensureStoragePermission.andThen((MaybeSource) shareResponse);
    }

    /**
     * Requests read and write external storage together as one permission group with an empty
     * name.
     */
    private final io.reactivex.Completable ensureStoragePermission(Activity activity) {
        return AppContext.Companion.getInstance().getManager(PermissionManager.class).request((androidx.fragment.app.FragmentActivity) activity, new PermissionManager.PermissionGroup("", new PermissionManager.Simple("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")));
    }

    /**
     * Holds no members; the public constructor ignores its argument.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
