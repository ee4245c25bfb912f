/*
 * Runs a media picker. It first requests storage permission, then scans MediaStore on an IO thread
 * to build a bucket list with counts, newest dates and covers. It then shows a paged list of items
 * for the chosen bucket in rootCell. Taps on item cells toggle entries in two selection lists,
 * which never mix images with videos and are capped by arg; image cells show their position in the
 * selection. Results go out through selectSignal and completeSignal. load must be called first,
 * and each bucket switch replaces the previous content observer, which onCleared finally removes.
 */
package com.tencent.qqmusiccall.frontend.utils.videoselect.cell

import android.Manifest
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import com.tencent.blackkey.frontend.adapters.viewmodel.BkViewModel
import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel
import com.tencent.blackkey.frontend.widget.BKToast
import com.tencent.blackkey.platform.AppContext
import com.tencent.portal.Portal
import com.tencent.qqmusiccall.App
import com.tencent.qqmusiccall.frontend.utils.videoselect.MediaSelectActivity
import com.tencent.qqmusiccall.frontend.utils.videoselect.datasource.MediaStoreDataSource
import com.tencent.qqmusiccall.frontend.utils.videoselect.datasource.MediaStoreImageAndVideoDataSource
import com.tencent.qqmusiccall.frontend.utils.videoselect.datasource.MediaStoreImageDataSource
import com.tencent.qqmusiccall.frontend.utils.videoselect.datasource.MediaStoreVideoDataSource
import com.tencent.tme.platform.permission.PermissionManager
import com.tencent.tme.platform.forward.ForwardResult
import com.tencent.tme.platform.forward.onForwardResult as forwardWithCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.Callable

/**
 * The initial selections are copied into mutable lists, so the caller's lists are never changed by
 * later taps.
 */
