/*
 * Builds a share action sheet that opens on a portal route. It turns the launch bundle into grid
 * cells for share destinations, and adds a ringtone-card cell at the front when the shared data is
 * a RingSongInfo with its card enabled. Tapping a destination cell builds a typed request from the
 * bundle's content type and runs it through ShareUseCase. Every outcome, including closing the
 * sheet, is emitted as a PortalResponse on one PublishSubject that getResponse exposes. The
 * ringtone card's tail badge follows a notification node's status, and tapping the card resets
 * that node and launches the ringtone card route.
 */
package com.tencent.qqmusiccall.frontend.usecase.share

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableInt
import com.tencent.blackkey.backend.frameworks.noti.NotiStatusEvent
import com.tencent.blackkey.backend.frameworks.noti.manager.NotiManager
import com.tencent.blackkey.backend.frameworks.share.target.ShareDestination
import com.tencent.blackkey.backend.frameworks.share.target.ShareSource
import com.tencent.blackkey.frontend.adapters.portal.launchers.IResponsible
import com.tencent.blackkey.frontend.frameworks.actionsheet.ActionSheetCells
import com.tencent.blackkey.frontend.frameworks.actionsheet.FunctionCell
import com.tencent.blackkey.frontend.frameworks.actionsheet.IconCell
import com.tencent.blackkey.frontend.frameworks.cell.ICell
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel
import com.tencent.blackkey.frontend.frameworks.viewmodel.WrappedItemBinding
import com.tencent.blackkey.frontend.utils.ActivityFinder
import com.tencent.blackkey.frontend.utils.ThemeAttrsKt
import com.tencent.blackkey.frontend.widget.ErrorDialog
import com.tencent.blackkey.frontend.widget.BKToast
import com.tencent.blackkey.platform.AppContext
import com.tencent.component.song.SongId
import com.tencent.component.song.SongHandle
import com.tencent.portal.Portal
import com.tencent.portal.PortalResponse
import com.tencent.portal.route.PortalRoute
import com.tencent.qqmusiccall.CallContext
import com.tencent.qqmusiccall.R
import com.tencent.qqmusiccall.backend.noti.NotiIdDefine
import com.tencent.qqmusiccall.backend.ring.RingSongInfo
import com.tencent.blackkey.noti.basic.EmptyNotiStatus
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail
import com.tencent.blackkey.common.frameworks.usecase.ObservableUseCase
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

@PortalRoute(url = "portal://call/action/share")
class ShareActionSheet(private val activity: Activity, data: Bundle) : ActionSheetCells(), IResponsible {

    /**
     * Wraps a class-based binding that maps TailIconCell to its own layout under binding variable
     * 8 together with the parent's binding, so cells of other types still go through super's
     * binding.
     */
    private val shareItemBinding: ItemBinding<ICell> = ItemBinding.of(WrappedItemBinding(OnItemBindClass<ICell>().apply {
        map(TailIconCell::class.java, 8, R.layout.share_actionsheet_tail_icon_cell)
    }, super.getItemBinding()))
    override fun getItemBinding() = shareItemBinding

    /**
     * A PublishSubject replays nothing, so a subscriber only sees responses emitted after it
     * subscribes.
     */
    val responses = PublishSubject.create<PortalResponse>()
    /**
     * Stays null unless the ringtone card qualifies. The operation handler compares tapped items
     * against it by equality.
     */
    private val shareCardCell: TailIconCell?

