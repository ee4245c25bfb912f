package com.tencent.qqmusiccall.frontend.usecase.profile.using.detail

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tencent.blackkey.backend.usecases.media.audio.ClearPlayMedia
import com.tencent.blackkey.frontend.adapters.viewmodel.BkViewModel
import com.tencent.blackkey.frontend.frameworks.cell.ICell
import com.tencent.blackkey.frontend.frameworks.cell.interaction.Operations
import com.tencent.blackkey.frontend.frameworks.retry.RetryLoadStateTransform
import com.tencent.blackkey.frontend.widget.BKToast
import com.tencent.qqmusiccall.App
import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneVideoPairCell
import com.tencent.qqmusiccall.frontend.usecase.ringtone.VideoRingtoneItemCell
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The ringtones saved for one kind (the detail page of the current-ringtone page): for an audio
 * kind the system default and each saved file, the one in use checked, a tap making it the one in
 * use; for the video ringtone the saved videos, two a row.
 */
class CurrentUsingDetailViewModel(application: Application, private val type: CustomRingtoneManager.RingtoneType) : BkViewModel(application) {

    val rootCell = CurrentUsingDetailRootCell()

    private val manager = context.getManager(CustomRingtoneManager::class.java)

    init {
        rootCell.addOperationListener { _, _, operation, item -> operation == Operations.click && use(item) }
        load()
    }

    fun load() {
        val cells: Single<List<ICell>> = if (type == CustomRingtoneManager.RingtoneType.CallVideo) {
            manager.localVideoRingtones.map { list ->
                list.map { detail ->
                    val ring = detail.detail
                    VideoRingtoneItemCell(RingDetail(RingDetail.VideoRingId(ring.id, RingDetail.SourceKind.Call), ring.media.trimId,
                            ring.name, 0, 0, 0, false, ring.picUrl)).apply { selected = detail.isCurrentUsing }
                }.chunked(2).map { RingtoneVideoPairCell(it) }
            }
        } else {
            manager.getLocalAudioRingtones(type).map { list ->
                listOf<ICell>(CurrentUsingDefaultItemViewModel("系统默认").apply { selected = list.none { it.isCurrentUsing } }) +
                        list.map { CurrentUsingAudioItemCell(it.name, it.file, type).apply { selected = it.isCurrentUsing } }
            }
        }
        autoDisposeRx(cells.toObservable()
                .compose(RetryLoadStateTransform<List<ICell>>(rootCell, null))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ rootCell.replaceItems(it) }, {}))
    }

    /** The system default or a saved file becomes the kind's ringtone; the list then shows it checked. */
    private fun use(item: ICell): Boolean {
        val set = when (item) {
            is CurrentUsingDefaultItemViewModel -> manager.clearRingtone(type)
            is CurrentUsingAudioItemCell -> Completable.fromSingle(manager.setAudioRingtone(item.file, listOf(0L), type, item.title, null))
            else -> return false
        }
        autoDisposeRx(set.observeOn(AndroidSchedulers.mainThread()).subscribe({ load() }, {
            BKToast.show("设置失败")
            load()
        }))
        return true
    }

    /** Stops what the app's player is playing. */
    fun stopPlay() {
        autoDisposeRx(context.useCaseHandler.execute(ClearPlayMedia(), ClearPlayMedia.Request()).subscribe({}, {}))
    }

    class Factory(private val type: CustomRingtoneManager.RingtoneType) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = CurrentUsingDetailViewModel(App.get(), type) as T
    }
}
