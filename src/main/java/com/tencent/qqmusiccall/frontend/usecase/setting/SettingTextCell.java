package com.tencent.qqmusiccall.frontend.usecase.setting;

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;

/**
 * A settings row: its text, and the page it opens (a portal url, empty for none; the list's
 * operation handler opens it). The arrow shows when there is a page. Written from its binding
 * (setting_text_cell) and its subclasses.
 */
public class SettingTextCell extends IItemViewModel {
    private final String text;
    private final String url;

    public SettingTextCell(String text, String url) {
        super();
        this.text = text;
        this.url = url;
    }

    public final String getText() {
        return this.text;
    }

    public final String getUrl() {
        return this.url;
    }

    public final boolean isVisible() {
        return this.url != null && this.url.length() > 0;
    }
}
