package com.tencent.qqmusiccall.frontend.usecase.share

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableInt
import com.tencent.blackkey.backend.frameworks.noti.NotiStatusEvent
import com.tencent.blackkey.backend.frameworks.noti.impl.NotiStatus
import com.tencent.blackkey.backend.frameworks.noti.manager.NotiManager
import com.tencent.blackkey.backend.frameworks.share.entity.ShareDestination
import com.tencent.blackkey.backend.frameworks.share.entity.ShareSongFromInfo
import com.tencent.blackkey.frontend.adapters.portal.launchers.IResponsible
import com.tencent.blackkey.frontend.frameworks.actionsheet.ActionSheetCells
import com.tencent.blackkey.frontend.frameworks.actionsheet.FunctionCell
import com.tencent.blackkey.frontend.frameworks.actionsheet.IconCell
import com.tencent.blackkey.frontend.frameworks.cell.ICell
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel
import com.tencent.blackkey.frontend.frameworks.viewmodel.WrappedItemBinding
import com.tencent.blackkey.frontend.utils.getActivity
import com.tencent.blackkey.frontend.utils.resolveResource
import com.tencent.blackkey.frontend.widget.ErrorDialog
import com.tencent.blackkey.frontend.widget.toast
import com.tencent.blackkey.platform.AppContext
import com.tencent.component.song.SongId
import com.tencent.component.song.SongHandle
import com.tencent.portal.PortalEnvironment
import com.tencent.portal.Response
import com.tencent.portal.route.PortalRoute
import com.tencent.qqmusiccall.CallContext
import com.tencent.qqmusiccall.R
import com.tencent.qqmusiccall.backend.noti.NotiIdDefine
import com.tencent.qqmusiccall.backend.ring.RingSongInfo
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

@PortalRoute(url = "portal://call/action/share")
class ShareActionSheet(private val activity: Activity, data: Bundle) : ActionSheetCells(), IResponsible {

    override val itemBinding: ItemBinding<ICell> = ItemBinding.of(WrappedItemBinding(OnItemBindClass<ICell>().apply {
        map(TailIconCell::class.java, 8, R.layout.share_actionsheet_tail_icon_cell)
    }, super.itemBinding))

    val response = PublishSubject.create<Response>()
    private val shareCardCell: TailIconCell?

    init {

        addAll(listOf(
                ShareDestination.WechatFriend,
                ShareDestination.WechatMoment,
                ShareDestination.QQFriend,
                ShareDestination.QQZone,
                ShareDestination.Weibo
        ).mapNotNull { getNormalGridCell(it, data) })

        var song: SongHandle? = null

        shareCardCell = data["ARG_SHARE_DATA"].let {
            if (it is RingSongInfo && it.enableRingtoneCard) it else null
        }?.let {
            song = it
            TailIconCell(it.key, R.drawable.ic_share_ringtone_card_white_24dp, "", null, R.drawable.ic_new_rect_52dp).apply {
                // the ringtone card cell goes in front of the share channels
                this@ShareActionSheet.plusAssign(0, this)

                AppContext.component.get(NotiManager::class.java)
                        .getNode(NotiIdDefine.actionSheetRingtoneCard)
                        .distinctUntilChanged()
                        .subscribe(RingIconStatusObserver(this), RingIconErrorObserver(this))
            }
        }

        onItemClick { _, view, operation, item ->
            if (operation == 99 && item == shareCardCell && song != null) {
                AppContext.component.get(NotiManager::class.java)
                        .getNode(NotiIdDefine.actionSheetRingtoneCard)
                        .sync(NotiStatus.Gone)

                PortalEnvironment.from(view.context)
                        .url("portal://call/share/ringtoneCard")
                        .param("ARG_SONG_ID", SongId(song!!))
                        .launch()

                true
            } else {
                false
            }
        }
    }

