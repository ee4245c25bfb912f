package com.tencent.blackkey.backend.frameworks.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tencent.blackkey.backend.frameworks.downloadservice.DownloadService;
import com.tencent.blackkey.backend.frameworks.network.RequestSingleKt;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.frameworks.sp.persistent.PersistentInt;
import com.tencent.blackkey.storage.StorageDir;
import com.tencent.qqmusiccommon.cgi.request.JsonRequest;
import com.tencent.qqmusiccommon.cgi.request.MusicRequests;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;

import kotlin.Unit;

/**
 * Asks the server for a newer version of the app and offers it through the update config; 更新 downloads its APK into
 * the config's storage (progress on the config's notification view, whose tap sends ACTION_DOWNLOAD_NOTIFICATION_CLICK:
 * the finished file goes to the system's installer, a failed download starts again), 不再提醒 keeps that version
 * from being offered again.
 */
public class UpdateManager implements IManager {
    public static final String MODULE = "call.update.UpdateSvr";
    public static final String METHOD = "CheckUpdate";

    private IModularContext context;
    private DownloadState downloadState = DownloadState.Idle;
    private PersistentInt ignoredVersion;
    private UpdateInfo downloadInfo;
    private File apkFile;
    private UpdateView updateView;
    private final BroadcastReceiver notificationClick = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            if (downloadInfo != null) {
                startUpdate(receiverContext, downloadInfo);
            }
        }
    };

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
        ignoredVersion = new PersistentInt("ignoredVersion", context.getRootContext().getSharedPreferences("UpdateManager", Context.MODE_PRIVATE), 0);
        context.getRootContext().registerReceiver(notificationClick, new IntentFilter("ACTION_DOWNLOAD_NOTIFICATION_CLICK"));
    }

    @Override
    public void onDestroy(IModularContext context) {
        context.getRootContext().unregisterReceiver(notificationClick);
    }

    public final DownloadState getDownloadState() {
        return downloadState;
    }

    /**
     * The server's answer for this version; a version no newer than the running one, or the one the user ignored,
     * reads as None.
     * Promote strategies show the config's promotion dialog on the given context, on the main thread.
     */
    public Single<UpdateInfo> checkUpdate(final Context uiContext) {
        JsonRequest param = new JsonRequest().putInt("versionCode", context.getEnv().getVersionNumber());
        return RequestSingleKt.requestSingle(MusicRequests.create(MODULE, METHOD, param).buildRequest())
                .map(it -> {
                    UpdateInfo info = new Gson().fromJson(it.getItem(MODULE, METHOD).data, UpdateInfo.class);
                    if (info.versionCode <= context.getEnv().getVersionNumber() || info.versionCode == ignoredVersion.get()) {
                        info.strategy = UpdateStrategy.None.ordinal();
                    }
                    return info;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(info -> {
                    switch (UpdateSwitchMap.$SwitchMap$com$tencent$blackkey$backend$frameworks$update$UpdateManager$UpdateStrategy[info.getStrategy().ordinal()]) {
                        case 2: // PromoteWeak
                        case 3: // Force
                        case 4: // Promote
                            context.getConfig(IUpdateConfig.class).showUpdatePromotion(uiContext, info, () -> {
                                startUpdate(uiContext, info);
                                return Unit.INSTANCE;
                            }, () -> {
                                ignoredVersion.set(info.versionCode);
                                return Unit.INSTANCE;
                            });
                            break;
                        default:
                            break;
                    }
                });
    }

    /** 更新 (or the notification's tap): follows the download's state. */
    private void startUpdate(Context uiContext, UpdateInfo info) {
        IUpdateConfig config = context.getConfig(IUpdateConfig.class);
        switch (UpdateSwitchMap.$SwitchMap$com$tencent$blackkey$backend$frameworks$update$UpdateManager$DownloadState[downloadState.ordinal()]) {
            case 2: // Downloading
                config.toast(uiContext, "正在下载更新");
                break;
            case 3: // Downloaded: the system's installer opens the file
                uiContext.startActivity(new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(FileProvider.getUriForFile(uiContext, uiContext.getPackageName() + ".localshare", apkFile),
                                "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            default: // Idle, DownloadFailed
                download(uiContext, info, config);
                break;
        }
    }

    private void download(Context uiContext, UpdateInfo info, IUpdateConfig config) {
        StorageDir storage = config.getDownloadApkStorage(context);
        String name = info.versionCode + ".apk";
        try {
            apkFile = storage.createFile(name);
        } catch (IOException e) {
            config.onCreateFileFailed(uiContext, e, storage.resolveFile(name), () -> {
                startUpdate(uiContext, info);
                return Unit.INSTANCE;
            });
            return;
        }
        if (updateView == null) {
            updateView = config.createUpdateNotificationView(context, config.createUpdateNotificationBuilder(context));
        }
        downloadInfo = info;
        downloadState = DownloadState.Downloading;
        updateView.onDownloadStarted();
        context.getManager(DownloadService.class).download(info.getUrl(), apkFile.getPath(), percentage -> {
            AndroidSchedulers.mainThread().scheduleDirect(() -> updateView.onDownloadProgress(percentage));
            return Unit.INSTANCE;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(done -> {
            downloadState = DownloadState.Downloaded;
            updateView.onDownloadSucceed();
        }, e -> {
            downloadState = DownloadState.DownloadFailed;
            updateView.onDownloadFailed("更新下载失败，点击重试");
        });
    }
}