class MediaSelectViewModel(
    val arg: MediaSelectActivity.Arg,
    initialImageSelection: List<Uri>,
    initialVideoSelection: List<Uri>
) : BkViewModel(App.get()) {
    val rootCell = MediaSelectRootCell()

    private val _selectedVideos = ArrayList(initialVideoSelection)
    /**
     * Exposes the backing list itself as read-only, so readers see later changes without getting a
     * new list.
     */
    val selectedVideos: List<Uri> get() = _selectedVideos

    private val _selectedImages = ArrayList(initialImageSelection)
    val selectedImages: List<Uri> get() = _selectedImages

    /**
     * A null value means the merged bucket; loadMediaContent uses this to skip reloads, and
     * preview passes it on.
     */
    private var _currentBucketId: String? = null

    /**
     * Filled only after the bucket scan succeeds, and reused whenever the merged bucket is tapped
     * again.
     */
    private var _hiddenBucketIds: Collection<String>? = null

    /**
     * Both references are kept because observeForever has no lifecycle, so the observer must be
     * removed by hand when the bucket changes or the model is cleared.
     */
    private var contentData: LiveData<PagedList<IItemViewModel>>? = null
    private var contentObserver: Observer<PagedList<IItemViewModel>>? = null

    /**
     * Any file whose path contains the app's own storage root directory is left out of the bucket
     * counts, and its bucket id is marked hidden.
     */
    private val hiddenPaths = setOf(AppContext.get().getStorage().getRootDir().getPath())

    val currentBucketName = MutableLiveData<String>()

    val buckets = BucketRootCell()

    /**
     * selectSignal is posted after every selection tap; completeSignal is posted only through
     * commit.
     */
    val selectSignal = MutableLiveData<Boolean>()
    val completeSignal = MutableLiveData<Boolean>()

    init {
        // The callback receives a view, an operation code and the cell, and returns true when it
        // handled the event; video cells react only to code 99 but consume every code.
        rootCell.setOnItemOperation { _, v, i, c ->
            when {
                c is IVideoCell -> {
                    when (i) {
                        99 -> {
                            (c as IItemViewModel).setSelected(changeVideoSelection(c.uri))
                            selectSignal.postValue(true)
                            true
                        }
                        else -> true
                    }
                }
                c is IImageCell -> {
                    when {
                        i == SelectAction.getSelectAction() -> {
                            (c as IItemViewModel).setSelected(changeImageSelection(c.uri))
                            // Indices must be recomputed for all loaded cells because a removal
                            // shifts later ones: with [a,b,c] selected, removing a moves b to
                            // index 0 and c to 1.
                            updateImageCellIndex()
                            selectSignal.postValue(true)
                            true
                        }
                        i == SelectAction.getPreviewAction() -> {
                            preview(v, c.uri, false)
                            true
                        }
                        else -> {
                            true
                        }
                    }
                }
                else -> {
                    // Cells that are neither video nor image cells are left unhandled.
                    false
                }
            }
        }
        buckets.setOnItemOperation { _, _, i, c ->
            when {
                // The merged bucket (null id) gets the hidden ids as exclusions; a single bucket
                // is queried on its own id, so it gets none.
                i == 99 && c is BucketCell -> {
                    loadMediaContent(c.bucketId, if (c.bucketId == null) _hiddenBucketIds else null)
                    currentBucketName.postValue(c.name)
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    /**
     * On denial or failure, the root cell shows an error state whose retry runs the whole
     * permission request again.
     */
    fun load(activity: AppCompatActivity) {
        autoDisposeRx(
            AppContext.get().getManager(PermissionManager::class.java).request(
                activity,
                PermissionManager.PermissionGroup(
                    "读取视频",
                    PermissionManager.Simple(Manifest.permission.READ_EXTERNAL_STORAGE)
                )
            ).subscribe(Action {
                loadBucketsAndContents()
            }, Consumer<Throwable> {
                rootCell.loadState.set(
                    LoadStateView.LoadState.Error(
                        it
                    ) { load(activity) })
            })
        )
    }

    /**
     * Replaces only the image selection, keeping the given order, which becomes the displayed
     * indices; videos are untouched.
     */
    fun refreshImageSelection(selected: List<String>) {
        _selectedImages.clear()
        _selectedImages.addAll(
            selected.map { Uri.parse(it) }
        )
        updateImageCellIndex()
    }

    /**
     * The preview screen gets the current image selection and bucket. On return, its image list
     * replaces the local one whatever the result, and an OK result also commits.
     */
    fun preview(view: View, selectUri: Uri?, onlySelected: Boolean) {
        Portal.from(
            view.context
        ).url("portal://call/selectVideo/previewSelected")
            .putParcelable("ARG_ARG", arg)
            .putStringArray("ARG_SELECTED_IMAGES", selectedImages.map { it.toString() }.toTypedArray())
            .putString("ARG_BUCKET_ID", _currentBucketId)
            .putString("ARG_ENTRY_URI", selectUri.toString())
            .putBoolean("ARG_PREVIEW_SELECTED", onlySelected).forwardWithCallback { result, _, intent ->
                refreshImageSelection(intent!!.getStringArrayExtra("ARG_SELECTED_IMAGES")!!.toList())
                if (result == ForwardResult.OK) {
                    commit()
                }
            }.start()
    }

    /**
     * indexOf yields -1 for cells whose uri is not selected.
     */
    private fun updateImageCellIndex() {
        val items = rootCell.getItems()
        items.filterIsInstance<IImageCell>()
            .forEach {
                it.selectIndex.set(selectedImages.indexOf(it.uri))
            }
    }

    private fun loadBucketsAndContents() {
        // Buckets containing files under a hidden path are excluded when loading the content
        val hiddenIds = LinkedHashSet<String>()
        autoDisposeRx(Single.fromCallable(Callable<List<BucketCell>> {
            val list = ArrayList<BucketCell>()
            val bucketUpdateDates = LinkedHashMap<String, Long>()
            val bucketItemCountMap = LinkedHashMap<String, Int>()
            val bucketNameMap = LinkedHashMap<String, String>()
            val bucketCoverPathMap = LinkedHashMap<String, String>()
            var mergeBucketLastCoverPath: String? = null
            var mergeBucketLastCoverDate = 0L

            // Only this source's selection string is used here; with null bucket arguments the
            // query spans all buckets. If neither count is positive, the throw reaches the error
            // consumer.
            val datasource: MediaStoreDataSource = when {
                arg.maxVideoCount > 0 && arg.maxPictureCount > 0 -> {
                    MediaStoreImageAndVideoDataSource(
                        context,
                        arg.minVideoDuration,
                        arg.maxVideoDuration,
                        null,
                        null
                    )
                }
                arg.maxVideoCount > 0 && arg.maxPictureCount <= 0 -> {
                    MediaStoreVideoDataSource(
                        context,
                        arg.minVideoDuration,
                        arg.maxVideoDuration,
                        null,
                        null
                    )
                }
                arg.maxVideoCount <= 0 && arg.maxPictureCount > 0 -> {
                    MediaStoreImageDataSource(
                        context,
                        null,
                        null
                    )
                }
                else -> {
                    throw IllegalArgumentException("至少要有一个视频或者图片")
                }
            }
            // Columns are read back by position, 0 to 3, in the order of this projection.
            context.contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                arrayOf(
                    MediaStore.MediaColumns.BUCKET_ID,
                    MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.MediaColumns.DATE_MODIFIED,
                    MediaStore.MediaColumns.DATA
                ),
                datasource.selection,
                null,
                null
            )?.use { cursorFiles ->
                while (cursorFiles.moveToNext()) {
                    val bucketId = cursorFiles.getString(0)
                    val bucketName = cursorFiles.getString(1)
                    val lastUpdateTime = cursorFiles.getLong(2)
                    val path = cursorFiles.getString(3)

                    if (!hiddenPaths.any { path.contains(it) }) {
                        bucketNameMap[bucketId] = bucketName
                        // A strict comparison keeps the first file seen on ties. Any new overall
                        // maximum is also a new maximum for its bucket, so the merged cover stays
                        // correct. Example: bucket A has files dated 10 and 30 and bucket B one
                        // dated 20; A's cover is the 30 file, B's the 20 file, and the merged
                        // cover is the 30 file.
                        if (lastUpdateTime > (bucketUpdateDates[bucketId] ?: 0L)) {
                            bucketUpdateDates[bucketId] = lastUpdateTime
                            bucketCoverPathMap[bucketId] = path
                            if (lastUpdateTime > mergeBucketLastCoverDate) {
                                mergeBucketLastCoverPath = path
                                mergeBucketLastCoverDate = lastUpdateTime
                            }
                        }
                        // Counts every visible row of the bucket, not just the newest one.
                        bucketItemCountMap[bucketId] = (bucketItemCountMap[bucketId] ?: 0) + 1
                    } else {
                        hiddenIds += bucketId
                    }
                }
            }
            // The merged entry is added first, with the total count, a null id and a maximum date,
            // so the descending sort keeps it on top.
            list += BucketCell(
                "图片和视频",
                bucketItemCountMap.values.sum(),
                null,
                Long.MAX_VALUE,
                mergeBucketLastCoverPath
            )
            // Maps are linked, so buckets keep their first-seen order before sorting.
            bucketNameMap.forEach { (id, name) ->
                list += BucketCell(
                    name,
                    bucketItemCountMap[id] ?: 0,
                    id,
                    bucketUpdateDates[id] ?: 0L,
                    bucketCoverPathMap[id]
                )
            }
            list
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<List<BucketCell>> {
            // first() is always the merged entry, which is why the list is never empty.
            currentBucketName.postValue(it.first().name)
            _hiddenBucketIds = hiddenIds
            buckets.addAll(it.sortedByDescending { bucket -> bucket.date })
            // The first content shown is the merged bucket. Any bucket holding a hidden file is
            // excluded from it entirely, even if it also has visible files and appears as its own
            // bucket.
            loadMediaContent(null, hiddenIds)
        }, Consumer<Throwable> {
            // On failure only a single empty merged bucket is shown, and no content load starts.
            currentBucketName.postValue("图片和视频")
            buckets.add(BucketCell("图片和视频", 0, null, Long.MAX_VALUE, ""))
        }))
    }

    private fun loadMediaContent(bucketId: String?, excludeBucketId: Collection<String>?) {
        // Only a repeated non-null bucket is skipped; tapping the merged bucket again always
        // reloads it.
        if (_currentBucketId != null && _currentBucketId == bucketId) return
        _currentBucketId = bucketId
        // Pages of 50 rows without placeholders, so the list size grows as pages arrive.
        val config = PagedList.Config.Builder()
            .setPageSize(50)
            .setEnablePlaceholders(false)
            .build()
        val data = LivePagedListBuilder(object : DataSource.Factory<Int, IItemViewModel>() {
            override fun create(): DataSource<Int, IItemViewModel> {
                // The when below also rejects negative-only combinations that pass this zero
                // check.
                if (arg.maxPictureCount == 0 && arg.maxVideoCount == 0) {
                    throw IllegalArgumentException("maxPictureCount或者maxVideoCount必须有一个大于0")
                }
                return when {
                    arg.maxVideoCount > 0 && arg.maxPictureCount > 0 -> {
                        MediaStoreImageAndVideoDataSource(
                            context,
                            arg.minVideoDuration,
                            arg.maxVideoDuration,
                            bucketId,
                            excludeBucketId
                        )
                    }
                    arg.maxVideoCount > 0 && arg.maxPictureCount <= 0 -> {
                        MediaStoreVideoDataSource(
                            context,
                            arg.minVideoDuration,
                            arg.maxVideoDuration,
                            bucketId,
                            excludeBucketId
                        )
                    }
                    arg.maxVideoCount <= 0 && arg.maxPictureCount > 0 -> {
                        MediaStoreImageDataSource(
                            context,
                            bucketId,
                            excludeBucketId
                        )
                    }
                    else -> {
                        throw IllegalArgumentException("参数不对")
                    }
                }
            }
        }, config).build()
        // Loading is shown until the new list's first emission sets Empty or Success.
        rootCell.loadState
            .set(LoadStateView.LoadState.Loading.INSTANCE)
        // Detaching the old observer first stops lists from the previous bucket from overwriting
        // the new one.
        contentData?.let { old -> contentObserver?.let { old.removeObserver(it) } }
        val observer = Observer<PagedList<IItemViewModel>> {
            rootCell.bindPagedList(it)
            // Index badges are seeded from the current selection before submission, so reloaded
            // cells show the right order.
            it.filterIsInstance<ImageCursorItemCell>().forEach { c ->
                c.selectIndex.set(selectedImages.indexOf(c.uri))
            }
            rootCell.submitList(it)
            if (it.isEmpty()) {
                rootCell.loadState
                    .set(LoadStateView.LoadState.Empty())
            } else {
                rootCell.loadState
                    .set(LoadStateView.LoadState.Success.INSTANCE)
            }
        }
        contentData = data
        contentObserver = observer
        // Forever observation has no owner, which is why onCleared removes this observer.
        data.observeForever(observer)
    }

    override fun onCleared() {
        contentData?.let { old -> contentObserver?.let { old.removeObserver(it) } }
        super.onCleared()
    }

    fun commit() {
        completeSignal.postValue(true)
    }

    /**
     * Returns the cell's new selected state. The checks run in order: a mixed selection is
     * rejected, an existing entry is removed, a full list is rejected, and otherwise the image is
     * added. Deselecting works even at the cap; with a maximum of 1, the first pick commits at
     * once.
     */
    private fun changeImageSelection(uri: Uri): Boolean {
        return when {
            selectedVideos.isNotEmpty() -> {
                BKToast.show("不能同时选择图片或者视频")
                return false
            }
            _selectedImages.contains(uri) -> {
                _selectedImages.remove(uri)
                false
            }
            _selectedImages.size >= arg.maxPictureCount -> {
                BKToast.show("最多选择${arg.maxPictureCount}张图片")
                false
            }
            else -> {
                _selectedImages.add(uri)
                if (arg.maxPictureCount == 1 && _selectedImages.size == 1) {
                    commit()
                }
                true
            }
        }
    }

    /**
     * Mirrors the image rules for videos: it rejects when images are selected, removes an existing
     * entry, rejects at maxVideoCount, and otherwise adds, committing at once when the maximum is
     * 1.
     */
    private fun changeVideoSelection(uri: Uri): Boolean {
        return when {
            selectedImages.isNotEmpty() -> {
                BKToast.show("不能同时选择图片或者视频")
                return false
            }
            _selectedVideos.contains(uri) -> {
                _selectedVideos.remove(uri)
                false
            }
            _selectedVideos.size >= arg.maxVideoCount -> {
                BKToast.show("最多选择${arg.maxVideoCount}个视频")
                false
            }
            else -> {
                _selectedVideos.add(uri)
                if (arg.maxVideoCount == 1 && _selectedVideos.size == 1) {
                    commit()
                }
                true
            }
        }
    }
}
