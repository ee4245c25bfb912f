package com.tencent.blackkey.backend.frameworks.update;

/**
 * Shows the progress of an update's APK download (the notification view implements it).
 */
public interface UpdateView {
    void onDownloadStarted();

    void onDownloadProgress(int percentage);

    void onDownloadSucceed();

    void onDownloadCancelled();

    void onDownloadFailed(String msg);
}
