/*
 * Tracks, for each phone contact, an assigned ringtone or video. Records are stored in a
 * RingContactDatabase and mirrored in an in-memory map keyed by contact id. A load reads phone
 * rows from the Android contacts provider, carries over stored video and ring ids, writes every
 * row back, sorts by pinyin and fills the map; after that, loadContacts answers from memory.
 * Setters and clearers update each id in one database transaction, then the map under
 * refreshingLock. onCreate must run first, since it supplies the context and database most other
 * methods use.
 */
package com.tencent.qqmusiccall.backend.framework.contacts

import android.media.RingtoneManager
import android.net.Uri
import android.provider.ContactsContract
import android.text.TextUtils
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.tencent.blackkey.backend.frameworks.taskpool.TaskPool
import com.tencent.blackkey.common.frameworks.moduler.IManager
import com.tencent.blackkey.common.frameworks.runtime.IModularContext
import com.tencent.blackkey.utils.Optional
import com.tencent.qqmusiccall.CallContext
import com.tencent.qqmusiccall.backend.contacts.AppPermissions
import com.tencent.qqmusiccall.backend.framework.contacts.persistence.RingContact
import com.tencent.qqmusiccall.backend.framework.contacts.persistence.RingContactDatabase
import com.tencent.qqmusiccall.backend.framework.ring.uri.FilePathResolver
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail
import dordara.paradox.modules.media.pinyin.PinyinHelper
import org.apache.commons.io.FilenameUtils

class RingContactManager : IManager {

    private lateinit var contactDb: RingContactDatabase

    private lateinit var context: IModularContext

    private val disposable = CompositeDisposable()

    /**
     * Set to true only at the end of readContactsFromContentProvider; from then on loadContacts
     * returns the map's contents without reading the provider or database.
     */
    private var cached = false

    private var refreshing: Single<List<RingContact>>? = null

    /**
     * Insertion order is kept, so after a load the ids not already present appear in pinyin order.
     * Read and written only under refreshingLock.
     */
    private val memory = LinkedHashMap<Long, RingContact>()

    /**
     * Guards memory and cached, which are touched from io-scheduler threads and from callers'
     * threads.
     */
    private val refreshingLock = Any()

    // every load runs under the single key 1, see loadContactListSilently
    private val taskPool = TaskPool<Int, RingContact>({ 1 }, "RingContactManager")

    override fun onCreate(context: IModularContext) {
        this.context = context
        // The cast throws ClassCastException unless the context is a CallContext.
        this.contactDb = (context as CallContext).ringContactDatabase
    }

    override fun onDestroy(context: IModularContext) {
        // Cancels silent loads started by refresh; RxJava disposes anything added to the composite
        // after this point right away.
        disposable.dispose()
    }

    fun refresh() {
        // Without the permission no load is started at all; the load itself checks the permission
        // again when subscribed.
        val granted = AppPermissions.readContact.granted(context.rootContext)
        if (granted) {
            // the loaded list is cached by readContactsFromContentProvider
            disposable.add(loadContactListSilently().subscribe({ }, { }))
        }
    }

    /**
     * Ringtone and video are exclusive: videoId and videoName are reset, though videoType is kept.
     * An id with no stored row starts from a fresh RingContact.
     */
    fun setRingtone(contactId: List<Long>, ringId: Long, ringUri: String, ringName: String) {
        contactDb.runInTransaction {
            contactId.forEach {
                val contact = contactDb.ringContactDao().findById(it) ?: RingContact(contactId = it)
                contact.videoId = 0
                contact.videoName = ""
                contact.ringId = ringId
                contact.ringUri = ringUri
                contact.ringName = ringName
                contactDb.ringContactDao().insertOrUpdate(contact)
                synchronized(refreshingLock) {
                    memory[it] = contact
                }
            }
        }
    }

    /**
     * Resets only the ring fields; any video assignment stays.
     */
    fun clearRingtone(contactId: List<Long>) {
        contactDb.runInTransaction {
            contactId.forEach {
                val contact = contactDb.ringContactDao().findById(it) ?: RingContact(contactId = it)
                contact.ringId = 0
                contact.ringUri = ""
                contact.ringName = ""
                contactDb.ringContactDao().insertOrUpdate(contact)
                synchronized(refreshingLock) {
                    memory[it] = contact
                }
            }
        }
    }

    /**
     * Setting a video empties the ring fields, the mirror of setRingtone.
     */
    fun setVideo(contactId: List<Long>, videoId: RingDetail.VideoRingId, videoName: String) {
        contactDb.runInTransaction {
            contactId.forEach {
                val contact = contactDb.ringContactDao().findById(it) ?: RingContact(contactId = it)
                contact.videoId = videoId.id
                contact.videoType = videoId.kind
                contact.videoName = videoName
                contact.ringId = 0
                contact.ringUri = ""
                contact.ringName = ""
                contactDb.ringContactDao().insertOrUpdate(contact)
                synchronized(refreshingLock) {
                    memory[it] = contact
                }
            }
        }
    }