    class TailIconCell(
            id: Long,
            override val resId: Int,
            override val title: String,
            override val tintColor: Int?,
            tailIcon: Int
    ) : IItemViewModel(id), IconCell {
        val tailIcon = ObservableInt(tailIcon)
    }

    private class RingIconStatusObserver(private val tailCell: TailIconCell) : Consumer<NotiStatusEvent> {
        override fun accept(t: NotiStatusEvent) {
            if (t.status.isVisible) {
                tailCell.tailIcon.set(R.drawable.ic_new_rect_52dp)
            } else {
                tailCell.tailIcon.set(0)
            }
        }
    }
    private class RingIconErrorObserver(private val tailCell: TailIconCell) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            tailCell.tailIcon.set(0)
        }
    }

    companion object {
        private val CELL_ICON_TITLE_MAP = mapOf(
                ShareDestination.WechatFriend to Pair(R.drawable.ic_wx_35dp_black, ""),
                ShareDestination.WechatMoment to Pair(R.drawable.ic_wx_moment_35dp_black, ""),
                ShareDestination.QQFriend to Pair(R.drawable.ic_qq_35dp_black, ""),
                ShareDestination.QQZone to Pair(R.drawable.ic_qzone_35dp_black, "")
        )
    }

    override fun responseObservable(): Observable<Response> {
        return response
    }

    override fun close() {
        super.close()

        setResult(Response.Status.FAILED, null, true, -1)
    }

    private fun getNormalGridCell(destination: ShareDestination, data: Bundle): FunctionCell? {
        return CELL_ICON_TITLE_MAP[destination]?.let {
            FunctionCell(it.first, R.attr.titleTextColor.resolveResource(activity), it.second, BiFunction { view, position ->
                if (position == 99) {
                    share(view, data, destination)
                    true
                } else {
                    false
                }
            })
        }
    }

    private fun share(v: View, data: Bundle, destination: ShareDestination) {
        val call = CallContext.from(v.context)
        val shareContentType = data.getInt("ARG_SHARE_CONTENT_TYPE")
        val shareData = data["ARG_SHARE_DATA"]
        val shareDataExtra = data.getBundle("ARG_SHARE_DATA_EXTRA")
        val activity = v.getActivity()
        if (activity != null) {
            val fromInfo = ShareSongFromInfo()
            call.useCaseHandler2
                    .execute(
                            ShareTo(),
                            when (shareContentType) {
                                1 -> {
                                    if (shareData is RingSongInfo) {
                                        ShareTo.Request.RingSongRequest(activity, destination, fromInfo, shareData)
                                    } else {
                                        ShareTo.Request.SongRequest(activity, destination, fromInfo, shareData as SongHandle, shareDataExtra)
                                    }
                                }
                                4 -> {
                                    ShareTo.Request.RingDetailRequest(activity, destination, fromInfo, shareData as RingDetail)
                                }
                                6 -> {
                                    ShareTo.Request.ShareWebUrlRequest(activity, destination, fromInfo, shareData as ShareTo.ShareWebUrl)
                                }
                                15, 16 -> {
                                    ShareTo.Request.ShareDataRequest(activity, destination, fromInfo, shareData as ShareTo.ShareData, shareContentType)
                                }
                                else -> throw IllegalArgumentException("unsupported shareContentType: $shareContentType")
                            })
                    .subscribe({
                        toast("")

                        setResult(Response.Status.SUCCESS, destination, false, -1)

                    }, {
                        ErrorDialog.show("", it)

                        setResult(Response.Status.FAILED, destination, false, -1)
                    })
        }
    }

    private fun setResult(status: Response.Status, destination: ShareDestination?, isCancelled: Boolean, index: Int) {
        response.onNext(
                Response.builder(status)
                        .setData(Intent().also {
                            it.putExtra("destination", destination)
                            it.putExtra("isCancelled", isCancelled)
                            if (index >= 0) {
                                it.putExtra("cell_index", index)
                            }
                        })
                        .build()
        )
    }
}
