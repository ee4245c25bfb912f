package com.tencent.qqmusiccall.frontend.usecase.profile.using.detail;

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;

/**
 * The system-default row of a ringtone detail list (current_using_default_audio_cell): a title and
 * whether it is the one in use.
 */
public final class CurrentUsingDefaultItemViewModel extends IItemViewModel {
    private final String title;

    public CurrentUsingDefaultItemViewModel(String title) {
        super(0L, 1, null);
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }
}
