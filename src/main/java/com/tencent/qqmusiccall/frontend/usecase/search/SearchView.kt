/*
 * Connects a search screen's text field, clear button and result list to an ISearchViewModel.
 * Typed text is debounced through a Handler into displayQuery, and displayQuery changes are
 * written back into the field only when they differ. An emission of finalQuery cancels any pending
 * debounce, hides the keyboard and drops focus. Observers are bound to the host's lifecycle, and
 * the text watcher is removed when the field loses focus and added again when it regains it.
 */
package com.tencent.qqmusiccall.frontend.usecase.search

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.tencent.blackkey.frontend.utils.KeyboardScrollHelper
import com.tencent.blackkey.frontend.utils.ThemeAttrsKt
import com.tencent.qqmusiccall.R
import com.tencent.qqmusiccall.databinding.SearchActivityBinding
import com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.ISearchViewModel
import kotlin.math.roundToInt

open class SearchView(
    private val viewModel: ISearchViewModel,
    private val binding: SearchActivityBinding,
    private val host: LifecycleOwner
) :  LifecycleObserver {

    private val textWatcher = SearchTextWatcher()
    private val recyclerViewHelper: KeyboardScrollHelper

    fun showKeyboard() {
        showSoftInput(binding.searchText)
    }

    fun hideKeyboard() {
        hideSoftInput(binding.root)
    }

    /**
     * A missing or empty ARG_SEARCH_WORD extra returns false without touching the view model;
     * otherwise the field is filled, a search starts and true is returned.
     */
    fun searchFromIntent(intent: Intent): Boolean {
        val keywords = intent.getStringExtra("ARG_SEARCH_WORD") ?: ""
        return if (keywords.isNotEmpty()) {
            // setText goes through the text watcher, so this also schedules a debounced
            // displayQuery update.
            binding.searchText.setText(keywords)
            viewModel.search(keywords)
            true
        } else {
            false
        }
    }

    private fun showSoftInput(view: View) {
        view.requestFocus()
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(view, 0)
    }

    private fun hideSoftInput(view: View) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private inner class SearchTextWatcher : TextWatcher {

        /**
         * Holds the latest text so that the delayed message sends only the value present when
         * typing pauses.
         */
        var lastText: CharSequence = ""
            private set

        // Pushes the typed text to the view model once typing pauses.
        val handler = Handler(Handler.Callback {
            viewModel.displayQuery.setValue(lastText.toString())
            return@Callback true
        })

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            lastText = s
            if (TextUtils.isEmpty(s)) {
                binding.clearButton.visibility = View.GONE
            } else {
                binding.clearButton.visibility = View.VISIBLE
            }
            // Each change cancels the pending message 0 and posts a new one 500 ms later, so
            // typing "abc" quickly yields a single update with "abc".
            handler.removeMessages(0)
            handler.sendEmptyMessageDelayed(0, 500)
        }

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    }

    open fun detach() {
    }

    init {
        recyclerViewHelper = KeyboardScrollHelper(binding.recyclerView)
        recyclerViewHelper.attachScrollListener()
        // The comparison skips a redundant setText, which would fire the watcher again and
        // schedule another identical update.
        viewModel.displayQuery.observe(host, Observer<String> { t ->
            if (binding.searchText.text.toString() != t) {
                binding.searchText.setText(t)
            }
        })
        viewModel.finalQuery.observe(host, Observer<String> {
            // Cancels the pending debounce so that a stale typed value cannot overwrite
            // displayQuery after the final query arrives.
            textWatcher.handler.removeMessages(0)
            recyclerViewHelper.hideKeyboard()
            binding.searchText.clearFocus()
            binding.clearButton.visibility = View.VISIBLE
        })
        binding.recyclerView.itemAnimator = null
        binding.searchText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                val color = ThemeAttrsKt.resolveAttrData(R.attr.colorAccent, v.context)
                binding.searchLine.background = ColorDrawable(color)
                binding.searchText.addTextChangedListener(textWatcher)
            } else {
                val color = ThemeAttrsKt.resolveAttrData(R.attr.titleTextColor, v.context)
                val drawable = ColorDrawable(color)
                // 30.599998 rounds to 31 on the 0–255 alpha scale, so the unfocused line is drawn
                // faint.
                drawable.alpha = 30.599998f.roundToInt()
                binding.searchLine.background = drawable
                binding.searchText.removeTextChangedListener(textWatcher)
            }
        }
        binding.searchText.addTextChangedListener(textWatcher)
        binding.searchText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Empty text still consumes the search action by returning true, but it starts no
                // search.
                if (!TextUtils.isEmpty(v.text)) {
                    viewModel.search(v.text.toString())
                    binding.searchText.clearFocus()
                }
                return@setOnEditorActionListener true
            } else {
                return@setOnEditorActionListener false
            }
        }
        binding.searchText.setOnClickListener {
            showKeyboard()
        }
        binding.clearButton.setOnClickListener {
            // Drops any pending debounced text first, so clearing cannot be undone by a late
            // update; the displayQuery observer then empties the field.
            textWatcher.handler.removeMessages(0)
            viewModel.displayQuery.setValue("")
            showKeyboard()
        }
        // The button starts hidden and appears once the watcher sees text or a final query
        // arrives.
        binding.clearButton.visibility = View.GONE
    }
}
