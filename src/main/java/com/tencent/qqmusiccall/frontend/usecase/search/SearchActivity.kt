/*
 * Implements a search screen that takes a search type, an optional customization class and an
 * optional starting word from its launch intent. It builds a SearchViewModel and a SearchView
 * around a data-bound layout, and hosts one or two SearchFragment pages in a ViewPager with tabs.
 * Changing the page sets the view model's search type. The view model's LiveData decide tab
 * visibility, hide the keyboard and carry the selected items back to the caller. A customization,
 * when present, chooses the pages and whether the vinyl shows. If the search type is missing,
 * onCreate finishes before any view exists, so onStop and onDestroy check that searchView was set
 * first.
 */
package com.tencent.qqmusiccall.frontend.usecase.search

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.tencent.blackkey.backend.frameworks.media.audio.stat.MediaStatType
import com.tencent.blackkey.backend.frameworks.statistics.path.PlayExtraInfo
import com.tencent.blackkey.backend.frameworks.statistics.path.PortalSource
import com.tencent.blackkey.backend.usecases.statistics.path.UseCase
import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity
import com.tencent.portal.route.PortalRoute
import com.tencent.qqmusiccall.App
import com.tencent.qqmusiccall.R
import com.tencent.qqmusiccall.common.viewmodel.ViewModelFactoryKt
import com.tencent.qqmusiccall.databinding.SearchActivityBinding
import com.tencent.qqmusiccall.databinding.TabTextBinding
import com.tencent.qqmusiccall.frontend.usecase.minibar.IVinylController
import com.tencent.qqmusiccall.frontend.usecase.minibar.IVinylHandler
import com.tencent.qqmusiccall.frontend.usecase.search.common.SearchFragment
import com.tencent.qqmusiccall.frontend.usecase.search.common.SearchTypes
import com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.ISearchViewModel
import com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchCustomization
import com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchViewModel
import com.tencent.tme.platform.forward.ForwardResult
import com.tencent.tme.platform.forward.forwardResult as finishForward
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.Serializable
import java.util.concurrent.TimeUnit

@UseCase(id = 2000)
@PortalRoute(url = "portal://call/search")
class SearchActivity : BaseActivity(), IVinylController {
    private lateinit var searchView: SearchView
    private lateinit var binding: SearchActivityBinding

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val searchTypes: SearchTypes
        try {
            // A missing or wrong extra makes this cast throw. The activity then finishes before
            // binding and searchView are assigned.
            searchTypes = this.getIntent().getSerializableExtra("ARG_SEARCH_TYPE") as SearchTypes
        } catch (e: Exception) {
            finish()
            return
        }

        binding = DataBindingUtil.setContentView<SearchActivityBinding>(this, R.layout.search_activity)
        binding.setLifecycleOwner(this)
        // The customization comes as a Class and is created with its no-arg constructor. The
        // instance is cast to Disposable and tied to this activity's lifecycle before its onCreate
        // runs.
        val customizationClass = getIntent().getSerializableExtra("ARG_CUSTOMIZATION") as? Class<*>?
        val customization = customizationClass?.newInstance() as SearchCustomization?
        customization?.let { (it as Disposable).autoDispose() }
        customization?.onCreate(this)
        // With no customization the vinyl defaults to visible.
        vinylHandler.setVisible(customization?.canShowVinyl() ?: true)
        // ViewModelProviders gives back the existing instance for this activity when there is one,
        // so the factory lambda runs only when none exists yet.
        val searchViewModel =
            ViewModelProviders.of(
                this,
                ViewModelFactoryKt.viewModelFactory { SearchViewModel(App.get() as Application, searchTypes, customization) }
            )[SearchViewModel::class.java]
        binding.setViewModel(searchViewModel)
        searchView = SearchView(searchViewModel as ISearchViewModel, binding, this)
        val pagerAdapter = SearchPageAdapter(supportFragmentManager, searchTypes, customization)
        binding.viewPager.adapter = pagerAdapter
        (when (searchTypes) {
            SearchTypes.TYPE_VIDEO_RING -> 1
            else -> 0
        }).also { binding.viewPager.currentItem = it }

        binding.searchText.setHint(
            when (searchTypes) {
                SearchTypes.TYPE_SONG -> "搜索想要剪辑的歌曲"
                SearchTypes.TYPE_VIDEO_RING, SearchTypes.TYPE_RING -> "搜索铃声名称、歌手"
                else -> "搜索"
            }
        )
        binding.backButton.setOnClickListener { onBackPressed() }
        // The tab labels are read from the adapter, so they follow its count and title rules.
        binding.tabLayout.setViewPager(binding.viewPager,
            (0 until pagerAdapter.count).map { (pagerAdapter.getPageTitle(it) ?: "").toString() }.toTypedArray()
        )

