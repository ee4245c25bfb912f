package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import android.view.View;

import com.tencent.qqmusiccall.frontend.utils.PortalForwardKt;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>",
        "", "view", "Landroid/view/View;", "invoke"})
final class WorkshopClickAction extends Lambda implements Function1 {
    public static final WorkshopClickAction INSTANCE = new WorkshopClickAction();

    WorkshopClickAction() {
        super(1);
    }

    public final void click(View view) {
        PortalForwardKt.toPageAfterLogin(view, "portal://call/user/workshop", null, 4, null);
    }

    @Override
    public Object invoke(Object view) {
        click((View) view);
        return Unit.INSTANCE;
    }
}
