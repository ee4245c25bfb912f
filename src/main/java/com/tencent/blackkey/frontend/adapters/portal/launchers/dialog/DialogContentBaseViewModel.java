/*
 * Abstract base for view models that drive dialog content. DialogBtnCallBack is how the model
 * reports cancel, confirm and dismiss to its host.
 */
package com.tencent.blackkey.frontend.adapters.portal.launchers.dialog;

import android.view.View;

import com.tencent.blackkey.frontend.adapters.viewmodel.BaseViewModel;

public abstract class DialogContentBaseViewModel extends BaseViewModel {

    // viewModel干预Dialog的生命周期
    public interface DialogBtnCallBack {

        void onCancel(View view);

        void onConfirm(View view);

        void onDismiss();
    }

    protected DialogContentBaseViewModel() {
        super(null);
    }
}
