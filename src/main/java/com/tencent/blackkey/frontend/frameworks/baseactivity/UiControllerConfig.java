package com.tencent.blackkey.frontend.frameworks.baseactivity;

import android.app.Activity;
import android.app.Dialog;

import com.tencent.blackkey.common.frameworks.moduler.ManagerCreator;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IFunc;

import kotlin.Metadata;

@ManagerCreator
@Metadata(mv = {1, 1, 16}, d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\bg\u0018\u00002\u00020\u0001J\u001a\u0010\u0002\u001a\u0004\u0018\u00010\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H&\u00a8\u0006\b"}, d2 = {"Lcom/tencent/blackkey/frontend/frameworks/baseactivity/IUiControllerConfig;",
        "", "createLoadingDialog", "Landroid/app/Dialog;", "activity", "Landroid/app/Activity;", "loading",
        "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IFunc$Loading;", "platform_release"})
public interface UiControllerConfig {
    Dialog createLoadingDialog(Activity activity, IFunc.Loading loading);
}