    init {

        // Weibo has no entry in CELL_ICON_TITLE_MAP, so mapNotNull drops it and four cells remain,
        // in this order.
        addAll(listOf(
                ShareDestination.WechatFriend,
                ShareDestination.WechatMoment,
                ShareDestination.QQFriend,
                ShareDestination.QQZone,
                ShareDestination.Weibo
        ).mapNotNull { getNormalGridCell(it, data) })

        // This is a var captured by the operation lambda below. It is assigned only when the card
        // cell is created, so it also works as a flag for that cell.
        var song: SongHandle? = null

        // Reads the raw bundle value and keeps it only if it is a RingSongInfo whose
        // enableRingtoneCard is true. Any other value leaves both shareCardCell and song null.
        shareCardCell = data["ARG_SHARE_DATA"].let {
            if (it is RingSongInfo && it.enableRingtoneCard) it else null
        }?.let {
            song = it
            // Uses the song's key as the cell id, with an empty title and no tint. The tail badge
            // starts as the "new" drawable until the node's status arrives.
            TailIconCell(it.key, R.drawable.ic_share_ringtone_card_white_24dp, "", null, R.drawable.ic_new_rect_52dp).apply {
                // the ringtone card cell goes in front of the share channels
                this@ShareActionSheet.items.add(0, this)

                // distinctUntilChanged skips repeated equal statuses. A stream error clears the
                // badge through RingIconErrorObserver.
                AppContext.getInstance().getManager(NotiManager::class.java)
                        .getNode(NotiIdDefine.INSTANCE.actionSheetRingtoneCard)
                        .status.distinctUntilChanged()
                        .subscribe(RingIconStatusObserver(this), RingIconErrorObserver(this))
            }
        }

        // Handles operation 99 only when it targets the card cell and returns true then. Every
        // other tap returns false, marking it unhandled here.
        setOperation { _, view, operation, item ->
            if (operation == 99 && item == shareCardCell && song != null) {
                // Resets the notification node to an EmptyNotiStatus stamped with the current
                // time. The status subscription above then updates the badge from that status's
                // visible flag.
                AppContext.getInstance().getManager(NotiManager::class.java)
                        .getNode(NotiIdDefine.INSTANCE.actionSheetRingtoneCard)
                        .setStatus(EmptyNotiStatus(), System.currentTimeMillis(), false)

                // song is a captured var, so Kotlin cannot smart-cast it. The !! relies on the
                // null check in the condition above.
                Portal.from(view.context)
                        .url("portal://call/share/ringtoneCard")
                        .param("ARG_SONG_ID", SongId(song!!))
                        .launch()

                true
            } else {
                false
            }
        }
    }

    /**
     * An icon cell whose tail icon is an ObservableInt, so the bound layout can react when the
     * badge changes after creation. The value 0 is set when no badge should show.
     */
    class TailIconCell(
            id: Long,
            private val icon: Int,
            private val text: String,
            private val tint: Int?,
            tailIcon: Int
    ) : IItemViewModel(id), IconCell {
        override fun getResId() = icon
        override fun getTitle() = text
        override fun getTintColor() = tint
        val tailIcon = ObservableInt(tailIcon)
    }

