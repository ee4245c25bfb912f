/*
 * Click handler for the title view. It asks the view model to restore default ringtones and passes
 * the clicked view as the restoreRingtoneToDefault argument.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.contact;

import android.view.View;

import com.tencent.qqmusiccall.frontend.usecase.profile.contact.handlers.ContactRingtoneViewModel;

final class ResetClickListener implements View.OnClickListener {
    final ContactRingtoneViewModel viewModel;

    ResetClickListener(ContactRingtoneViewModel ringtoneViewModel) {
        this.viewModel = ringtoneViewModel;
    }

    @Override
    public final void onClick(View view) {
        this.viewModel.restoreRingtoneToDefault(view);
    }
}
