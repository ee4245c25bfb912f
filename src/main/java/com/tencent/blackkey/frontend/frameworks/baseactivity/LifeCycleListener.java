package com.tencent.blackkey.frontend.frameworks.baseactivity;

/**
 * Told of one activity's lifecycle by its LifeCycleDispatcher.
 */
public interface LifeCycleListener {
    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
