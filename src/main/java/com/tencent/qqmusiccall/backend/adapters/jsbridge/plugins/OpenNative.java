/*
 * Implements the bridge action that lets a web page open a native screen. invoke wraps the work in
 * a Single through NavigateCallable, so nothing runs until a subscriber arrives.
 * Companion.navigate parses the JSON argument and checks its type. It then either routes at once
 * through doNavigate or, when no ApplicationActivity instance exists and the target is not a home
 * tab, opens home first and runs doNavigate from NavigateRunnable after that completes. doNavigate
 * maps each type code to a portal route and its extras, and the small callback classes in this
 * package handle the Rx results.
 */
package com.tencent.qqmusiccall.backend.adapters.jsbridge.plugins;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.blackkey.backend.frameworks.jsbridge.ActionWebViewPlugin;
import com.tencent.blackkey.common.json.GsonHelper;
import com.tencent.blackkey.frontend.widget.BKToast;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.SongId;
import com.tencent.component.song.definition.SongType;
import com.tencent.component.song.model.SongInfo;
import com.tencent.portal.Portal;
import com.tencent.portal.PortalEnvironment;
import com.tencent.qqmusiccall.ApplicationActivity;
import com.tencent.qqmusiccall.backend.framework.ring.RingService;
import com.tencent.qqmusiccall.frontend.usecase.profile.action.UserFavorOps;
import com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.ChannelConfig;
import com.tencent.qqmusiccall.frontend.usecase.search.common.SearchTypes;
import com.tencent.qqmusiccall.frontend.usecase.video.gson.VideoRingItemData;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail;
import com.tencent.qqmusiccall.frontend.usecase.webview.WebViewActivity;
import com.tencent.qqmusiccall.frontend.utils.PortalForwardKt;

import io.reactivex.Single;

import org.json.JSONObject;

public final class OpenNative implements ActionWebViewPlugin.IAction {
    /**
     * NavigateCallable and NavigateRunnable both reach the navigation logic through this one
     * holder.
     */
    public static final OpenNative.Companion Companion = new OpenNative.Companion();

    @Override
    public Single<JSONObject> invoke(ActionWebViewPlugin host, String callback, String... args) {
        // Only host and args are captured; callback is not used here. Anything thrown inside
        // navigate becomes an error of the returned Single.
        return Single.fromCallable(new NavigateCallable(host, args));
    }

    public OpenNative() {
        super();
    }

    /**
     * [type]: 跳转目标类型：
     *
     * 1001: 跳转到搜索结果页，参数 [keyword]、[searchType]
     * 1002: 歌曲收藏夹，参数 [songInfo]
     * 1003: 跳转视频彩铃播放单页，参数 [videoRing]
     * 1004: 跳转音频彩铃主页，参数 [tabId]
     * 1005: 跳转视频彩铃主页，参数 [tabId]
     * 1006: 跳转到歌曲搜索
     * 1007: 直接进入用户首页
     * 1008: 打开彩铃详情页面
     * 1009: 打开铃声剪辑页面，参数 [songId]、[songType]
     * 1010: 打开web浏览页面，参数 [url]
     * 1011: 打开歌单详情页面，参数 [listID]
     */
    public static final class Companion {

        /**
         * Static bridge that lets NavigateRunnable call the private doNavigate from outside the
         * Companion.
         */
        public static final void access$doNavigate(Companion companion, int type, JsonObject json, Context ctx) {
            companion.doNavigate(type, json, ctx);
        }

