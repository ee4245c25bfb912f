/*
 * Lets the user pick contacts for a ringtone and returns their ids to the caller. PhoneViewModel
 * supplies the list and the selection. Its selectContactList is mirrored into selectedContactIds,
 * which a click on the title returns as a long array with RESULT_OK; back returns RESULT_CANCELED
 * instead. Search mode builds a search cell, and keystrokes reach searchContent through a 500 ms
 * debounce. Positions from the side index arrive as scrollIndex, and scrollToContact moves that
 * contact to the top, using the pending-scroll fields to finish the move in a second pass.
 */
package com.tencent.qqmusiccall.frontend.ringtongs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.tencent.blackkey.common.utils.ListUtilsKt.replaceAll
import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity
import com.tencent.blackkey.frontend.widget.BKToast
import com.tencent.portal.annotations.Destination
import com.tencent.qqmusiccall.App
import com.tencent.qqmusiccall.R
import com.tencent.qqmusiccall.databinding.PhoneRingSetBinding
import com.tencent.qqmusiccall.frontend.usecase.ringtongs.contact.PhoneViewModel

@Destination(url = "portal://blackkey/setRingtone", description = "设定铃声", launcher = "activity")
class PhoneRingActivity : BaseActivity() {
    private lateinit var binding: PhoneRingSetBinding
    private lateinit var viewModel: PhoneViewModel

    /**
     * Shared by scrollToContact's posted pass and the idle-state scroll listener. Whichever runs
     * first clears pendingScroll, so the follow-up scroll runs once.
     */
    private var pendingScrollPosition: Int = 0
    private var pendingScroll: Boolean = false

    /**
     * Kept in step with viewModel.selectContactList by the observer set up in initView.
     */
    private var selectedContactIds: ArrayList<Long> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.phone_ring_set)
        binding.lifecycleOwner = this
        // initView reads binding, so it has to come after setContentView.
        initView()
    }

    override fun onBackPressed() {
        // The close icon also routes here, so both paths give the caller a cancel with no data.
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    private fun initView() {
        viewModel = ViewModelProviders.of(this).get(PhoneViewModel::class.java)
        viewModel.fetchContacts(this)
        binding.setHandler(viewModel.rootCell)
        binding.setViewModel(viewModel)
        binding.closeIcon.setOnClickListener { onBackPressed() }
        binding.titleView.setOnClickListener {
            // With no contact chosen, the screen stays open and only shows a toast.
            if (selectedContactIds.isEmpty()) {
                BKToast.show("请至少选择一名联系人")
            } else {
                val intent = Intent()
                intent.putExtra("RESULT_CONTACT_ID_ARRAY", selectedContactIds.toLongArray())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        binding.searchIcon.setOnClickListener {
            // The side index is hidden while searching.
            binding.wordsNavigationView.visibility = View.GONE
            viewModel.searchMode.setValue(true)
            // Posted, so focus and the keyboard request run on a later turn of the message loop,
            // after this click has been handled.
            binding.searchInput.post {
                showSoftInput(binding.searchInput)
            }
        }

        binding.backButton.setOnClickListener {
            viewModel.searchMode.setValue(false)
            // Leaving search reloads the full contact list.
            viewModel.fetchContacts(this)
            hideSoftInput(binding.searchInput)
        }

        binding.searchInput.setOnClickListener { showSoftInput(binding.searchInput) }

        binding.clearButton.setOnClickListener {
            binding.searchInput.text.clear()
        }

        viewModel.selectContactList.observe(this, Observer {
            replaceAll(selectedContactIds, it)
        })

        viewModel.searchMode.observe(this, Observer { all ->
            if (all) viewModel.createSearchCell()
        })

        // An empty keyword builds no new search cell.
        viewModel.searchContent.observe(this, Observer { key ->
            if (!TextUtils.isEmpty(key)) viewModel.createSearchCell()
        })
        // The watcher is attached only while the input has focus. Edits made without focus neither
        // toggle the clear button nor reach the search.
        binding.searchInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) binding.searchInput.addTextChangedListener(searchWatcher)
            else binding.searchInput.removeTextChangedListener(searchWatcher)
        }
        setupContactList()
    }

    override fun onPause() {
        super.onPause()
        hideSoftInput(binding.searchInput)
    }

    private fun showSoftInput(view: View) {
        // Taking focus first also fires the focus listener, which attaches the search watcher
        // before any typing starts.
        view.requestFocus()
        (App.get()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, 0)
    }

    private fun hideSoftInput(view: View) {
        (App.get()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun setupContactList() {
        binding.wordsNavigationView.setListener(viewModel.wordsListener)
        viewModel.scrollIndex.observe(this, Observer {
            scrollToContact(binding.songList, it)
        })
        binding.songList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Finish a scroll that had to bring the target into view first.
                if (pendingScroll and (newState == RecyclerView.SCROLL_STATE_IDLE)) {
                    // Cleared before the call, so if the target is still below the visible range,
                    // the else branch sets it again rather than this pass repeating.
                    pendingScroll = false
                    scrollToContact(binding.songList, pendingScrollPosition)
                }
            }
        })
    }

    private fun scrollToContact(view: RecyclerView, position: Int) {
        // The visible range comes from the first and last attached children. For example, children
        // holding positions 10 to 20 give firstVisible 10 and lastVisible 20.
        val firstVisible = view.getChildAdapterPosition(view.getChildAt(0))
        val lastVisible = view.getChildAdapterPosition(view.getChildAt(view.childCount - 1))
        when {
            position < firstVisible -> view.scrollToPosition(position)
            position <= lastVisible -> {
                // For position 15 with firstVisible 10, distance 5 picks the sixth child, and
                // scrolling by its top brings it to the list's top edge.
                val distance = position - firstVisible
                if (distance >= 0 && distance < view.childCount) {
                    view.scrollBy(0, view.getChildAt(distance).top)
                }
            }
            else -> {
                // A target below the list only scrolls into view at the bottom. A pass posted for
                // after the layout calls this again, and that pass takes the branch above to move
                // the target to the top.
                view.scrollToPosition(position)
                pendingScroll = true
                pendingScrollPosition = position
                view.post {
                    // If the idle listener has already finished the scroll, the flag is false and
                    // this pass does nothing.
                    if (pendingScroll) {
                        pendingScroll = false
                        scrollToContact(view, pendingScrollPosition)
                    }
                }
            }
        }
    }

    companion object

    /**
     * The Handler inside is built while the activity is constructed, so its messages run on the
     * main thread's looper.
     */
    private val searchWatcher = object : TextWatcher {
        private var text: CharSequence = ""
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            text = s
            if (TextUtils.isEmpty(s)) binding.clearButton.visibility = View.GONE
            else binding.clearButton.visibility = View.VISIBLE
            // Debounce the search keyword update.
            handler.removeMessages(0)
            // Each change cancels the pending message and schedules a new one. Typing a, b, c 200
            // ms apart sends a single update, "abc", 500 ms after the last key.
            handler.sendEmptyMessageDelayed(0, 500)
        }

        override fun afterTextChanged(s: Editable) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        val currentText: CharSequence
            get() = text
        private val handler = Handler(Handler.Callback {
            // currentText is read when the message fires, so the value sent is the latest text,
            // not the text at the time it was scheduled.
            viewModel.searchContent.setValue(currentText.toString())
            true
        })
    }
}
