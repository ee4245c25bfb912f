/*
 * Shows a full-screen pager of candidate media with a thumbnail strip, and returns the chosen URIs
 * to the caller. onCreate builds the view model from intent extras and wires its buttons. A
 * snapping list reports each settled position to the view model. Its current-item LiveData drives
 * the counter title and the scroll positions of both lists. Every exit goes through
 * finishWithSelected, which sends the selected URIs as a forward result with OK or CANCEL.
 */
package com.tencent.qqmusiccall.frontend.utils.videoselect

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.PagerSnapHelper
import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity
import com.tencent.portal.route.PortalRoute
import com.tencent.qqmusiccall.R
import com.tencent.qqmusiccall.common.viewmodel.ViewModelFactoryKt
import com.tencent.qqmusiccall.databinding.SelectMediaPreviewActivityBinding
import com.tencent.qqmusiccall.frontend.utils.videoselect.cell.IImageCell
import com.tencent.qqmusiccall.frontend.utils.videoselect.cell.MediaPreviewViewModel as MediaSelectPreviewViewModel
import com.tencent.qqmusiccall.frontend.widget.OnScrollStateCallback
import com.tencent.qqmusiccall.frontend.widget.ScrollSelectionListener
import com.tencent.tme.platform.forward.ForwardResult
import com.tencent.tme.platform.forward.forwardResult as finishForward

@PortalRoute(url = "portal://call/selectVideo/previewSelected")
class MediaSelectPreviewActivity : BaseActivity() {
    /**
     * Intent extra keys. ARG_SELECTED_IMAGES is read on entry and also used as the key of the
     * result extra.
     */
    companion object {
        const val ARG_ARG = "ARG_ARG"
        const val ARG_PREVIEW_SELECTED = "ARG_PREVIEW_SELECTED"
        const val ARG_SELECTED_IMAGES = "ARG_SELECTED_IMAGES"
        const val ARG_BUCKET_ID = "ARG_BUCKET_ID"
        const val ARG_ENTRY_URI = "ARG_ENTRY_URI"
    }

    override fun getImmersive(): Boolean
        = true

    private lateinit var viewModel: MediaSelectPreviewViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<SelectMediaPreviewActivityBinding>(this, R.layout.select_media_preview_activity)

        // The lambda runs only when no view model exists for this activity yet. After a
        // configuration change the retained model is reused and the extras are not read again.
        viewModel = ViewModelFactoryKt.viewModelFactory {
            val arg = intent.getParcelableExtra<MediaSelectActivity.Arg>(ARG_ARG)
            // This extra is required; if it is absent, the `!!` throws.
            val selectedImages = intent.getStringArrayExtra(ARG_SELECTED_IMAGES)!!.map { Uri.parse(it) }
            val bucketId = intent.getStringExtra(ARG_BUCKET_ID)
            val entryUri = Uri.parse(intent.getStringExtra(ARG_ENTRY_URI))
            val previewSelected = intent.getBooleanExtra(ARG_PREVIEW_SELECTED, false)
            MediaSelectPreviewViewModel(arg, selectedImages, bucketId, entryUri, previewSelected)
        }.let {
            ViewModelProviders.of(this, it)[MediaSelectPreviewViewModel::class.java]
        }

        binding.let {
            it.viewModel = viewModel
            it.lifecycleOwner = this

            it.backButton.setOnClickListener {
                finishWithSelected(ForwardResult.CANCEL)
            }

            // commit runs before the URIs are read, so the result reflects the committed
            // selection.
            it.confirmButton.setOnClickListener {
                viewModel.commit()
                finishWithSelected(ForwardResult.OK)
            }

            // PagerSnapHelper settles the list on one item per fling. The listener is built with
            // NOTIFY_ON_SCROLL_STATE_IDLE and forwards the reported position to selectPosition.
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(it.mediaList)
            it.mediaList.addOnScrollListener(ScrollSelectionListener(snapHelper, ScrollSelectionListener.NotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE, object : OnScrollStateCallback {
                override fun onPositionSelected(position: Int) {
                    viewModel.selectPosition(position)
                }
            }))

            viewModel.currentItem().observe(this, Observer { data ->
                it.mediaList.scrollToPosition(data.initialSelectIndex)

                // The counter is one-based. For example, an index of 0 with 5 media items shows
                // "1/5".
                it.titleText.text = "${data.initialSelectIndex + 1}/${viewModel.mediaItems().size}"

                // The index is taken among image cells only. A result of -1 means no image cell
                // matches the URI, so the preview list stays where it is.
                val pos = viewModel.previewCells().filterIsInstance<IImageCell>().indexOfFirst { it.uri == data.uri }
                if (pos != -1) {
                    it.previewList.scrollToPosition(pos)
                }
            })
        }
    }

    /**
     * Any finish request, including system back, becomes a CANCEL result carrying the current
     * selection.
     */
    override fun finish() = finishWithSelected(ForwardResult.CANCEL)

    private var finishingWithSelected: Boolean = false
    /**
     * The first call sets the flag and hands off to finishForward. Any later call, including one
     * that reaches the overridden finish, goes straight to super.finish, so no second result is
     * sent and no recursion occurs.
     */
    private fun finishWithSelected(forwardResult: ForwardResult) {
        if (finishingWithSelected) {
            super.finish()
            return
        }

        finishingWithSelected = true

        val resultArg = Intent()
        resultArg.putExtra(ARG_SELECTED_IMAGES, viewModel.selectedUris().map{ it.toString() }.toTypedArray())
        this.finishForward(forwardResult, resultArg)
    }
}
