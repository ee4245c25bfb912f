package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.blackkey.frontend.frameworks.cell.interaction.Operations;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Profile list cell with an icon, color and title and a text on its right (the "more" text, e.g.
 * the task center's wording). Written from UserViewModel and its binding (user_fragment_cell_with_more).
 */
public final class CellWithMoreInfo extends IItemViewModel {
    private final int icon;
    private final int color;
    private final String title;
    private final LiveData<Boolean> isLogin;
    private final Function1<View, Unit> onClick;
    private final MutableLiveData<String> subtitle = new MutableLiveData<>();

    public CellWithMoreInfo(int icon, int color, String title, LiveData<Boolean> isLogin, Function1<? super View, Unit> onClick) {
        super(0L, 1, null);
        this.icon = icon;
        this.color = color;
        this.title = title;
        this.isLogin = isLogin;
        this.onClick = (Function1<View, Unit>) onClick;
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

    public final MutableLiveData<String> getSubtitle() {
        return this.subtitle;
    }

    public final void setMoreText(String text) {
        this.subtitle.setValue(text);
    }

    @Override
    public boolean onOperation(View view, int operation) {
        if (operation != Operations.click) {
            return super.onOperation(view, operation);
        }
        this.onClick.invoke(view);
        return true;
    }
}
