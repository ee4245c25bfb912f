/*
 * Shows a bottom sheet dialog with a tab strip over a view pager, holding one music list page per
 * MusicListFragment.MusicSource value. onCreateView inflates the binding, wires pager and tabs,
 * then defers the bottom sheet wiring until the view is laid out. There, a button expands or hides
 * the sheet and rotates as the sheet changes state. Heights come from an activity-scoped
 * MusicSelectViewPropertyViewModel: one sizes the pager, the other plus the tab height sets the
 * sheet's peek height.
 */
package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tencent.blackkey.frontend.utils.applyLayoutParams
import com.tencent.qqmusiccall.R
import com.tencent.qqmusiccall.databinding.MusicSelectFragmentBinding
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel.MusicSelectViewPropertyViewModel
import com.tencent.qqmusiccall.frontend.utils.tab.TabSetup

class MusicSelectFragment : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return MusicSelectFragmentBinding.inflate(inflater, container, false).apply {
            // Binding to the fragment lets LiveData used in the layout update with the fragment's
            // lifecycle.
            this.lifecycleOwner = this@MusicSelectFragment
            setupViewPager(this)
            setupBottomSheet(this)
        }.run { root }
    }

    private fun MusicSelectFragment.setupBottomSheet(binding: MusicSelectFragmentBinding) {
        // Posting waits until the root is attached inside the dialog, so its parent and that
        // parent's CoordinatorLayout params exist for the casts below.
        binding.root.post {
            // The root's parent is the sheet container whose layout behavior is the
            // BottomSheetBehavior being controlled.
            val view = this@setupBottomSheet.view!!.parent as View
            val layoutParams = view.layoutParams as CoordinatorLayout.LayoutParams
            val behaviour = layoutParams.behavior as BottomSheetBehavior<*>

            // Expanded sheets are hidden, collapsed ones are expanded
            binding.button.setOnClickListener {
                // Dragging, settling and hidden states leave the click without effect.
                when (behaviour.state) {
                    BottomSheetBehavior.STATE_EXPANDED -> behaviour.state =
                        BottomSheetBehavior.STATE_HIDDEN
                    BottomSheetBehavior.STATE_COLLAPSED -> behaviour.state =
                        BottomSheetBehavior.STATE_EXPANDED
                    else -> return@setOnClickListener
                }
            }

            behaviour.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                // The button turns to 90 degrees when expanded and 270 when collapsed; for any
                // other state the return skips starting an animation.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    binding.button.animate().apply {
                        rotation(
                            when (newState) {
                                BottomSheetBehavior.STATE_EXPANDED -> 90f
                                BottomSheetBehavior.STATE_COLLAPSED -> 270f
                                else -> return
                            }
                        )
                    }.start()
                }
            })


            // Scoping to the activity shares these height values with other fragments of the same
            // activity.
            ViewModelProviders.of(activity!!)
                .get(MusicSelectViewPropertyViewModel::class.java).apply {

                musicSelectPeekHeight.observe(this@setupBottomSheet, Observer {
                    // The pager's height is set directly to each value musicSelectPeekHeight
                    // emits.
                    binding.viewPager.applyLayoutParams<ViewGroup.LayoutParams> {
                        this.height = it
                    }
                })

                musicSelectFullHeight.observe(this@setupBottomSheet, Observer {
                    // The peek height adds the tab strip's layout height, e.g. tabs 48 px and an
                    // emitted 600 give a peek of 648 px.
                    behaviour.setPeekHeight(binding.tabLayout.layoutParams.height + it)
                })

            }

        }
    }

    private fun MusicSelectFragment.setupViewPager(binding: MusicSelectFragmentBinding) {
        MusicSelectPageAdapter(childFragmentManager).run {
            binding.viewPager.adapter = this
            TabSetup(binding.tabLayout, binding.viewPager, this).setup()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * With this behavior only the current page reaches RESUMED; the other pages stop at STARTED.
     */
    class MusicSelectPageAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(
        fm,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {

        /**
         * The position indexes MusicSource.values(), so page order follows the enum's declaration
         * order, and the page receives its source under "ARG_TYPE".
         */
        override fun getItem(position: Int): Fragment {
            return MusicListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(
                        "ARG_TYPE",
                        MusicListFragment.MusicSource.values()[position]
                    )
                }
            }
        }

        /**
         * The when covers every MusicSource, so a new enum value needs a title here before this
         * compiles.
         */
        override fun getPageTitle(position: Int): CharSequence? =
            when (MusicListFragment.MusicSource.values()[position]) {
                MusicListFragment.MusicSource.Recommend -> "推荐"
                MusicListFragment.MusicSource.MyFav -> "我的收藏"
                MusicListFragment.MusicSource.MyWorkshop -> "我的制作"
            }

        override fun getCount(): Int = MusicListFragment.MusicSource.values().size

        /**
         * Runs when the pager settles its current page.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            super.setPrimaryItem(container, position, obj)
            val selectedFragment = obj as Fragment
            // Every fragment in the manager that has a recyclerView gets nested scrolling only if
            // it is the selected page, so the other pages' lists stop taking part in nested
            // scrolling.
            selectedFragment.fragmentManager?.fragments?.forEach {
                it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
                    isNestedScrollingEnabled = it == selectedFragment
                }
            }
        }
    }
}
