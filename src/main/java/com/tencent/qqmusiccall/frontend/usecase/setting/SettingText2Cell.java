package com.tencent.qqmusiccall.frontend.usecase.setting;

import androidx.databinding.ObservableField;

/**
 * A settings row with a second text on its right (a status or a value). Written from its binding
 * (setting_text2_cell) and its subclasses.
 */
public class SettingText2Cell extends SettingTextCell {
    private final ObservableField<String> secondaryText;

    public SettingText2Cell(String text, String secondaryText, String url) {
        super(text, url);
        this.secondaryText = new ObservableField<>(secondaryText);
    }

    public final ObservableField<String> getSecondaryText() {
        return this.secondaryText;
    }
}
