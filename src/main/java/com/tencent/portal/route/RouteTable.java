package com.tencent.portal.route;

import com.tencent.portal.Destination;
import com.tencent.portal.PortalEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The route index (what the route annotation processor generates): the classes carrying
 * {@link PortalRoute} or {@link com.tencent.portal.annotations.Destination}, read at start-up. A route's
 * launcher is the annotation's, else follows from its type: an Activity, a dialog content fragment or
 * action sheet cells. The app's pages answer under both of its hosts, "call" and "blackkey".
 */
public final class RouteTable {
    private static final String[] ROUTES = {
            "com.tencent.qqmusiccall.ApplicationActivity",
            "com.tencent.qqmusiccall.SplashActivity",
            "com.tencent.qqmusiccall.frontend.adapters.dialog.SimpleDialogContentFragment",
            "com.tencent.qqmusiccall.frontend.ringtongs.PhoneRingActivity",
            "com.tencent.qqmusiccall.frontend.usecase.about.AboutActivity",
            "com.tencent.qqmusiccall.frontend.usecase.debug.DebugActivity",
            "com.tencent.qqmusiccall.frontend.usecase.debug.hosttype.HostTypeActionSheet",
            "com.tencent.qqmusiccall.frontend.usecase.hybrid.HybridViewActivity",
            "com.tencent.qqmusiccall.frontend.usecase.hybrid.HybridViewDialogActivity",
            "com.tencent.qqmusiccall.frontend.usecase.login.LoginActivity",
            "com.tencent.qqmusiccall.frontend.usecase.permission.PermissionRepairActivity",
            "com.tencent.qqmusiccall.frontend.usecase.privacy.Dialog1Fragment",
            "com.tencent.qqmusiccall.frontend.usecase.profile.UserFavorActivity",
            "com.tencent.qqmusiccall.frontend.usecase.profile.UserSelfCutActivity",
            "com.tencent.qqmusiccall.frontend.usecase.profile.UserSingleVideoPlayerActivity",
            "com.tencent.qqmusiccall.frontend.usecase.profile.contact.ContactRingtoneActivity",
            "com.tencent.qqmusiccall.frontend.usecase.profile.setting.SettingActivity",
            "com.tencent.qqmusiccall.frontend.usecase.profile.using.CurrentUsingActivity",
            "com.tencent.qqmusiccall.frontend.usecase.profile.using.CurrentUsingDetailActivity",
            "com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.RingtoneTrimActivity",
            "com.tencent.qqmusiccall.frontend.usecase.search.SearchActivity",
            "com.tencent.qqmusiccall.frontend.usecase.share.ShareActionSheet",
            "com.tencent.qqmusiccall.frontend.usecase.share.ringtonecard.ShareRingtoneCardActivity",
            "com.tencent.qqmusiccall.frontend.usecase.songlist.SongListDetailActivity",
            "com.tencent.qqmusiccall.frontend.usecase.songlist.SongListHomeActivity",
            "com.tencent.qqmusiccall.frontend.usecase.video.VideoRingActivity",
            "com.tencent.qqmusiccall.frontend.usecase.webview.WebViewActivity",
            "com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.VideoCreateActivity",
            "com.tencent.qqmusiccall.frontend.usecase.workshop.videotoaudio.ExtractAudioLoadingActivity",
            "com.tencent.qqmusiccall.frontend.utils.videoselect.MediaSelectActivity",
            "com.tencent.qqmusiccall.frontend.utils.videoselect.MediaSelectPreviewActivity",
            "com.tencent.qqmusiccall.frontend.utils.videotrim.VideoTrimActivity",
    };

    /**
     * Urls the callers open for a page that declares another: {url, class}.
     */
    private static final String[][] ALIASES = {
            {"portal://call/singleVideoRingPlayer", "com.tencent.qqmusiccall.frontend.usecase.profile.UserSingleVideoPlayerActivity"},
            {"portal://call/user/workshop", "com.tencent.qqmusiccall.frontend.usecase.profile.UserSelfCutActivity"},
    };

    private static final String[] HOSTS = {"portal://call/", "portal://blackkey/"};

    private RouteTable() {
    }

    public static List<Destination> destinations() {
        List<Destination> result = new ArrayList<>();
        for (String className : ROUTES) {
            Class<?> clazz = load(className);
            if (clazz == null) {
                continue;
            }
            com.tencent.portal.annotations.Destination destination = clazz.getAnnotation(com.tencent.portal.annotations.Destination.class);
            PortalRoute route = clazz.getAnnotation(PortalRoute.class);
            if (destination != null) {
                add(result, destination.url(), destination.launcher(), className, destination.rules());
            } else if (route != null) {
                add(result, route.url(), launcherOf(clazz), className, new String[0]);
            }
        }
        for (String[] alias : ALIASES) {
            Class<?> clazz = load(alias[1]);
            if (clazz == null) {
                continue;
            }
            com.tencent.portal.annotations.Destination destination = clazz.getAnnotation(com.tencent.portal.annotations.Destination.class);
            add(result, alias[0], destination != null ? destination.launcher() : launcherOf(clazz), alias[1],
                    destination != null ? destination.rules() : new String[0]);
        }
        return result;
    }

    private static Class<?> load(String className) {
        try {
            return Class.forName(className);
        } catch (Throwable e) {
            PortalEnvironment.getLogger().w("RouteTable", "route class not found: " + className);
            return null;
        }
    }

    private static void add(List<Destination> result, String url, String launcher, String className, String[] rules) {
        for (String host : HOSTS) {
            if (url.startsWith(host)) {
                String path = url.substring(host.length());
                for (String each : HOSTS) {
                    result.add(Destination.newBuilder().setUrl(each + path).setType(launcher).setTargetClass(className).setRules(rules).build());
                }
                return;
            }
        }
        result.add(Destination.newBuilder().setUrl(url).setType(launcher).setTargetClass(className).setRules(rules).build());
    }

    private static String launcherOf(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            switch (c.getName()) {
                case "android.app.Activity":
                    return "activity";
                case "com.tencent.blackkey.frontend.adapters.portal.launchers.dialog.DialogContentFragment":
                    return "dialog_fragment";
                case "com.tencent.blackkey.frontend.frameworks.actionsheet.ActionSheetCells":
                    return "actionsheet";
                default:
                    break;
            }
        }
        return "activity";
    }
}
