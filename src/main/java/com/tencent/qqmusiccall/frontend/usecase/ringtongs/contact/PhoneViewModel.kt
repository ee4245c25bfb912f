/*
 * Backs a contact picker for ringtones: it loads contacts through the FetchRingContacts use case,
 * flattens them into letter header cells and contact rows, and hands them to a lazily created root
 * cell. Search reruns the same use case and refills the root cell with only the contacts whose
 * name or pinyin starts with the query. Selection taps arrive through the root cell's operation
 * callback, which keeps the selected id list, the count in the confirm label and selectContactList
 * in step. The alphabet index listener posts the touched letter and the position of its header so
 * the view can show an overlay and scroll.
 */
package com.tencent.qqmusiccall.frontend.usecase.ringtongs.contact

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.tencent.blackkey.frontend.adapters.viewmodel.BkViewModel
import com.tencent.blackkey.frontend.frameworks.retry.RetryLoadStateTransform
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel
import com.tencent.blackkey.frontend.widget.BKToast
import com.tencent.qqmusiccall.R
import com.tencent.qqmusiccall.backend.framework.contacts.persistence.RingContact
import com.tencent.qqmusiccall.backend.framework.ring.clear.FetchRingContacts
import com.tencent.qqmusiccall.frontend.ringtongs.OnWordsChangeListener

class PhoneViewModel(application: Application) : BkViewModel(application) {
    /**
     * Count of selected contacts, moved up and down together with contactList in the root cell
     * callback.
     */
    private var contactCount = 0
    private val confirmStr = application.resources.getString(R.string.confirm)
    /**
     * Selected contact ids in tap order.
     */
    private var contactList = arrayListOf<Long>()
    private var searchDisposable: Disposable? = null

    /**
     * Built on first access and registered with autoDispose so it is released with the view model.
     */
    val rootCell by lazy {
        autoDispose<PhoneRingRootCell>(createRootCell())
    }
    val wordsListener = object :OnWordsChangeListener{
        override fun wordsChange(words: String) {
            showLetter.postValue(true)
            showWords.postValue(words)
            // Every item is scanned; each header whose letter equals words posts its index, so
            // with several matches the last posted value is the one observers get.
            for ((index, value) in rootCell.items.withIndex()) {
                if ((value is ContactLetterCell) && (value.letter == words)) {
                    scrollIndex.postValue(index)
                }
            }
        }

        // Touching the index has ended, so the overlay text is cleared and hidden.
        override fun wordsComplete() {
            showWords.postValue("")
            showLetter.postValue(false)
        }

    }

    /**
     * Starts as the bare confirm text; after three selections it reads confirmStr followed by
     * "(3)".
     */
    val contactCountStr = ObservableField<String>(confirmStr)

    val selectContactList = MutableLiveData<ArrayList<Long>>()

    val searchMode = MutableLiveData<Boolean>(false)

    val searchContent =  MutableLiveData<String>("")

    val scrollIndex =  MutableLiveData<Int>()

    val showLetter =  MutableLiveData<Boolean>(false)

    val showWords =  MutableLiveData<String>("")

