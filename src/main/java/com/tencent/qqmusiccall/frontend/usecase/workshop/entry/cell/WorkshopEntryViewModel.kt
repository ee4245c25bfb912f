/*
 * Builds the workshop entry list and routes each item click to a portal destination. A root cell
 * holds three item cells, each tagged with an operation. The click handler reports that operation
 * to the tracker, then either opens song search right away or, after login, opens the media
 * picker. The picker receives a MediaUriForward class as ARG_FORWARD, and that class's callbacks
 * get either a video path or a list of images. GotoTrim sends a video through trimming and then to
 * ring creation, and sends images straight to ring creation; GotoLocalMediaExtractAudio sends a
 * video to audio extraction and turns images away.
 */
package com.tencent.qqmusiccall.frontend.usecase.workshop.entry.cell

import android.app.Activity
import android.content.Intent
import com.tencent.blackkey.frontend.adapters.viewmodel.BkViewModel
import com.tencent.blackkey.frontend.frameworks.cell.interaction.Operations
import com.tencent.blackkey.frontend.utils.ViewContextKt
import com.tencent.blackkey.frontend.widget.BKToast
import com.tencent.portal.Portal
import com.tencent.qqmusiccall.App
import com.tencent.qqmusiccall.R
import com.tencent.qqmusiccall.backend.statistics.events.AppEventId
import com.tencent.qqmusiccall.frontend.usecase.search.common.SearchTypes as SearchType
import com.tencent.qqmusiccall.frontend.utils.PortalForwardKt
import com.tencent.qqmusiccall.frontend.usecase.workshop.entry.viewmodel.WorkshopEntryOperations as EntryType
import com.tencent.qqmusiccall.frontend.utils.videoselect.MediaSelectActivity
import com.tencent.qqmusiccall.frontend.utils.videoselect.MediaUriForward
import com.tencent.qqmusiccall.frontend.utils.videotrim.VideoTrimActivity
import com.tencent.tme.platform.forward.onForwardResult as forwardWithCallback

class WorkshopEntryViewModel : BkViewModel(App.get()) {

    /**
     * Forward used by the video-ring entry; its callbacks decide which screen the chosen media
     * goes to.
     */
    class GotoTrim : MediaUriForward() {

        /**
         * Opens the trim screen and waits for its result intent. The intent must carry a TrimData
         * under RETURN_TRIM_RESULT. Ring creation then gets the original path plus the chosen
         * start and end positions, not a trimmed copy. If no intent comes back, nothing more
         * opens.
         */
        override fun onGotVideoFile(activity: Activity, path: String, isTmpFile: Boolean) {
            Portal.from(activity)
                    .url("portal://call/videoTrim")
                    .param("ARG_VIDEO_PATH", path)
                    .param("ARG_DELETE_FILE_WHEN_DESTROY", isTmpFile)
                    .forwardWithCallback { _, activity: Activity, intent: Intent? ->
                        intent?.let {
                            (it.getSerializableExtra("RETURN_TRIM_RESULT") as VideoTrimActivity.TrimData).let { trimData ->
                                Portal.from(activity)
                                        .url("portal://call/workshop/videoRingCreate")
                                        .param("ARG_VIDEO_PATH", path)
                                        .param("ARG_VIDEO_START_POSITION", trimData.startPosition)
                                        .param("ARG_VIDEO_END_POSITION", trimData.endPosition)
                                        .go()
                            }
                        }
                    }
                    .go()
        }

        /**
         * Images skip trimming; the list is turned into an array for the portal parameter.
         */
        override fun onGotImages(activity: Activity, images: MutableList<String>) {
            Portal.from(activity)
                    .url("portal://call/workshop/videoRingCreate")
                    .param("ARG_PICTURE_LIST", images.toTypedArray())
                    .go()
        }
    }

    /**
     * Forward used by the extract-audio entry; only a video leads anywhere.
     */
    class GotoLocalMediaExtractAudio : MediaUriForward() {
        override fun onGotVideoFile(activity: Activity, path: String, isTmpFile: Boolean) {
            Portal.from(activity)
                    .url("portal://call/workshop/extractAudio")
                    .param("ARG_FILE_PATH", path)
                    .param("ARG_DELETE_FILE_WHEN_DESTROY", isTmpFile)
                    .go()
        }

        /**
         * Images have no audio to extract, so the user only sees a toast.
         */
        override fun onGotImages(activity: Activity, images: MutableList<String>) {
            BKToast.showToast("不支持提取图片的音频")
        }
    }

    /**
     * The three item cells are added in this order, each with its title, subtitle, operation and
     * layout.
     */
    val cellList = WorkshopEntryRootCell().also {
        it.addCell(WorkshopEntryItemCell("铃声剪辑", "智能剪辑所爱音乐",
                EntryType.SearchAudio, R.layout.workshop_entry_item_cell_search))
        it.addCell(WorkshopEntryItemCell("视频提取铃声", "本地视频提取铃声",
                EntryType.AudioFromLocalVideo, R.layout.workshop_entry_item_cell_extract_audio))
        it.addCell(WorkshopEntryItemCell("视频铃声制作", "视频·图片制成铃声",
                EntryType.VideoFromLocalVideoOrImage, R.layout.workshop_entry_item_cell_video))

        // Returns true only for a click on an item cell. Any other operation or cell type returns
        // false and is left unhandled.
        it.setCellClickHandler { _, view, operation, cell ->
            if (operation == Operations.click && cell is WorkshopEntryItemCell) {

                // The report is sent before routing, so it is logged even if login is then
                // declined.
                context.getTracker().report(AppEventId.WorkshopItemClick(cell.operation))
                when (cell.operation) {
                    EntryType.VideoFromLocalVideoOrImage -> {
                        // Routing waits for login. If no activity can be found from the view, the
                        // picker never opens.
                        PortalForwardKt.doAfterLogin(view.context) {
                            ViewContextKt.getActivity(view)?.let { context ->
                                MediaSelectActivity.Arg(maxSecond = 5000, maxVideoCount = 1, maxImageCount = 9)
                                        .let { arg ->
                                            Portal.from(context)
                                                    .url("portal://call/selectVideo")
                                                    .param("ARG_ARG", arg)
                                                    .param("ARG_FORWARD", GotoTrim::class.java)
                                                    .go()
                                        }
                            }
                        }
                    }
                    // Search needs no login and opens from the view's context with the song search
                    // type.
                    EntryType.SearchAudio -> {
                        Portal.from(view.context)
                                .url("portal://call/search")
                                .param("ARG_SEARCH_TYPE", SearchType.TYPE_SONG)
                                .go()
                    }
                    EntryType.AudioFromLocalVideo -> {
                        PortalForwardKt.doAfterLogin(view.context) {
                            ViewContextKt.getActivity(view)?.let { activity ->
                                MediaSelectActivity.Arg(maxSecond = 0, maxVideoCount = 1, maxImageCount = 0)
                                        .let { arg ->
                                            Portal.from(activity)
                                                    .url("portal://call/selectVideo")
                                                    .param("ARG_ARG", arg)
                                                    .param("ARG_FORWARD", GotoLocalMediaExtractAudio::class.java)
                                                    .go()
                                        }
                            }
                        }
                    }
                }
                true
            } else
                false
        }
    }
}
