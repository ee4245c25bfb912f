package com.tencent.qqmusiccall.frontend.utils.videoselect

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity
import com.tencent.portal.route.PortalRoute
import com.tencent.qqmusiccall.R
import com.tencent.qqmusiccall.common.viewmodel.ViewModelFactoryKt
import com.tencent.qqmusiccall.databinding.SelectMediaActivityBinding
import com.tencent.qqmusiccall.frontend.utils.videoselect.cell.MediaSelectViewModel
import com.tencent.tme.platform.forward.ForwardResult
import com.tencent.tme.platform.forward.forwardResult

/**
 * Picks images or videos from the gallery ("ARG_ARG" gives the limits). A confirmed pick is handed
 * to the forward named in "ARG_FORWARD", if any, and returned to the caller's forward callback.
 */
@PortalRoute(url = "portal://call/selectVideo")
class MediaSelectActivity : BaseActivity() {

    class Arg(
            val minVideoDuration: Long,
            val maxVideoDuration: Long,
            val maxVideoCount: Int,
            val maxPictureCount: Int,
            val title: String?
    ) : Parcelable {
        /** [maxSecond] limits a video's length in seconds, 0 for none. */
        constructor(maxSecond: Int, maxVideoCount: Int, maxImageCount: Int)
                : this(0L, maxSecond * 1000L, maxVideoCount, maxImageCount, null)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(minVideoDuration)
            dest.writeLong(maxVideoDuration)
            dest.writeInt(maxVideoCount)
            dest.writeInt(maxPictureCount)
            dest.writeString(title)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Arg> {
            override fun createFromParcel(source: Parcel) =
                    Arg(source.readLong(), source.readLong(), source.readInt(), source.readInt(), source.readString())

            override fun newArray(size: Int) = arrayOfNulls<Arg>(size)
        }
    }

    private lateinit var viewModel: MediaSelectViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<SelectMediaActivityBinding>(this, R.layout.select_media_activity)
        val arg = intent.getParcelableExtra<Arg>("ARG_ARG") ?: Arg(0, 1, 9)
        viewModel = ViewModelProviders.of(this, ViewModelFactoryKt.viewModelFactory {
            MediaSelectViewModel(arg, intent.getStringArrayExtra("KEY_SELECTED_IMAGES").orEmpty().map { Uri.parse(it) }, emptyList())
        })[MediaSelectViewModel::class.java]
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel.rootCell)
        binding.titleText.text = arg.title
        viewModel.currentBucketName.observe(this, Observer { binding.titleText.text = arg.title ?: it })
        binding.cancelButton.setOnClickListener { forwardResult(ForwardResult.CANCEL) }
        binding.confirmButton.setOnClickListener { viewModel.commit() }
        binding.previewButton.setOnClickListener { viewModel.preview(it, null, true) }
        viewModel.completeSignal.observe(this, Observer { finishWithSelected() })
        viewModel.load(this)
    }

    private fun finishWithSelected() {
        val data = Intent()
                .putExtra(MediaUriForward.RETURN_SELECTED_VIDEOS, viewModel.selectedVideos.map { it.toString() }.toTypedArray())
                .putExtra(MediaUriForward.RETURN_SELECTED_IMAGES, viewModel.selectedImages.map { it.toString() }.toTypedArray())
        (intent.getSerializableExtra("ARG_FORWARD") as? Class<*>)?.let {
            (it.newInstance() as MediaUriForward).forward(ForwardResult.OK, this, data)
        }
        forwardResult(ForwardResult.OK, data)
    }
}