    fun fetchContacts(activity: Activity) {
        // The list is mapped and flattened on the IO scheduler, delivered on the main thread, and
        // passed through RetryLoadStateTransform with rootCell before replacing its cells.
        autoDisposeRx(context.useCaseHandler.execute(FetchRingContacts(), FetchRingContacts.Request())
                .map { it.contacts }
                .map { flatten(it) }
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RetryLoadStateTransform<ArrayList<IItemViewModel>>(rootCell, null))
                .subscribe({
                    rootCell.setCells(it)
                }, {
                    BKToast.show("联系人加载失败:" + it.message)
                }))
    }

    fun createSearchCell() {
        // Disposing the previous search keeps its results from being appended after this one's.
        searchDisposable?.dispose()
        rootCell.clear()
        var items = arrayListOf<ContactItem>()
        // With an empty query the list is left cleared and no fetch runs.
        if (TextUtils.isEmpty(searchContent.value)) return
        autoDisposeRx(context.useCaseHandler.execute(FetchRingContacts(), FetchRingContacts.Request())
                .map { it.contacts }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.forEach {
                        // Filtering runs in the subscriber on the main thread.
                        if (adaptName(searchContent.value ?: "", it.contactName, it.pinyin)) {
                            if (it.videoId != 0L) {
                                items.add(ContactItem(it.contactId, it.contactName, "视频铃声：${it.videoName}"))
                            } else if (TextUtils.isEmpty(it.ringName)) {
                                items.add(ContactItem(it.contactId, it.contactName, "默认铃声"))
                            } else {
                                items.add(ContactItem(it.contactId, it.contactName, "音频铃声：${it.ringName}"))
                            }
                        }
                    }
                    rootCell.addAll(items)
                }, {
                    BKToast.show("联系人查找失败:" + it.message)
                }).also { searchDisposable = it })
    }

    /**
     * Prefix match on the name as typed, or on pinyin with the query lowercased; query "Zh"
     * against pinyin "zhangsan" becomes "zh" and matches.
     */
    private fun adaptName(quest: String, name: String, pinyin: String): Boolean {
        return name.startsWith(quest) || pinyin.startsWith(quest.toLowerCase())
    }

    // Contacts whose pinyin starts with a letter are grouped under letter headers; the rest go last under "#".
    private fun flatten(contacts: List<RingContact>): ArrayList<IItemViewModel> {
        var contactList = arrayListOf<IItemViewModel>()
        var letterContacts = arrayListOf<IItemViewModel>()
        var otherContacts = arrayListOf<IItemViewModel>()
        var preFirstLetter = ""
        contacts.forEach {
            // Needs non-empty pinyin for every contact.
            val firstChar = it.pinyin[0]
            if (isChar(firstChar)) {
                // A header is added whenever the first character changes from the previous letter
                // contact, so pinyin a, a, b gives A, item, item, B, item.
                if (firstChar.toString() != preFirstLetter) {
                    letterContacts.add(ContactLetterCell(it.pinyin[0].toUpperCase().toString()))
                    preFirstLetter = firstChar.toString()
                }
                // A nonzero videoId wins over ringName when choosing the subtitle.
                if (it.videoId != 0L) {
                    letterContacts.add(ContactItem(it.contactId, it.contactName, "视频铃声：${it.videoName}"))
                } else if (TextUtils.isEmpty(it.ringName)) {
                    letterContacts.add(ContactItem(it.contactId, it.contactName, "默认铃声"))
                } else {
                    letterContacts.add(ContactItem(it.contactId, it.contactName, "音频铃声：${it.ringName}"))
                }
            } else {
                if (it.videoId != 0L) {
                    otherContacts.add(ContactItem(it.contactId, it.contactName, "视频铃声：${it.videoName}"))
                } else if (TextUtils.isEmpty(it.ringName)) {
                    otherContacts.add(ContactItem(it.contactId, it.contactName, "默认铃声"))
                } else {
                    otherContacts.add(ContactItem(it.contactId, it.contactName, "音频铃声：${it.ringName}"))
                }
            }
        }
        contactList.addAll(letterContacts)
        // The "#" header is added only when at least one contact did not start with a letter.
        if (otherContacts.size != 0) {
            contactList.add(ContactLetterCell("#"))
            contactList.addAll(otherContacts)
        }
        return contactList
    }

    private fun createRootCell() = PhoneRingRootCell().apply {
        // Returns true for every operation, including ones this callback ignores.
        setOperation { _, _, operation, item ->
            // 99: the item was tapped to toggle its selection
            if (item is ContactItem && operation == 99) {
                item.selected = !item.selected
                if (item.selected) {
                    contactList.add(item.contactId)
                    contactCount++
                } else {
                    contactList.remove(item.contactId)
                    contactCount--
                }
                // The label is updated only while the count is non-negative.
                if (contactCount >= 0) {
                    contactCountStr.set("$confirmStr($contactCount)")
                }
                // The same mutable list instance is posted each time, so observers holding it see
                // later changes.
                selectContactList.postValue(contactList)
            }
            true
        }
    }

    private fun isChar(c: Char): Boolean {
        // Only ASCII letters count; any other first character sends the contact to the "#" group.
        return (c in 'a'..'z') or (c in 'A'..'Z')
    }
}
