package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import android.content.Context;

@kotlin.Metadata(mv = {1, 1, 15}, d1 = {"\0\u0011\n\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003*\u0001\u0001\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0004*\u0004\u0018\u00010\u00030\u0003H\n\u00a2\u0006\u0004\b\u0005\u0010\u0006"}, d2 = {"<anonymous>", "com/tencent/qqmusiccall/frontend/usecase/profile/viewmodel/UserWorkshopAudioViewModel$RootCell$layoutManager$1$1", "it", "Landroidx/recyclerview/widget/RecyclerView;", "kotlin.jvm.PlatformType", "create", "(Landroidx/recyclerview/widget/RecyclerView;)Lcom/tencent/qqmusiccall/frontend/usecase/profile/viewmodel/UserWorkshopAudioViewModel$RootCell$layoutManager$1$1;"})
final class LayoutManagerFactory implements me.tatarka.bindingcollectionadapter2.LayoutManagers.LayoutManagerFactory {
    public static final com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.LayoutManagerFactory instance = new LayoutManagerFactory();
    
    @java.lang.Override()
    public androidx.recyclerview.widget.RecyclerView.LayoutManager create(androidx.recyclerview.widget.RecyclerView it) {
        return (androidx.recyclerview.widget.RecyclerView.LayoutManager) createLayoutManager(it);
    }
    
    public final com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.NoPredictiveLinearLayoutManager createLayoutManager(androidx.recyclerview.widget.RecyclerView it) {
        Context context = it.getContext();
        return new NoPredictiveLinearLayoutManager(it, context);
    }
}
