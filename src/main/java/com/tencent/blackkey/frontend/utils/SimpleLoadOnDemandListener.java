package com.tencent.blackkey.frontend.utils;

import com.tencent.blackkey.frontend.frameworks.viewmodel.IPaging;
import com.tencent.blackkey.frontend.widget.BKToast;
import com.tencent.blackkey.frontend.widget.ErrorDialog;
import com.tencent.blackkey.platform.AppContext;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(
        mv = {1, 1, 16},
        d1 = {"\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0004\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u0003\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\0\b\u0016\u0018\u00002\u00020\u0001B\u0017\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\b\u0002\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0010\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\fH\u0016J\u000e\u0010\r\u001a\b\u0012\u0004\u0012\u00020\u000f0\u000eH\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u0004\u001a\u00020\u0005X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\b\u00a8\u0006\u0010"},
        d2 = {"Lcom/tencent/blackkey/frontend/utils/SimpleLoadOnDemandListener;",
                "Lcom/tencent/blackkey/frontend/utils/LoadOnDemandListener;", "paging",
                "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IPaging;", "visibleThreshold", "",
                "(Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IPaging;I)V", "getVisibleThreshold", "()I",
                "onLoadFailed", "", "e", "", "onLoadMore", "Lio/reactivex/Single;", "", "platform_release"}
)
public class SimpleLoadOnDemandListener extends LoadOnDemandListener {
   private final IPaging paging;
   private final int visibleThreshold;

   @Override
   public int getVisibleThreshold() {
      return this.visibleThreshold;
   }

   @Override
   public Single<Boolean> onLoadMore() {
      final int loadingPage = this.paging.getLastLoadedPage() + 1;
      Single<Boolean> single = this.paging.loadPage(loadingPage).doOnSuccess(new Consumer<Boolean>() {
         @Override
         public final void accept(Boolean it) {
            SimpleLoadOnDemandListener.this.paging.setLastLoadedPage(loadingPage);
         }
      });
      return single;
   }

   @Override
   public void onLoadFailed(Throwable e) {
      if (AppContext.Companion.getModularContext().getEnv().isDebug()) {
         ErrorDialog.instance.show("加载更多内容时发生错误", e, "", true);
      } else {
         BKToast.show("加载更多内容时发生错误", false);
      }

   }

   public SimpleLoadOnDemandListener(IPaging paging, int visibleThreshold) {
      super();
      this.paging = paging;
      this.visibleThreshold = visibleThreshold;
   }

   // visibleThreshold 省略时默认为 10
   public SimpleLoadOnDemandListener(IPaging paging, int visibleThreshold, int mask, DefaultConstructorMarker marker) {
      this(paging, (mask & 2) != 0 ? 10 : visibleThreshold);
   }

   public static final IPaging access$getPaging$p(SimpleLoadOnDemandListener listener) {
      return listener.paging;
   }
}
