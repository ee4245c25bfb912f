/*
 * Declares a hook that builds a Dialog for an Activity from a UiState.Loading value.
 */
package com.tencent.blackkey.frontend.frameworks.baseactivity;

import android.app.Activity;
import android.app.Dialog;

import com.tencent.blackkey.common.frameworks.moduler.Import;
import com.tencent.blackkey.frontend.frameworks.viewmodel.UiState;

@Import
public interface IUiControllerConfig {
    Dialog createLoadingDialog(Activity activity, UiState.Loading loading);
}