    /**
     * Resets videoId and videoName only; videoType and the ring fields are left as they were.
     */
    fun clearVideo(contactId: List<Long>) {
        contactDb.runInTransaction {
            contactId.forEach {
                val contact = contactDb.ringContactDao().findById(it) ?: RingContact(contactId = it)
                contact.videoId = 0
                contact.videoName = ""
                contactDb.ringContactDao().insertOrUpdate(contact)
                synchronized(refreshingLock) {
                    memory[it] = contact
                }
            }
        }
    }

    /**
     * A memory hit is returned directly. On a miss the database is queried on the io scheduler and
     * a found row is cached. An absent row gives an Optional with no value and caches nothing.
     */
    fun observeContact(contactId: Long): Single<Optional<RingContact>> {
        return Single.fromCallable {
            (synchronized(refreshingLock) { memory[contactId] }?.let { Optional(it) } ?: contactDb.ringContactDao().findById(contactId).let(::Optional).also {
                it.value?.let { value ->
                    synchronized(refreshingLock) { memory[contactId] = value }
                }
            })
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Ids [0, 12, 40] come out as [12, 40] because of the filter below.
     */
    fun loadContacts(): Single<List<RingContact>> = synchronized(refreshingLock) {
        // from active cache
        if (cached) {
            Single.just(memory.values.toList())
        } else {
            refreshing ?: loadContactListSilently()
        }
    }.map { list -> list.filter { it.contactId != 0L } } // drop the "all contacts" entry

    private fun loadContactListSilently(): Single<List<RingContact>> {
        return taskPool.get(listOf(1)) {
            // The permission is checked on subscription, not on call. Without it the Single fails
            // with SecurityException and the provider is never queried.
            Single.fromCallable { AppPermissions.readContact.granted(context.rootContext) }
                .flatMapCompletable { granted ->
                    if (granted) Completable.complete() else Completable.error(SecurityException("contacts permission not granted"))
                }
                .andThen(
                    Single.fromCallable { readContactsFromContentProvider() }.subscribeOn(Schedulers.io())
                )
        }
    }

    /**
     * Maps a ringtone URI string to a label. Empty input gives empty, the system default ringtone
     * URI gives the fixed default label, a resolvable URI gives its file base name (a path ending
     * in song.mp3 gives song), and anything else gives the unknown label.
     */
    private fun getRingName(name: String): String {
        if (TextUtils.isEmpty(name)) return ""
        if (name == RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE).toString()) return "默认铃声"
        val baseName = Uri.parse(name).let { FilePathResolver.INSTANCE.resolvePath(it, context.rootContext.contentResolver) }
        return if (baseName != null) {
            FilenameUtils.getBaseName(baseName)
        } else {
            "未知铃声"
        }
    }

    private fun readContactsFromContentProvider(): List<RingContact> {
        val contacts = mutableListOf<RingContact>()
        // Row 0 is the all-contacts entry. On the first load it is only inserted, so that load's
        // result and the map lack it; later loads include it.
        val ring = contactDb.ringContactDao().findById(0)
        if (ring == null) {
            contactDb.ringContactDao().insertOrUpdate(RingContact(contactId = 0, contactName = "所有联系人", pinyin = "#"))
        } else {
            contacts.add(ring)
        }
        val resolver = (context as CallContext).contentResolver
        // Column indexes below follow this projection: 0 name, 1 number, 2 contact id, 3 custom
        // ringtone. There is one row per phone number, so one contact id can appear several times.
        resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, arrayOf(
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.CUSTOM_RINGTONE),
                null, null, null)?.use {
            // The do-while reads a row before testing for one, so an empty cursor must be skipped
            // here.
            if (it.count > 0) {
                it.moveToFirst()
                do {
                    val number = it.getString(1) ?: ""
                    val id = it.getLong(2)
                    val name = it.getString(0) ?: ""
                    val ringUri = it.getString(3) ?: ""
                    val ringName = getRingName(ringUri)
                    // Pinyin drives the final sort; a null result becomes empty and sorts first,
                    // ahead of row 0's "#".
                    val pinyin = PinyinHelper.getPinyin(name) ?: ""
                    val contact = RingContact(contactId = id, contactName = name, contactNumber = number, pinyin = pinyin, ringName = ringName, ringUri = ringUri)
                    // Name, number and ring URI come from the provider; a stored video and a
                    // nonzero ringId are carried over so user assignments survive a reload.
                    contactDb.ringContactDao().findById(id)?.let {
                        if (it.videoId != 0L) {
                            contact.videoId = it.videoId
                            contact.videoType = it.videoType
                            contact.videoName = it.videoName
                        }
                        if (it.ringId != 0L) {
                            contact.ringId = it.ringId
                        }
                    }
                    contacts.add(contact)
                } while (it.moveToNext())
            }
        }
        // All rows are written in a single transaction.
        contactDb.runInTransaction {
            contacts.forEach {
                contactDb.ringContactDao().insertOrUpdate(it)
            }
        }
        // For duplicate ids, the map keeps whichever row sorts last. Setting cached only after the
        // map is filled keeps loadContacts from returning a partial list.
        return contacts.sortedWith(compareBy { it.pinyin }).also {
            synchronized(refreshingLock) {
                it.forEach { memory[it.contactId] = it }
                cached = true
            }
        }
    }

    companion object
}
