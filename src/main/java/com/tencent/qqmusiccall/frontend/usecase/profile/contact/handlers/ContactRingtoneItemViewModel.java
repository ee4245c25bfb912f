/*
 * Row model for one contact, holding an id passed to the base item class, a title, a pinyin key
 * and a subtitle.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.contact.handlers;

import androidx.databinding.ObservableField;

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;

public final class ContactRingtoneItemViewModel extends IItemViewModel {
    private final String title;
    private final String pinyin;
    /**
     * Wrapped in an ObservableField so a bound layout can update the subtitle text later, while
     * title and pinyin stay fixed.
     */
    private final ObservableField<String> subtitle;

    public final String getPinyin() {
        return this.pinyin;
    }

    public ContactRingtoneItemViewModel(long id, String title, String subtitle, String pinyin) {
        super(id);
        this.title = title;
        this.pinyin = pinyin;
        this.subtitle = new ObservableField<>(subtitle);
    }

    public final String getTitle() {
        return this.title;
    }

    public final ObservableField<String> getSubtitle() {
        return this.subtitle;
    }
}
