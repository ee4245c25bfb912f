package com.tencent.qqmusiccall.frontend.utils.videoselect.cell

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tencent.blackkey.frontend.adapters.viewmodel.BkViewModel
import com.tencent.blackkey.frontend.frameworks.cell.ICell
import com.tencent.blackkey.frontend.widget.BKToast
import com.tencent.qqmusiccall.App
import com.tencent.qqmusiccall.frontend.utils.videoselect.MediaSelectActivity
import com.tencent.qqmusiccall.frontend.utils.videoselect.datasource.MediaStoreImageDataSource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

/**
 * The gallery's preview: a page per image of the bucket (or of the picked images only), the strip
 * of picked images and the page shown (liveMedia). The page's mark picks or drops its image, up to
 * the arg's limit; the picks in order are what the screen returns.
 */
class MediaPreviewViewModel(
    private val arg: MediaSelectActivity.Arg?,
    selectedImages: List<Uri>,
    bucketId: String?,
    private val entryUri: Uri,
    previewSelected: Boolean
) : BkViewModel(App.get()) {

    /** The page to open on, once the pages are loaded. */
    class CurrentItem(val initialSelectIndex: Int, val uri: Uri)

    private val selected = ArrayList(selectedImages)

    val info = MediaSelectPreviewRootCell()

    val panelState = MediaSelectPreviewThumbRootCell()

    val liveMedia = MutableLiveData<ImagePreviewCell>()

    private val current = MutableLiveData<CurrentItem>()

    init {
        panelState.addAll(selected.map { ImagePreviewCell(it) })
        if (previewSelected) {
            show(selected)
        } else {
            autoDisposeRx(Single.fromCallable(Callable<List<Uri>> {
                MediaStoreImageDataSource(context, bucketId, null).loadData(Int.MAX_VALUE, 0).filterIsInstance<IImageCell>().map { it.uri }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer { show(it) }, Consumer { show(selected) }))
        }
    }

    private fun show(uris: List<Uri>) {
        info.addAll(uris.map { ImagePreviewCell(it) })
        updateIndex()
        val index = Math.max(0, uris.indexOf(entryUri))
        current.value = CurrentItem(index, uris.getOrElse(index) { entryUri })
        selectPosition(index)
    }

    fun currentItem(): LiveData<CurrentItem> = current

    fun mediaItems(): List<ICell> = info.items

    fun previewCells(): List<ICell> = panelState.items

    fun selectedUris(): List<Uri> = selected

    fun selectPosition(position: Int) {
        val media = info.items.getOrNull(position) as? ImagePreviewCell ?: return
        liveMedia.value = media
        panelState.items.forEach { (it as ImagePreviewCell).setSelected(it.uri == media.uri) }
    }

    fun toggleSelection(uri: Uri) {
        val max = arg?.maxPictureCount ?: Int.MAX_VALUE
        if (!selected.remove(uri)) {
            if (selected.size >= max) {
                BKToast.show("最多选择${max}张图片")
                return
            }
            selected.add(uri)
            if (panelState.items.none { (it as ImagePreviewCell).uri == uri }) {
                panelState.addItem(ImagePreviewCell(uri).also { it.setSelected(liveMedia.value?.uri == uri) })
            }
        }
        updateIndex()
    }

    /** Confirming with nothing picked picks the page shown. */
    fun commit() {
        if (selected.isEmpty()) {
            liveMedia.value?.let { toggleSelection(it.uri) }
        }
    }

    private fun updateIndex() {
        (info.items + panelState.items).forEach { (it as ImagePreviewCell).selectIndex.set(selected.indexOf(it.uri)) }
    }
}
