/*
 * Keeps the three pages of an InfiniteViewPager in step with lists of RingDetail. bindItems stores
 * the list, then reads the item cell behind each inflated page through collectItemViews. When
 * exactly three cells and three rings are present, it copies ring i into cell i and marks the
 * middle cell focused. If no page is inflated yet, the list stays in items. The DataSetObserver
 * follows whichever adapter the pager holds, binds that pending list on the next data change, and
 * then clears it.
 */
package com.tencent.qqmusiccall.frontend.usecase.video;

import android.database.DataSetObserver;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;

import com.tencent.blackkey.common.json.EventRxKt;
import com.tencent.blackkey.frontend.widget.InfiniteViewPager;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class VideoPagerController {
    /**
     * Copied into every cell's showing flag on each full three-cell bind.
     */
    private boolean autoSelect;
    private final DataSetObserver observer;
    private final InfiniteViewPager viewPager;
    /**
     * Last list passed to bindItems. onChanged rebinds it when it is non-null and then sets it to
     * null, so a list bound directly stays here until the next adapter change binds it again.
     */
    private List<RingDetail> items;
    private List<View> boundViews;

    public VideoPagerController(InfiniteViewPager viewPager) {
        Intrinsics.checkParameterIsNotNull(viewPager, "viewPager");
        this.viewPager = viewPager;
        this.boundViews = new ArrayList<>();

        this.observer = new DataSetObserver() {

            @Override
            public void onChanged() {
                boolean hasItems = false;
                if (VideoPagerController.access$getItems$p(VideoPagerController.this) != null) {
                    hasItems = true;
                }
                if (hasItems) {
                    List list = VideoPagerController.access$getItems$p(VideoPagerController.this);
                    if (list != null) {
                        VideoPagerController.this.bindItems(list);
                    }
                    // Cleared only after bindItems returns, because bindItems writes items again;
                    // clearing it first would be overwritten.
                    VideoPagerController.access$setItems$p(VideoPagerController.this, null);
                }
            }

            @Override
            public void onInvalidated() {
            }
        };
        // Moves the observer from the old adapter to the new one on each swap, so onChanged hears
        // only from the adapter currently installed.
        EventRxKt.registerDisposable(this.viewPager.getAdapterEvent(), new InfiniteViewPager.OnAdapterChangeListener() {
            @Override // com.tencent.blackkey.frontend.widget.InfiniteViewPager.OnAdapterChangeListener
            public void onAdapterChanged(InfiniteViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
                Intrinsics.checkParameterIsNotNull(viewPager, "viewPager");
                if (oldAdapter != null) {
                    oldAdapter.unregisterDataSetObserver(VideoPagerController.access$getObserver$p(VideoPagerController.this));
                }
                if (newAdapter != null) {
                    newAdapter.registerDataSetObserver(VideoPagerController.access$getObserver$p(VideoPagerController.this));
                }
            }
        });
        // Covers an adapter installed before the swap listener above was added.
        PagerAdapter adapter = this.viewPager.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(this.observer);
        }
    }

    public static final /* synthetic */ List access$getItems$p(VideoPagerController $this) {
        return $this.items;
    }

    public static final /* synthetic */ void access$setItems$p(VideoPagerController $this, List items) {
        $this.items = items;
    }

    public static final /* synthetic */ DataSetObserver access$getObserver$p(VideoPagerController $this) {
        return $this.observer;
    }

    /**
     * Reads each page binding's item through a reflective getItem call and skips pages whose item
     * is not a VideoRingDetailItemCell, so the result can be shorter than the page count. Reflective
     * failures are rethrown unchanged.
     */
    public final List<VideoRingDetailItemCell> collectItemViews() {
        try {
            Iterable<View> inflateViews = this.viewPager.getViews();
            Collection<VideoRingDetailItemCell> result = new ArrayList<>();
            for (View it : inflateViews) {
                // A page without a data binding makes binding null, and the check below then fails
                // with a NullPointerException.
                ViewDataBinding binding = bindingOf(it);
                if (binding == null) {
                    Intrinsics.throwNpe();
                }
                // Looked up by name on the concrete binding class. A binding without getItem
                // throws NoSuchMethodException, which sneakyThrow passes on unchanged.
                Object item = binding.getClass().getMethod("getItem").invoke(binding);
                if (!(item instanceof VideoRingDetailItemCell)) {
                    item = null;
                }
                VideoRingDetailItemCell ringViewModel = (VideoRingDetailItemCell) item;
                if (ringViewModel != null) {
                    result.add(ringViewModel);
                }
            }
            return (List<VideoRingDetailItemCell>) result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Stores the list first so the adapter observer can retry it; with no inflated cells, nothing
     * else happens. With cells present but not exactly three, it returns without changes. With
     * three cells but a list size other than three, it hides the pager. Example: cells c0, c1, c2
     * and rings [a, b, c] give c0 = a LEFT, c1 = b FOCUSED, c2 = c LEFT, and the pager is made
     * visible.
     */
    public final void bindItems(List<RingDetail> event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        this.items = event;
        List<VideoRingDetailItemCell> views = collectItemViews();
        if (!views.isEmpty()) {
            if (views.size() != 3) {
                return;
            }
            RingDetail focusRing = views.get(1).getRingDetail().get();
            // Copy of the incoming list, read by index in the loop below.
            List sourceRings = CollectionsKt.toList((Iterable) event);
            if (sourceRings.size() != 3) {
                this.viewPager.setVisibility(View.GONE);
                return;
            }
            this.viewPager.setVisibility(View.VISIBLE);
            int index = 0;
            for (Object item : views) {
                int index2 = index + 1;
                // Guards the running index against int overflow; with three cells it never
                // triggers.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                VideoRingDetailItemCell viewModel = (VideoRingDetailItemCell) item;
                ((ObservableField) viewModel.getRingDetail()).set(sourceRings.get(index));
                viewModel.getShowing().set(this.autoSelect);
                index = index2;
            }
            views.get(0).getState().set(VideoRingDetailItemCell.State.LEFT);
            views.get(1).getState().set(VideoRingDetailItemCell.State.FOCUSED);
            views.get(2).getState().set(VideoRingDetailItemCell.State.LEFT);
        }
    }

    /**
     * DataBindingUtil returns null for a view that was not inflated through data binding.
     */
    private final <T extends ViewDataBinding> T bindingOf(View view) {
        return DataBindingUtil.getBinding(view);
    }

    // Rethrows the checked exceptions of the reflective call without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable escapes unchecked. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