    /**
     * Shows the "new" badge while the node status is visible and sets 0 otherwise.
     */
    private class RingIconStatusObserver(private val tailCell: TailIconCell) : Consumer<NotiStatusEvent> {
        override fun accept(t: NotiStatusEvent) {
            if (t.status.visible) {
                tailCell.tailIcon.set(R.drawable.ic_new_rect_52dp)
            } else {
                tailCell.tailIcon.set(0)
            }
        }
    }
    /**
     * On any error from the status stream, the badge is hidden by setting the tail icon to 0.
     */
    private class RingIconErrorObserver(private val tailCell: TailIconCell) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            tailCell.tailIcon.set(0)
        }
    }

    companion object {
        /**
         * Destinations missing from this map get no grid cell. Titles are empty strings.
         */
        private val CELL_ICON_TITLE_MAP = mapOf(
                ShareDestination.WechatFriend to Pair(R.drawable.ic_wx_35dp_black, ""),
                ShareDestination.WechatMoment to Pair(R.drawable.ic_wx_moment_35dp_black, ""),
                ShareDestination.QQFriend to Pair(R.drawable.ic_qq_35dp_black, ""),
                ShareDestination.QQZone to Pair(R.drawable.ic_qzone_35dp_black, "")
        )
    }

    override fun getResponse(): Observable<PortalResponse> {
        return responses
    }

    /**
     * Emits FAILED with no destination and isCancelled true after the parent has closed the sheet.
     */
    override fun close() {
        super.close()

        setResult(PortalResponse.Status.FAILED, null, true, -1)
    }

    /**
     * Text colour is resolved from the activity theme's titleTextColor attribute. The cell
     * callback shares only for position 99 and returns false for anything else.
     */
    private fun getNormalGridCell(destination: ShareDestination, data: Bundle): FunctionCell? {
        return CELL_ICON_TITLE_MAP[destination]?.let {
            FunctionCell(it.first, ThemeAttrsKt.resolveResource(R.attr.titleTextColor, activity), it.second, BiFunction { view, position ->
                if (position == 99) {
                    share(view, data, destination)
                    true
                } else {
                    false
                }
            })
        }
    }

    /**
     * If no Activity can be found from the view, nothing is shared and no response is emitted.
     */
    private fun share(v: View, data: Bundle, destination: ShareDestination) {
        val shareContentType = data.getInt("ARG_SHARE_CONTENT_TYPE")
        val shareData = data["ARG_SHARE_DATA"]
        val shareDataExtra = data.getBundle("ARG_SHARE_DATA_EXTRA")
        val activity = ActivityFinder.findActivity(v)
        if (activity != null) {
            val fromInfo = ShareSource()
            AppContext.getInstance().useCaseHandler
                    .execute(
                            ShareUseCase() as ObservableUseCase<ShareUseCase.ShareRequest, Any>,
                            when (shareContentType) {
                                // Type 1 is split by the runtime class of the data: a RingSongInfo
                                // becomes a ringtone request, and anything else is cast to
                                // SongHandle. A mismatched cast in any branch throws before
                                // execute runs, as does an unknown type.
                                1 -> {
                                    if (shareData is RingSongInfo) {
                                        ShareUseCase.ShareRequest.RingtoneShareRequest(activity, destination, fromInfo, shareData)
                                    } else {
                                        ShareUseCase.ShareRequest.SongShareRequest(activity, destination, fromInfo, shareData as SongHandle, shareDataExtra)
                                    }
                                }
                                4 -> {
                                    ShareUseCase.ShareRequest.VideoShareRequest(activity, destination, fromInfo, shareData as RingDetail)
                                }
                                6 -> {
                                    ShareUseCase.ShareRequest.WebLinkShareRequest(activity, destination, fromInfo, shareData as ShareUseCase.ShareWebUrl)
                                }
                                // Types 15 and 16 both build an image request, which receives the
                                // type value itself.
                                15, 16 -> {
                                    ShareUseCase.ShareRequest.ImageShareRequest(activity, destination, fromInfo, shareData as ShareUseCase.ShareData, shareContentType)
                                }
                                else -> throw IllegalArgumentException("unsupported shareContentType: $shareContentType")
                            })
                    .subscribe({
                        // On success, shows a toast and emits SUCCESS for this destination with
                        // isCancelled false.
                        BKToast.show("")

                        setResult(PortalResponse.Status.SUCCESS, destination, false, -1)

                    }, {
                        // On failure, shows an error dialog carrying the throwable and emits
                        // FAILED for this destination, not marked as cancelled.
                        ErrorDialog.show("", it)

                        setResult(PortalResponse.Status.FAILED, destination, false, -1)
                    })
        }
    }

    /**
     * Packs the destination and the cancel flag into an Intent as the response data. cell_index is
     * added only when index is 0 or greater, so -1 leaves it out.
     */
    private fun setResult(status: PortalResponse.Status, destination: ShareDestination?, isCancelled: Boolean, index: Int) {
        responses.onNext(
                PortalResponse.builder(status)
                        .data(Intent().also {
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