        /**
         * The argument must be a JSON object string: malformed text makes Gson's parser throw, and
         * a non-object value makes getAsJsonObject throw. Jumps use the application context, so
         * the activity is needed only for the open-home-first launch.
         */
        public final void navigate(Activity activity, String arg) {
            Context applicationContext = activity.getApplicationContext();
            JsonElement element = new JsonParser().parse(arg);
            JsonObject json = element.getAsJsonObject();
            int type = GsonHelper.getInt(json, "type", 0);
            // A missing type key yields the default 0 and is rejected here. Unknown non-zero codes
            // pass this check and fail later in doNavigate's default branch.
            if (type == 0) {
                String message = "invalid type: " + type;
                throw new IllegalArgumentException(message);
            }
            // 主页未打开时，先打开主页再跳转
            if (!(type == 1007 || type == 1004 || type == 1005) && ApplicationActivity.Companion.getInstanceCount() == 0) {
                // Home targets are excluded because doNavigate opens home itself. For example,
                // type 1001 with zero home instances opens home, then opens search from
                // doOnComplete. Errors in that later step are only logged, and navigate returns
                // without waiting for them.
                PortalEnvironment.from(activity).url("portal://call/home").observe()
                        .doOnComplete(new NavigateRunnable(type, json, applicationContext))
                        .subscribe(PortalResponseConsumer.INSTANCE, NavigateErrorLogger.INSTANCE);
            } else {
                doNavigate(type, json, applicationContext);
            }
        }

