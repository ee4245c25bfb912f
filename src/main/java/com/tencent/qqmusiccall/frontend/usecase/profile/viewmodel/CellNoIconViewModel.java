package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import android.view.View;

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.blackkey.frontend.frameworks.cell.interaction.Operations;
import com.tencent.portal.PortalEnvironment;

/**
 * Profile list cell with an icon, color and title that opens its page (a portal url) when tapped.
 * Written from UserViewModel and its binding (user_fragment_cell_no_icon).
 */
public final class CellNoIconViewModel extends IItemViewModel {
    private final int icon;
    private final int color;
    private final String title;
    private final String url;

    public CellNoIconViewModel(int icon, int color, String title, String url) {
        super(0L, 1, null);
        this.icon = icon;
        this.color = color;
        this.title = title;
        this.url = url;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final int getColor() {
        return this.color;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean onOperation(View view, int operation) {
        if (operation != Operations.click) {
            return super.onOperation(view, operation);
        }
        PortalEnvironment.with(view.getContext()).url(this.url).go();
        return true;
    }
}
