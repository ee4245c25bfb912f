package com.tencent.blackkey.frontend.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import kotlin.Metadata;

/**
 * 异步加载列表, 在滑动到底(或剩余若干个项目)时触发, 条件包括:
 * 1. 列表不为空
 * 2. 列表是线性排列的, 包括横向/竖向
 * 3. 列表的adapter的position已经触达了count-threshold这个位置
 *
 * 加载错误的处理: 可发送Toast
 * 重置时机: 最好在列表的Loading状态结束(Success或者Failed)的时候触发
 */
@Metadata(
        mv = {1, 1, 16},
        d1 = {"\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010\u000b\n\u0002\b\u0007\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u0003\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\b&\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u0010H&J\u000e\u0010\u0011\u001a\b\u0012\u0004\u0012\u00020\u00060\u0012H&J\u0018\u0010\u0013\u001a\u00020\u000e2\u0006\u0010\u0014\u001a\u00020\u00152\u0006\u0010\u0016\u001a\u00020\u0004H\u0016J\u0006\u0010\u0017\u001a\u00020\u000eR\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0012\u0010\n\u001a\u00020\u0004X\u00a6\u0004\u00a2\u0006\u0006\u001a\u0004\b\u000b\u0010\f\u00a8\u0006\u0018"},
        d2 = {"Lcom/tencent/blackkey/frontend/utils/LoadOnDemandListener;",
                "Landroidx/recyclerview/widget/RecyclerView$OnScrollListener;", "()V", "firstVisibleItem", "", "loading", "",
                "reachEnd", "totalItemCount", "visibleItemCount", "visibleThreshold", "getVisibleThreshold", "()I",
                "onLoadFailed", "", "e", "", "onLoadMore", "Lio/reactivex/Single;", "onScrollStateChanged", "recyclerView",
                "Landroidx/recyclerview/widget/RecyclerView;", "newState", "reset", "platform_release"}
)
public abstract class LoadOnDemandListener extends RecyclerView.OnScrollListener {
   private boolean loading;
   private int firstVisibleItem;
   private int visibleItemCount;
   private int totalItemCount;
   private boolean reachEnd;

   public abstract int getVisibleThreshold();

   @Override
   public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      if (newState != 0) {
         if (!this.reachEnd) {
            if (!this.loading) {
               RecyclerView.Adapter adapter = recyclerView.getAdapter();
               int itemCount;
               if (adapter != null) {
                  itemCount = adapter.getItemCount();
               } else {
                  itemCount = 0;
               }

               if (itemCount != 0) {
                  this.visibleItemCount = recyclerView.getChildCount();
                  RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                  if (layoutManager != null) {
                     this.totalItemCount = layoutManager.getItemCount();
                     if (layoutManager instanceof LinearLayoutManager) {
                        this.firstVisibleItem = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
                        if (this.totalItemCount - this.visibleItemCount <= this.firstVisibleItem + this.getVisibleThreshold()) {
                           ;
                        } else {
                           return;
                        }
                     } else {
                        if (!(layoutManager instanceof GridLayoutManager)) {
                           throw new IllegalArgumentException("unsupported layout manager: " + layoutManager.getClass());
                        }

                        if (this.totalItemCount - ((GridLayoutManager)layoutManager).findLastVisibleItemPosition() <= this.getVisibleThreshold()) {
                           ;
                        } else {
                           return;
                        }
                     }

                     this.loading = true;
                     this.onLoadMore().subscribe(new Consumer<Boolean>() {
                        @Override
                        public final void accept(Boolean it) {
                           LoadOnDemandListener.this.loading = false;
                           LoadOnDemandListener listener = LoadOnDemandListener.this;
                           listener.reachEnd = it;
                        }
                     }, new Consumer<Throwable>() {
                        @Override
                        public final void accept(Throwable it) {
                           LoadOnDemandListener.this.loading = false;
                           LoadOnDemandListener listener = LoadOnDemandListener.this;
                           listener.onLoadFailed(it);
                        }
                     });
                  }
               }
            }
         }
      }
   }

   public abstract Single<Boolean> onLoadMore();

   public abstract void onLoadFailed(Throwable e);

   public final void reset() {
      this.loading = false;
      this.firstVisibleItem = 0;
      this.visibleItemCount = 0;
      this.totalItemCount = 0;
      this.reachEnd = false;
   }

   public static final void access$setLoading$p(LoadOnDemandListener listener, boolean loading) {
      listener.loading = loading;
   }

   public static final void access$setReachEnd$p(LoadOnDemandListener listener, boolean reachEnd) {
      listener.reachEnd = reachEnd;
   }
}
