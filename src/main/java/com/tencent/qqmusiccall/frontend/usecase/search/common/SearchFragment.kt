package com.tencent.qqmusiccall.frontend.usecase.search.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseFragment
import com.tencent.blackkey.frontend.utils.SimpleLoadOnDemandListener
import com.tencent.qqmusiccall.common.viewmodel.ViewModelFactoryKt
import com.tencent.qqmusiccall.databinding.SearchContentListFragmentBinding
import com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchContentListViewModel
import com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchCustomization
import com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchViewModel

/**
 * One tab of the search screen: the results of one search type. It searches what the screen's
 * SearchViewModel asks for and hands a selection back to it.
 */
class SearchFragment : BaseFragment() {
    private lateinit var binding: SearchContentListFragmentBinding
    private lateinit var viewModel: SearchContentListViewModel

    override fun doOnCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val searchType = arguments!!.getSerializable("ARG_SEARCH_TYPE") as SearchTypes
        val customization = (arguments!!.getSerializable("ARG_CUSTOMIZATION") as? Class<*>)?.newInstance() as SearchCustomization?
        viewModel = ViewModelProviders.of(this, ViewModelFactoryKt.viewModelFactory {
            SearchContentListViewModel(application, searchType, customization)
        })[SearchContentListViewModel::class.java]
        binding = SearchContentListFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel.rootCell)
        binding.recyclerView.addOnScrollListener(SimpleLoadOnDemandListener(viewModel, 0, 2, null))
        return binding.root
    }

    override fun doOnViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = ViewModelProviders.of(requireActivity())[SearchViewModel::class.java]
        host.searchRequest.observe(viewLifecycleOwner, Observer { viewModel.search(it) })
        viewModel.finishResult.observe(viewLifecycleOwner, Observer { host.finishResult.value = it })
    }
}
