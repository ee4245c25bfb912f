package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

@kotlin.Metadata(mv = {1, 1, 15}, d1 = {"\0\u0011\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016\u00a8\u0006\u0004"}, d2 = {"com/tencent/qqmusiccall/frontend/usecase/profile/viewmodel/UserWorkshopAudioViewModel$RootCell$layoutManager$1$1", "Landroidx/recyclerview/widget/LinearLayoutManager;", "supportsPredictiveItemAnimations", "", "app_release"})
public final class NoPredictiveLinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {
    final /* synthetic */ androidx.recyclerview.widget.RecyclerView $recyclerView;
    
    NoPredictiveLinearLayoutManager(androidx.recyclerview.widget.RecyclerView recyclerView, android.content.Context context) {
        super(context);
        this.$recyclerView = recyclerView;
    }
    
    @java.lang.Override()
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