        /**
         * Each case starts its own portal launch from ctx. A missing required object throws
         * NullPointerException, and an unlisted code throws IllegalArgumentException back to
         * navigate's caller.
         */
        private final void doNavigate(int type, JsonObject json, Context ctx) {
            switch (type) {
                case 1001: {
                    String keyword = GsonHelper.getString(json, "keyword");
                    if (keyword == null) {
                        keyword = "";
                    }
                    int serverType = GsonHelper.getInt(json, "searchType");
                    SearchTypes found = null;
                    // The search type is matched by enum ordinal, not by name. searchType 0 picks
                    // the first constant, and an out-of-range value such as -1 falls back to
                    // TYPE_RING.
                    for (SearchTypes searchType : SearchTypes.values()) {
                        if (searchType.ordinal() == serverType) {
                            found = searchType;
                            break;
                        }
                    }
                    SearchTypes target = found == null ? SearchTypes.TYPE_RING : found;
                    PortalEnvironment.from(ctx).url("portal://call/search")
                            .putSerializable("ARG_SEARCH_TYPE", target).putString("ARG_SEARCH_WORD", keyword).launch();
                    break;
                }
                case 1002: {
                    JsonObject songInfoJson = GsonHelper.getJsonObj(json, "songInfo");
                    if (songInfoJson == null) {
                        throw new NullPointerException();
                    }
                    SongInfo songInfo = GsonHelper.parseFromJson(songInfoJson, SongInfo.class);
                    // A flag value of 1 first adds the song to favourites; doFinally then opens
                    // the favourites page whether the add succeeded or failed. Any other value
                    // opens the page directly.
                    if (GsonHelper.getInt(json, "", 0) == 1) {
                        BKToast.show("", false, 2, null);
                        AppContext.Companion.get().getUseCaseHandler()
                                .execute(new UserFavorOps(),
                                        new UserFavorOps.Request.SongRequest(new SongHandle(songInfo), UserFavorOps.Op.Add))
                                .doFinally(new UserFavorRunnable(json, ctx))
                                .subscribe(UserFavorResponseConsumer.INSTANCE, ShowErrorConsumer.INSTANCE);
                        break;
                    }
                    PortalForwardKt.toPageAfterLogin(ctx, "portal://call/userFavor", null, 4, null);
                    break;
                }
                case 1003: {
                    JsonObject videoRingJson = GsonHelper.getJsonObj(json, "videoRing");
                    if (videoRingJson == null) {
                        throw new NullPointerException();
                    }
                    VideoRingItemData item = GsonHelper.parseFromJson(videoRingJson, VideoRingItemData.class);
                    // When parsing yields null, this case ends without launching anything and
                    // without raising an error.
                    if (item != null) {
                        int addToFav = GsonHelper.getInt(json, "", 0);
                        RingDetail detail = new RingDetail(item);
                        PortalEnvironment.from(ctx).url("portal://call/singleVideoRingPlayer")
                                .putParcelable("ARG_RING_DETAIL", detail)
                                .putBoolean("ARG_ADD_TO_FAV", addToFav == 1)
                                .putSerializable("ARG_FROM", ChannelConfig.Channel.Unknown)
                                .launch();
                    }
                    break;
                }
                case 1004:
                case 1005:
                case 1007: {
                    ApplicationActivity.Page page;
                    if (type == 1004) {
                        page = ApplicationActivity.Page.Audio;
                    } else if (type == 1005) {
                        page = ApplicationActivity.Page.Video;
                    } else if (type == 1007) {
                        page = ApplicationActivity.Page.Profile;
                    } else {
                        // Unreachable, because the case labels admit only the three codes handled
                        // above.
                        throw new IllegalStateException("should not happen");
                    }
                    Portal.Builder builder = PortalEnvironment.from(ctx).url("portal://call/home")
                            .putSerializable("ARG_INITIAL_PAGE", page);
                    // Only the audio and video tabs receive a category id, with tabId defaulting
                    // to 0. The profile page gets no fragment bundle.
                    if (page == ApplicationActivity.Page.Video || page == ApplicationActivity.Page.Audio) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("ARG_ROUTE_TO_CATEGORY_ID", GsonHelper.getInt(json, "tabId", 0));
                        builder.putBundle("ARG_FRAGMENT_ARG", bundle);
                    }
                    builder.launch();
                    break;
                }
                case 1006:
                    PortalEnvironment.from(ctx).url("portal://call/search")
                            .putSerializable("ARG_SEARCH_TYPE", SearchTypes.TYPE_SONG).launch();
                    break;
                case 1008: {
                    long ringId = GsonHelper.getLong(json, "");
                    // A zero id is rejected before any service call is made.
                    if (ringId == 0L) {
                        String message = "" + ringId + ")";
                        throw new IllegalArgumentException(message);
                    }
                    // Looks up the ring by id, then opens the player for the first result through
                    // RingsToPortalMapper. Lookup or launch errors show an error dialog rather
                    // than a toast.
                    AppContext.Companion.get()
                            .getService(RingService.class).getRingsByIds(new long[]{ringId})
                            .flatMapObservable(new RingsToPortalMapper<>(ctx))
                            .subscribe(RingResponseConsumer.INSTANCE, ErrorDialogConsumer.INSTANCE);
                    break;
                }
                case 1009: {
                    long songId = GsonHelper.getLong(json, "songId");
                    // SongHandle.computeKey derives the key from both id and type, so the SongId
                    // carries that key together with its raw parts.
                    SongType songType = SongType.Companion.of(GsonHelper.getInt(json, "songType"));
                    PortalEnvironment.from(ctx).url("portal://call/ringtoneTrim")
                            .putParcelable("ARG_SONG_ID", new SongId(SongHandle.computeKey(songId, songType), songId, songType))
                            .launch();
                    break;
                }
                case 1010: {
                    Portal.Builder builder = PortalEnvironment.from(ctx).url("portal://call/web");
                    String url = GsonHelper.getString(json, "url");
                    // A missing url becomes an empty string instead of null, and the remaining
                    // flags are the same for every call.
                    WebViewActivity.Config2 config = new WebViewActivity.Config2(url != null ? url : "",
                            true, false, false, "", "");
                    builder.putParcelable("ARG_CONFIG", config).launch();
                    break;
                }
                case 1011: {
                    // The list id is passed boxed, as a Serializable Long.
                    long listId = GsonHelper.getLong(json, "listID");
                    PortalEnvironment.from(ctx).url("portal://call/songlist/detail")
                            .putSerializable("SONGLIST_ID", Long.valueOf(listId)).launch();
                    break;
                }
                default:
                    // Reached for any non-zero code not listed above.
                    throw new IllegalArgumentException("invalid type: " + type);
            }
        }

        private Companion() {
            super();
        }
    }
}
