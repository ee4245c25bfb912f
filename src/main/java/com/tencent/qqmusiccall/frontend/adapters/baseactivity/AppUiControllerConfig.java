/*
 * Supplies the base-activity framework's loading dialog by handing the activity and the loading
 * request's message and cancelable flag to the shared dialog builder on SongListHomeItemCell.
 */
package com.tencent.qqmusiccall.frontend.adapters.baseactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.tencent.blackkey.frontend.frameworks.baseactivity.UiControllerConfig;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IFunc;
import com.tencent.qqmusiccall.frontend.utils.SongListHomeItemCell;

public final class AppUiControllerConfig implements UiControllerConfig {
    @Override
    public Dialog createLoadingDialog(Activity activity, IFunc.Loading loading) {
        return SongListHomeItemCell.INSTANCE.buildLoadingDialog((Context) activity, loading.getMessage(), loading.getCancelable());
    }
}
