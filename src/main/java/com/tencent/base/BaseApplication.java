/*
 * Hands the application instance to AppContext.init as soon as the process creates it.
 */
package com.tencent.base;

import android.app.Application;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        AppContext.init(this);
    }
}
