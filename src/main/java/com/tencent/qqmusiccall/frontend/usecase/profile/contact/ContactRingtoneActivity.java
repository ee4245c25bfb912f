/*
 * Hosts the contact ringtone list screen. It inflates the data-bound layout and connects the
 * header buttons and the letter index to one shared ContactRingtoneViewModel. It turns that view
 * model's scroll index into list scrolling. Editing state and selection count come from LiveData
 * and set the action and title labels. When the target row lies below the visible rows, scrolling
 * takes two steps: a coarse smooth scroll first, then an exact alignment to the top once the list
 * settles.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.contact;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity;
import com.tencent.blackkey.frontend.utils.ResourceUtil;
import com.tencent.portal.annotations.Destination;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.databinding.ContactRingtoneActivityBinding;
import com.tencent.qqmusiccall.frontend.usecase.profile.contact.handlers.ContactRingtoneViewModel;

@Destination(url = "portal://blackkey/currentRingtone/contacts", description = "联系人铃声列表", launcher = "activity")
public final class ContactRingtoneActivity extends BaseActivity {
    private ContactRingtoneActivityBinding binding;
    /**
     * Set when scrollTo could only scroll toward an off-screen row. The idle listener then scrolls
     * again to pendingPosition.
     */
    private boolean pendingScroll;
    private int pendingPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (ContactRingtoneActivityBinding) DataBindingUtil.setContentView(this, R.layout.contact_ringtone_activity);

        ContactRingtoneViewModel viewModel = ViewModelProviders.of(this).get(ContactRingtoneViewModel.class);
        binding.cancelIcon.setOnClickListener(v -> onBackPressed());

        binding.actionView.setOnClickListener(new ManageClickListener(viewModel));
        viewModel.getEditing().observe(this, selectable
                -> {
            binding.actionView.setText(selectable ? ResourceUtil.getString(R.string.cancel, ContactRingtoneActivity.this, new Object[0]) : "管理");
        });

        viewModel.getSelectedCount().observe(this, selectedCount
                -> binding.titleView.setText("恢复默认" + (selectedCount > 0 ? ("(" + selectedCount + ")") : "")));
        binding.titleView.setOnClickListener(new ResetClickListener(viewModel));

        binding.setContactViewModel(viewModel);
        // Without a lifecycle owner, the layout's bound LiveData expressions would not refresh.
        binding.setLifecycleOwner(this);

        binding.wordsNavigation.setListener(viewModel.getWordsListener());

        viewModel.getScrollIndex().observe(this, it -> {
            scrollTo(binding.recyclerView, it);
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The retry runs only on the change to idle, so the second pass measures children
                // that have stopped moving. The flag is cleared first so the retry runs once.
                if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pendingScroll = false;
                    scrollTo(binding.recyclerView, pendingPosition);
                }
            }
        });
    }

    /**
     * Aligns row pos with the top of the list. With rows 10 to 15 visible, pos 12 gives child
     * index 2 and scrolls by that child's top offset. Pos 4 only smooth-scrolls up, and pos 20
     * scrolls down and defers the alignment.
     */
    private void scrollTo(RecyclerView recyclerView, int pos) {
        int firstVisiblePosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastVisiblePosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (pos < firstVisiblePosition) {
            recyclerView.smoothScrollToPosition(pos);
        } else if (pos <= lastVisiblePosition) {
            int target = pos - firstVisiblePosition;
            if (target >= 0 && target < recyclerView.getChildCount()) {
                View childAt = recyclerView.getChildAt(target);
                int top = childAt.getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            // Scroll towards the target first; the exact alignment happens once scrolling becomes idle.
            recyclerView.smoothScrollToPosition(pos);
            pendingScroll = true;
            pendingPosition = pos;
        }
    }
}