        // A customization shows tabs only when it lists more than one type. TYPE_SONG has a single
        // page, so tabs stay hidden. Otherwise tab visibility follows the view model's
        // content-list flag.
        if (customization != null) {
            binding.setTabsVisible(customization.getSearchTypes().size > 1)
        } else if (searchTypes == SearchTypes.TYPE_SONG) {
            binding.setTabsVisible(false)
        } else {
            searchViewModel.getShowContentList().observe(this, Observer<Boolean> {
                binding.setTabsVisible(it)
            })
        }
        val stringExtra = getIntent().getStringExtra("ARG_SEARCH_WORD") ?: ""
        // With a starting word, the query box is filled and a quick search runs straight away.
        // Without one, the keyboard opens after 100 ms. That timer is disposed at ON_DESTROY, so
        // it cannot fire after the activity is gone.
        if (stringExtra.isNotEmpty()) {
            searchViewModel.getDisplayQuery().setValue(stringExtra)
            searchViewModel.quickSearch(stringExtra)
        } else {
            // Opens the keyboard shortly after the page is shown
            Completable.timer(100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe({
                    searchView.showKeyboard()
                })
        }
        // Hides the soft keyboard whenever the recommend list starts refreshing.
        searchViewModel.getRefreshingRecommend().observe(this, Observer<Boolean> {
            if (it) {
                (this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    this.binding.getRoot().getWindowToken(), 0
                )
            }
        } as Observer<Boolean> )

        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Uses the same position-to-type mapping the adapter uses to build each page, so
                // the view model and the visible fragment agree.
                searchViewModel.setSearchType(pagerAdapter.getSearchType(position))
            }
        })
        // The selected items are returned to the caller under RET_SELECTED_ITEMS with an OK
        // result.
        searchViewModel.getFinishResult().observe(this, Observer<SearchViewModel.SelectedItems> {
            val intent = Intent()
            intent.putExtra("RET_SELECTED_ITEMS", it as Serializable)
            finishForward(ForwardResult.OK, intent)
        })
    }

    override lateinit var vinylHandler: IVinylHandler
    /**
     * Plays started from this screen are tagged with the SEARCH stat value, whatever the portal
     * source.
     */
    override val playExtraInfoParser: ((PortalSource) -> PlayExtraInfo) = { _ ->
        PlayExtraInfo(statSource = MediaStatType.SEARCH.statValue)
    }

    override fun onStop() {
        super.onStop()
        if (::searchView.isInitialized) searchView.hideKeyboard()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::searchView.isInitialized) searchView.detach()
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches the resumed
     * state.
     */
    class SearchPageAdapter(fm: FragmentManager, private val searchTypes: SearchTypes, private val customization: SearchCustomization?) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Each page receives its type and the customization's class rather than the instance.
         */
        override fun getItem(position: Int): Fragment {
            val arguments = Bundle()
            val fragment = SearchFragment()
            arguments.putSerializable("ARG_SEARCH_TYPE", getSearchType(position))
            if (customization != null) {
                arguments.putSerializable("ARG_CUSTOMIZATION", customization.javaClass)
            }
            fragment.setArguments(arguments)
            return fragment
        }

        /**
         * A customization maps position to its list entry. TYPE_SONG returns TYPE_SONG for any
         * position. Otherwise 0 is ring and 1 is video ring, and any other position throws.
         */
        fun getSearchType(position: Int): SearchTypes {
            return if (customization != null) {
                customization.getSearchTypes().get(position)
            } else if (searchTypes == SearchTypes.TYPE_SONG) {
                SearchTypes.TYPE_SONG
            } else {
                when (position) {
                    0 -> SearchTypes.TYPE_RING
                    1 -> SearchTypes.TYPE_VIDEO_RING
                    else -> throw IllegalArgumentException()
                }
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Titles depend only on searchTypes. For TYPE_SONG every position gets the same title
            // as page 0. In all other cases, positions above 1 throw.
            return if (searchTypes == SearchTypes.TYPE_SONG) "铃声" else when (position) {
                0 -> "铃声"
                1 -> "视频铃声"
                else -> throw IllegalArgumentException()
            }
        }

        /**
         * For example, a customization listing three types gives 3. Without one, TYPE_SONG gives 1
         * and every other type gives 2.
         */
        override fun getCount(): Int {
            return if (customization != null) {
                customization.getSearchTypes().size
            } else {
                if (searchTypes == SearchTypes.TYPE_SONG) 1 else 2
            }
        }

    }

    inner class TextTabItem(val text: CharSequence, val context: Context) {
        fun createView(context: Context, container: ViewGroup?): View {
            // Inflates the tab layout without attaching it to the container, then sets its text.
            return TabTextBinding.inflate(LayoutInflater.from(context), container, false).apply {
                this.tabText.text = text
            }.root
        }
    }

    companion object {
        /**
         * These keys match the literal strings that onCreate and SearchPageAdapter use for intent
         * extras and fragment arguments.
         */
        const val ARG_CUSTOMIZATION = "ARG_CUSTOMIZATION"
        const val ARG_SEARCH_TYPE = "ARG_SEARCH_TYPE"
        const val ARG_SEARCH_WORD = "ARG_SEARCH_WORD"
        const val RET_SELECTED_ITEMS = "RET_SELECTED_ITEMS"
    }
}
