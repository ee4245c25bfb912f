package com.tencent.qqmusiccall.frontend.utils.videotrim

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity
import com.tencent.portal.route.PortalRoute
import com.tencent.qqmusiccall.R
import com.tencent.qqmusiccall.databinding.VideoTrimActivityBinding
import com.tencent.tme.platform.forward.ForwardResult
import com.tencent.tme.platform.forward.forwardResult
import java.io.File
import java.io.Serializable

/**
 * Chooses the part of a video ("ARG_VIDEO_PATH") to keep; the range goes back as
 * "RETURN_TRIM_RESULT". A temporary video ("ARG_DELETE_FILE_WHEN_DESTROY") is deleted with the page.
 */
@PortalRoute(url = "portal://call/videoTrim")
class VideoTrimActivity : BaseActivity() {

    class TrimData(val startPosition: Long, val endPosition: Long) : Serializable

    private val path: String? get() = intent.getStringExtra("ARG_VIDEO_PATH")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<VideoTrimActivityBinding>(this, R.layout.video_trim_activity)
        binding.trimView.duration = readDuration()
        binding.trimView.onRangeChanged = { start, end -> binding.hintText.text = "已选取${(end - start) / 1000}秒" }
        binding.cancelButton.setOnClickListener { forwardResult(ForwardResult.CANCEL) }
        binding.confirmButton.setOnClickListener {
            forwardResult(ForwardResult.OK, Intent().putExtra("RETURN_TRIM_RESULT",
                    TrimData(binding.trimView.startPosition, binding.trimView.endPosition)))
        }
    }

    private fun readDuration(): Long = try {
        MediaMetadataRetriever().run {
            try {
                setDataSource(path)
                extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            } finally {
                release()
            }
        }
    } catch (e: RuntimeException) {
        0L
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing && intent.getBooleanExtra("ARG_DELETE_FILE_WHEN_DESTROY", false)) {
            path?.let { File(it).delete() }
        }
    }
}
