package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

@kotlin.Metadata(mv = {1, 1, 15}, d1 = "\0)\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J(\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000bH\u0016\u00a8\u0006\f", d2 = {"com/tencent/qqmusiccall/frontend/usecase/search/viewmodel/SearchRootCell$decorations$1", "Landroidx/recyclerview/widget/RecyclerView$ItemDecoration;", "getItemOffsets", "", "outRect", "Landroid/graphics/Rect;", "view", "Landroid/view/View;", "parent", "Landroidx/recyclerview/widget/RecyclerView;", "state", "Landroidx/recyclerview/widget/RecyclerView$State;", "app_release"})
public final class SearchRootDecorations extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {
	SearchRootDecorations() {
	}

	@Override
	public void getItemOffsets(android.graphics.Rect outRect, android.view.View view, androidx.recyclerview.widget.RecyclerView parent, androidx.recyclerview.widget.RecyclerView.State state) {
		int pos = parent.getChildAdapterPosition(view);
		if (pos == -1) {
			// No adapter position yet: fall back to the position the view holder reports.
			androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
			pos = viewHolder.getOldPosition();
			if (pos == -1) {
				return;
			}
		}
		// Only the first item gets extra space above it.
		if (pos == 0) {
			int topOffset = com.tencent.blackkey.frontend.utils.DimensionUtils.dp(16);
			outRect.top = topOffset;
		}
	}
}
