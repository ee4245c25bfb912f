/*
 * Click handler that flips the shared view model between browsing and editing. The activity
 * observes the resulting editing state to relabel the action button.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.contact;

import android.view.View;

import com.tencent.qqmusiccall.frontend.usecase.profile.contact.handlers.ContactRingtoneViewModel;

final class ManageClickListener implements View.OnClickListener {
    final ContactRingtoneViewModel viewModel;

    @Override
    public final void onClick(View view) {
        this.viewModel.toggleEdit();
    }

    ManageClickListener(ContactRingtoneViewModel ringtoneViewModel) {
        this.viewModel = ringtoneViewModel;
    }
}
