/*
 * Backs a screen listing contacts that have a custom video or audio ringtone, grouped under letter
 * headers. The init block loads contacts through the use case handler, flattens them into header
 * and item cells, and hands them to rootCell. The editing flag controls selectability, and the
 * operation listener keeps selectedCount current. restoreRingtoneToDefault clears the selected
 * contacts' ringtones after confirmation and prunes the list, while wordsListener maps index-bar
 * letters to a scroll position.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.contact.handlers

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.tencent.blackkey.frontend.adapters.viewmodel.BkViewModel
import com.tencent.blackkey.frontend.frameworks.retry.RetryLoadStateTransform
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel
import com.tencent.blackkey.frontend.widget.BKToast
import com.tencent.qqmusiccall.R
import com.tencent.qqmusiccall.backend.framework.ring.clear.ClearRingtoneUseCase
import com.tencent.qqmusiccall.backend.framework.ring.clear.FetchRingContacts
import com.tencent.qqmusiccall.backend.framework.contacts.persistence.RingContact
import com.tencent.qqmusiccall.frontend.ringtongs.OnWordsChangeListener
import com.tencent.qqmusiccall.frontend.usecase.ringtongs.contact.ContactLetterCell
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class ContactRingtoneViewModel(application: Application) : BkViewModel(application) {

    /**
     * Edit mode flag; it starts false, so items are not selectable until toggleEdit flips it.
     */
    val editing = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Number of selected cells, recomputed by operation 99 after each toggle.
     */
    val selectedCount = MutableLiveData<Int>().apply { value = 0 }

    /**
     * Position of the letter header that the index bar asks to scroll to; it has no initial value.
     */
    val scrollIndex = MutableLiveData<Int>()
    val showLetter = MutableLiveData<Boolean>(false)
    val showWords = MutableLiveData<String>("")

    val rootCell = ContactRingtoneListViewModel().apply {
        addOperationListener { root, view, operation, item ->
            when (operation) {
                // 99: toggle the item's selection and recount the selected items
                99 -> {
                    // Only items made selectable by edit mode change state, but the count is
                    // refreshed regardless.
                    if (item is ContactRingtoneItemViewModel && item.selectable) {
                        item.selected = !item.selected
                    }

                    selectedCount.postValue(root.items.count { (it as IItemViewModel).selected })

                    // Returning true marks the operation as handled; any other code returns false.
                    true
                }
                else -> false
            }
        }
    }

    val wordsListener = object : OnWordsChangeListener {
        override fun wordsChange(words: String) {
            showLetter.postValue(true)
            showWords.postValue(words)

            // Letter cells hold uppercase letters or '#', so words must match exactly; if several
            // headers match, only the last posted index is likely delivered.
            rootCell.items.forEachIndexed { index, cell ->
                if (cell is ContactLetterCell && cell.letter == words) {
                    scrollIndex.postValue(index)
                }
            }
        }

        // Clears and hides the letter overlay once the index bar gesture ends.
        override fun wordsComplete() {
            showWords.postValue("")
            showLetter.postValue(false)
        }
    }

    init {
        val fetchRingContacts = context.useCaseHandler.executeMaybe(FetchRingContacts(), FetchRingContacts.Request())
            .map(ResponseContactsMapper)

        // Loaded cells replace the whole list on the main thread after passing through
        // RetryLoadStateTransform bound to rootCell; load errors are swallowed.
        autoDisposeRx(fetchRingContacts.map(this::flatten)
            .toObservable()
            .compose(RetryLoadStateTransform<ArrayList<IItemViewModel>>(rootCell, null))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { rootCell.replaceItems(it) },
                ErrorIgnorer
            ))

        // Leaving edit mode also clears every selection, so the next edit session starts with
        // nothing selected.
        editing.observeForever(Observer { editing ->
            rootCell.items.filterIsInstance<IItemViewModel>().forEach {
                it.selectable = editing

                if (!editing) it.selected = false
            }
        })
    }

    fun toggleEdit() {
        // A null value counts as false, so the first toggle enters edit mode.
        editing.postValue(editing.value != true)
    }

    fun restoreRingtoneToDefault(view: View) {
        val selectedNames = rootCell.items.filterIsInstance<ContactRingtoneItemViewModel>()
            .filter { it.selected }.map { it.title }
        // With nothing selected, only a toast is shown and no dialog opens.
        if (selectedNames.isEmpty()) {
            BKToast.show("请至少选择一名联系人")
            return
        }

        // For example, 7 selected contacts show the first five names joined by the separator, then
        // a suffix carrying the total 7; five or fewer show all names.
        val name = if (selectedNames.size > 5) {
            selectedNames.take(5).joinToString("、") + "等${selectedNames.size}个联系人"
        } else {
            selectedNames.joinToString("、")
        }

        MaterialDialog(view.context).apply {
            title(text = "确认恢复默认铃声吗？")
            message(text = "确认恢复${name}的铃声为默认铃声吗？")

            // The use case receives the ids of every selected cell; nothing changes locally until
            // it succeeds, and failures go to ErrorToastConsumer.
            positiveButton(text = "确定") { _ ->
                autoDisposeRx(this@ContactRingtoneViewModel.context.useCaseHandler
                    .executeMaybe(
                        ClearRingtoneUseCase(), ClearRingtoneUseCase.Request.ContactAllRequest(
                            rootCell.items.filterIsInstance<IItemViewModel>().filter {
                                it.selected
                            }.map {
                                it.id
                            }
                        ))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        Consumer {
                            rootCell.items.removeAll { ItemEnabledFilter.INSTANCE.isEnabled(it as IItemViewModel) }

                            // We should also delete redundant letter cells.
                            rootCell.items.asSequence().filterIsInstance<ContactRingtoneItemViewModel>().groupBy {
                                it.pinyin[0]
                            }.filter {
                                it.value.isNotEmpty()
                            }.map {
                                it.key.toLowerCase()
                            }.toSet().let {
                                rootCell.items.removeAll { cell -> UnmatchedLetterFilter(it)(cell as IItemViewModel) }
                            }

                            // Leaving edit mode through the observer also resets selectable and
                            // selected on the remaining items.
                            editing.postValue(false)
                        },
                        ErrorToastConsumer.INSTANCE
                    ))

            }
            negativeButton(res = R.string.cancel)
            show()
        }
    }

    /**
     * Builds a flat cell list. Letter-initial contacts come first, in input order, with a header
     * before each run of a new first character. Non-letter-initial contacts follow under one
     * trailing '#' header. A header is added only when the first character changes, so the input
     * must already be grouped by pinyin to get one header per letter.
     */
    private fun flatten(c: List<RingContact>): ArrayList<IItemViewModel> {
        val result = ArrayList<IItemViewModel>()

        val cells = ArrayList<IItemViewModel>()
        val foreignCells = ArrayList<IItemViewModel>()

        var lastLetter = ""

        c.filter {
            // Contacts with neither a video id nor a ring URI have no custom ringtone and are
            // dropped.
            !(it.videoId == 0L && it.ringUri.isEmpty())
        }.forEach {
            // Assumes a non-empty pinyin; an empty one throws here.
            val c = it.pinyin[0]

            if (!isChar(c)) {
                if (it.videoId != 0L) {
                    foreignCells.add(
                        ContactRingtoneItemViewModel(it.contactId,
                                it.contactName,
                                "视频铃声：${it.videoName}",
                                it.pinyin))
                } else if (it.ringUri.isNotEmpty()) {
                    foreignCells.add(
                        ContactRingtoneItemViewModel(
                                it.contactId,
                                it.contactName,
                                "音频铃声：${it.ringName}",
                                it.pinyin))
                }

                return@forEach
            }

            // Comparison uses the raw character, so 'a' followed by 'A' yields two headers, both
            // labelled A.
            if (c.toString() != lastLetter) {
                cells.add(ContactLetterCell(it.pinyin[0].toUpperCase().toString()).apply {
                    lastLetter = c.toString()
                })
            }

            // A video ringtone takes precedence over an audio one when both are present.
            if (it.videoId != 0L) {
                cells.add(ContactRingtoneItemViewModel(it.contactId,
                        it.contactName,
                        "视频铃声：${it.videoName}",
                        it.pinyin))
            } else if (it.ringUri.isNotEmpty()) {
                cells.add(ContactRingtoneItemViewModel(
                        it.contactId,
                        it.contactName,
                        "音频铃声：${it.ringName}",
                        it.pinyin))
            }
        }

        result.addAll(cells)
        // The '#' header is added only when foreign cells exist, so an all-letter list has no
        // trailing group.
        if (foreignCells.size != 0) {
            result.add(ContactLetterCell("#"))
            result.addAll(foreignCells)
        }
        return result
    }

    private fun isChar(chr: Char): Boolean {
        // Only ASCII letters count; accented or other-script first characters go to the '#' group.
        return chr in 'a'..'z' || chr in 'A'..'Z'
    }
}
