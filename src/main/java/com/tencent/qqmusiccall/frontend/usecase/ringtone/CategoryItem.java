package com.tencent.qqmusiccall.frontend.usecase.ringtone;

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.qqmusiccall.BR;
import com.tencent.qqmusiccall.frontend.usecase.home.usecase.FetchHomeCategoryList;

/**
 * A category in the home tab's drop-down grid; the selected one (the pager's page) shows in the
 * accent colour.
 */
public final class CategoryItem extends IItemViewModel {
    private final FetchHomeCategoryList.Category category;

    public CategoryItem(FetchHomeCategoryList.Category category) {
        super(category.getId());
        this.category = category;
    }

    public final FetchHomeCategoryList.Category getCategory() {
        return this.category;
    }

    public final CharSequence getTitle() {
        return this.category.getName();
    }

    public final String getIcon() {
        return this.category.getIcon();
    }

    public final int getTextColor() {
        return getSelected() ? 0xFF31C27C : 0xFF8A8A8A;
    }

    @Override
    public void setSelected(boolean value) {
        super.setSelected(value);
        notifyPropertyChanged(BR.textColor);
    }
}
