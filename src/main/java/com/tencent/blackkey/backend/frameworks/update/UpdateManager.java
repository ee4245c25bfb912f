package com.tencent.blackkey.backend.frameworks.update;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tencent.blackkey.backend.frameworks.network.RequestSingleKt;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.qqmusiccommon.cgi.request.JsonRequest;
import com.tencent.qqmusiccommon.cgi.request.MusicRequests;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Asks the server for a newer version of the app and offers it through the update config.
 */
public class UpdateManager implements IManager {
    public static final String MODULE = "call.update.UpdateSvr";
    public static final String METHOD = "CheckUpdate";

    private IModularContext context;
    private DownloadState downloadState = DownloadState.Idle;

    public enum UpdateStrategy {
        None,
        PromoteWeak,
        Force,
        Promote,
        Silent,
        Manual
    }

    public enum DownloadState {
        Idle,
        Downloading,
        Downloaded,
        DownloadFailed
    }

    public static final class UpdateInfo {
        @SerializedName("strategy")
        private int strategy;
        @SerializedName("versionCode")
        private int versionCode;
        @SerializedName("title")
        private String title;
        @SerializedName("description")
        private String description;
        @SerializedName("url")
        private String url;

        public final UpdateStrategy getStrategy() {
            UpdateStrategy[] values = UpdateStrategy.values();
            return strategy >= 0 && strategy < values.length ? values[strategy] : UpdateStrategy.None;
        }

        public final int getVersionCode() {
            return versionCode;
        }

        public final String getTitle() {
            return title;
        }

        public final String getDescription() {
            return description;
        }

        public final String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return "UpdateInfo(strategy=" + getStrategy() + ", versionCode=" + versionCode + ", title=" + title + ")";
        }
    }

    @Override
    public void onCreate(IModularContext context) {
        this.context = context;
    }

    @Override
    public void onDestroy(IModularContext context) {
    }

    public final DownloadState getDownloadState() {
        return downloadState;
    }

    /**
     * The server's answer for this version; a version no newer than the running one reads as None.
     * Promote strategies show the config's promotion dialog on the given context, on the main thread.
     */
    public Single<UpdateInfo> checkUpdate(final Context uiContext) {
        JsonRequest param = new JsonRequest().putInt("versionCode", context.getEnv().getVersionNumber());
        return RequestSingleKt.requestSingle(MusicRequests.create(MODULE, METHOD, param).buildRequest())
                .map(it -> {
                    UpdateInfo info = new Gson().fromJson(it.getItem(MODULE, METHOD).data, UpdateInfo.class);
                    if (info.versionCode <= context.getEnv().getVersionNumber()) {
                        info.strategy = UpdateStrategy.None.ordinal();
                    }
                    return info;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(info -> {
                    switch (info.getStrategy()) {
                        case Promote:
                        case PromoteWeak:
                        case Force:
                            context.getConfig(IUpdateConfig.class).showUpdatePromotion(uiContext, info, () -> {
                                downloadState = DownloadState.Downloading;
                                return kotlin.Unit.INSTANCE;
                            }, () -> kotlin.Unit.INSTANCE);
                            break;
                        default:
                            break;
                    }
                });
    }
}
