package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

@kotlin.Metadata(mv = {1, 1, 15}, d1 = {"\0\u0010\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u0003\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0004*\u0004\u0018\u00010\u00030\u0003H\n\u00a2\u0006\u0002\b\u0005"}, d2 = {"<anonymous>", "", "it", "", "kotlin.jvm.PlatformType", "accept"})
final class DeleteFailureLogConsumer<T> implements io.reactivex.functions.Consumer<java.lang.Throwable> {
    public static final com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.DeleteFailureLogConsumer instance = new DeleteFailureLogConsumer<>();
    
    @java.lang.Override()
    public final void accept(java.lang.Throwable it) {
        com.tencent.blackkey.frontend.widget.ErrorDialog dialog = com.tencent.blackkey.frontend.widget.ErrorDialog.instance;
        dialog.show("\u5220\u9664\u5931\u8d25", it, "", true);
    }
}
