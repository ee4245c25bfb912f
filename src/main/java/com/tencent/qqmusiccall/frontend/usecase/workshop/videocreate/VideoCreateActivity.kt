/*
 * Builds a preview screen that turns either one trimmed video or a list of pictures, plus optional
 * background music, into a composition, plays it in a looping player, and exports it as a
 * ringtone. onCreate copies the intent extras into the view model, and observers on the view
 * model's range, images, layout and music rebuild the composition and push it to the player. The
 * composition, the two effect lists and the music file are shared state that each rebuild
 * overwrites. The layout can only be applied after a composition exists, so picture rebuilds are
 * always followed by changeLayout. Saving and setting the ringtone both get a name first and then
 * export the current composition.
 */
package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate

import android.app.Activity
import android.content.Context
import android.media.MediaFormat
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import com.tencent.blackkey.frontend.utils.applyLayoutParams
import com.tencent.blackkey.frontend.utils.styledText
import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity
import com.tencent.portal.Portal
import com.tencent.portal.PortalResponse
import com.tencent.portal.route.PortalRoute
import com.tencent.qqmusiccall.R
import com.tencent.qqmusiccall.backend.framework.ring.ringtone.RingtoneUtil
import com.tencent.qqmusiccall.backend.statistics.events.AppEventId
import com.tencent.qqmusiccall.databinding.VideoCreateActivityBinding
import com.tencent.qqmusiccall.frontend.ring.PauseAudio
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.adapter.tav.filters.AspectFitWithBlurBackgroundEffect
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.adapter.tav.filters.CrossFadeEffect
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.adapter.tav.filters.VerticalStackEffect
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.adapter.tav.filters.ZoomInEffect
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.adapter.tav.resources.TAVLoopNewImageResource
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.layout.LayoutSelectFragment
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.MusicSelectFragment
import com.tencent.qqmusiccall.frontend.usecase.workshop.videotoaudio.extract.MediaUtils
import com.tencent.qqmusiccall.frontend.utils.videoselect.MediaSelectActivity
import com.tencent.qqmusiccall.frontend.utils.videoselect.MediaUriForward
import com.tencent.qqmusiccall.frontend.utils.videotrim.VideoTrimActivity
import com.tencent.tav.coremedia.CMTime
import com.tencent.tav.coremedia.CMTimeRange
import com.tencent.tav.player.IPlayer
import com.tencent.tav.player.Player
import com.tencent.tavkit.component.TAVPlayer
import com.tencent.tavkit.composition.TAVClip
import com.tencent.tavkit.composition.TAVComposition
import com.tencent.tavkit.composition.model.TAVTransitionableVideo
import com.tencent.tavkit.composition.model.TAVVideoConfiguration
import com.tencent.tavkit.composition.model.TAVVideoConfiguration.TAVVideoConfigurationContentMode
import com.tencent.tavkit.composition.resource.TAVAssetTrackResource
import com.tencent.tavkit.composition.video.TAVVideoEffect
import com.tencent.tme.platform.forward.onForwardResult as forwardWithCallback
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import java.io.File

@PortalRoute(url = "portal://call/workshop/videoRingCreate")
@PauseAudio
class VideoCreateActivity : BaseActivity() {
    companion object {
        const val SELECT_MIN_VIDEO_DURATION = 5_000L
        const val SELECT_MAX_VIDEO_COUNT = 1
        const val SELECT_MAX_PICTURE_COUNT = 9
        /**
         * Each picture stays on screen this long; with no music, three pictures give a timeline of
         * 3 × 2000 = 6000 ms.
         */
        const val IMAGE_SLIDE_INTERVAL_MS = 2_000L
        /**
         * Used only when more than one picture is shown.
         */
        const val IMAGE_CROSS_FADE_DURATION = 200L
        /**
         * Used only for a single picture with music, as a zoom spread over the whole music length.
         */
        const val IMAGE_ZOOM_SCALE = 1.2f

        /**
         * 与其它 Activity 约定的入口参数名——表示要从视频创建的视频文件
         */
        const val ARG_VIDEO_PATH = "ARG_VIDEO_PATH"

        /**
         * 与其它 Activity 约定的入口参数名——表示要从视频创建的视频裁剪开始时间
         */
        const val ARG_VIDEO_START_POSITION = "ARG_VIDEO_START_POSITION"

        /**
         * 与其它 Activity 约定的入口参数名——表示要从视频创建的视频裁剪结束时间
         */
        const val ARG_VIDEO_END_POSITION = "ARG_VIDEO_END_POSITION"

        /**
         * 与其它 Activity 约定的入口参数名——表示要从图片创建的多张图片列表
         */
        const val ARG_PICTURE_LIST = "ARG_PICTURE_LIST"
    }

    private lateinit var binding: VideoCreateActivityBinding
    private lateinit var vm: VideoCreateViewModel

    private lateinit var player: TAVPlayer

    /**
     * Holds the most recently built composition; each rebuild replaces it, and changeLayout and
     * the export calls read it.
     */
    private lateinit var composition: TAVComposition
    /**
     * Effects placed after the layout effect in the final list; each picture rebuild clears them
     * and may add a cross-fade.
     */
    private val preEffects = mutableListOf<TAVVideoEffect>()
    /**
     * Effects placed before the layout effect; each rebuild clears them, and the picture path may
     * add a zoom-in.
     */
    private val afterEffects = mutableListOf<TAVVideoEffect>()
    /**
     * When null, video mode plays the video's own sound and picture mode has no audio, so it falls
     * back to the fixed-length slideshow.
     */
    private var musicFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<VideoCreateActivityBinding>(
            this@VideoCreateActivity,
            R.layout.video_create_activity
        )
        binding.lifecycleOwner = this@VideoCreateActivity

        val videoPath = intent.getStringExtra(ARG_VIDEO_PATH)
        // Missing extras read as 0, so a video without a range becomes the range 0..0.
        val videoStart = intent.getLongExtra(ARG_VIDEO_START_POSITION, 0)
        val videoEnd = intent.getLongExtra(ARG_VIDEO_END_POSITION, 0)
        val images = intent.getStringArrayExtra(ARG_PICTURE_LIST)
        // Giving both a video and pictures is rejected here; giving neither is rejected in the
        // mode choice below.
        if (!videoPath.isNullOrEmpty() && !images.isNullOrEmpty()) {
            throw IllegalArgumentException("ARG_VIDEO_PATH和ARG_PICTURE_LIST只能同时设置一个")
        }

        // 初始化ViewModel
        with(ViewModelProviders.of(this).get(VideoCreateViewModel::class.java)) {
            vm = this
            binding.viewModel = this@with
            when {
                !videoPath.isNullOrEmpty() -> {
                    editorMode.value = VideoCreateViewModel.Mode.Video
                    videoFile.value = videoPath
                    // The range is later read as start = first and duration = last − first, so
                    // 3000..8000 means a 5000 ms clip from 3 s.
                    videoRange.value = videoStart..videoEnd
                }
                !images.isNullOrEmpty() -> {
                    editorMode.value = VideoCreateViewModel.Mode.Picture
                    this.images.value = images.toList()
                }
                else -> {
                    throw IllegalArgumentException("必须设置ARG_VIDEO_PATH或ARG_PICTURE_LIST")
                }
            }
            loadDefaultMusic()
        }

        binding.previewContainer.applyLayoutParams<ViewGroup.LayoutParams> { }

        // Shows the loading state until the player listener below sees the first PLAYING status.
        vm.importing.postValue(true)
        player = TAVPlayer(binding.previewContainer).apply {
            setLoopPlay(true)
            // 监听第一帧的播放来决定是否要结束loading
            setPlayerListener(object : TAVPlayer.PlayerListener {
                override fun onStatusChanged(status: IPlayer.PlayerStatus?, corePlayer: Player?) {
                    // Any change to PLAYING posts false, including replays after resume, which
                    // keeps the flag cleared.
                    if (status == IPlayer.PlayerStatus.PLAYING) {
                        vm.importing.postValue(false)
                    }
                }

                override fun onPositionChanged(currentTime: CMTime?, totalTime: CMTime?) {
                }
            })
        }

        report(AppEventId.VideoRingtoneCreate.Action.Enter)

        binding.cancelButton.setOnClickListener {
            // Exits at once when nothing is unsaved, otherwise only after the user confirms.
            confirmExit(it.context) {
                finish()
            }
        }
        binding.backButton.setOnClickListener {
            report(AppEventId.VideoRingtoneCreate.Action.ChangeMusic)
            MusicSelectFragment().show(supportFragmentManager, null)
        }
        binding.moreButton.setOnClickListener {
            report(AppEventId.VideoRingtoneCreate.Action.ChangeInput)
            changeRangeOrImage(it.context)
        }
        binding.closeButton.setOnClickListener {
            LayoutSelectFragment().show(supportFragmentManager, null)
        }
        binding.confirmButton.setOnClickListener {
            report(AppEventId.VideoRingtoneCreate.Action.Save)
            saveRingtone()
        }
        binding.nextButton.setOnClickListener {
            report(AppEventId.VideoRingtoneCreate.Action.SetRingtone)
            setRingtone()
        }

        // 监听布局切换的发生和应用
        vm.layout.observe(this, Observer {
            report(AppEventId.VideoRingtoneCreate.Action.ChangeLayout)
            changeLayout(it)
        })

        // 监听音乐选择切换的发生和应用
        vm.music.observe(this, Observer {
            // A null value removes the music; any other value downloads the song before the player
            // is rebuilt.
            changeMusic(it)
        })

        /// 监听视频范围的变化
        vm.videoRange.observe(this, Observer {
            // Each new range builds a fresh video composition with the current layout and music.
            updatePlayer(updateCompositionForVideo(it))
        })

        /// 监听图片选择的变化
        vm.images.observe(this, Observer {
            // The picture rebuild does not apply a layout, so changeLayout runs right after it;
            // this requires the layout to hold a value.
            updatePlayer(updateCompositionForImage())
            changeLayout(vm.layout.value!!)
        })

        // 监听编辑模式的变化
        vm.editorMode.observe(this, Observer {
            // Only the button icon and title change with the mode; the composition itself is
            // rebuilt by the other observers.
            when (it) {
                VideoCreateViewModel.Mode.Video -> {
                    binding.moreButton.setImageResource(R.drawable.ic_my_ringtone_cut)
                    binding.titleText.text = "剪切"
                }
                VideoCreateViewModel.Mode.Picture -> {
                    binding.moreButton.setImageResource(R.drawable.ic_video_create_select_picture_white)
                    binding.titleText.text = "选图片"
                }
                else -> {
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onResume() {
        super.onResume()
        // While an export runs, the player stays paused; the export chain resumes it when it
        // finishes.
        if (vm.exporting.value != true) {
            player.play()
        }
    }

    override fun onBackPressed() {
        confirmExit(this) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    private fun confirmExit(context: Context, exit: () -> Unit) {
        // The cancel button and the back key both go through here; "继续编辑" only closes the dialog,
        // and "退出" runs the given exit action.
        if (vm.hasUnsavedModification) {
            MaterialDialog(context).show {
                message(text = "取消后将不保存当前编辑，是否确认退出？")
                negativeButton(text = styledText("继续编辑")) {
                }
                positiveButton(text = "退出") {
                    exit()
                }
            }
        } else {
            exit()
        }
    }

    private fun changeRangeOrImage(context: Context) {
        // Throws when no mode is set, because both branches depend on it.
        when (vm.editorMode.value ?: throw IllegalStateException("必须设置vm.mode")) {
            VideoCreateViewModel.Mode.Video -> {
                // Opens the trim screen on the current video and asks it to keep the file; only a
                // successful RESULT_OK reply changes the range, and errors are ignored.
                Portal.from(context)
                    .url("portal://call/videoTrim")
                    .putString("ARG_VIDEO_PATH", vm.videoFile.value!!)
                    .putBoolean("ARG_DELETE_FILE_WHEN_DESTROY", false)
                    .forResult()
                    .launch()
                    .`as`(
                        AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
                    )
                    .subscribe({
                        if (it.status == PortalResponse.Status.SUCCESS && it.resultCode == Activity.RESULT_OK) {
                            val result = it.data.getSerializableExtra("RETURN_TRIM_RESULT") as VideoTrimActivity.TrimData
                            // Posting the new range triggers the range observer, which rebuilds
                            // the composition.
                            vm.videoRange.postValue(result.startPosition..result.endPosition)
                        }
                    }, { })
            }
            VideoCreateViewModel.Mode.Picture -> {
                // Opens the selector seeded with the current pictures as file URIs so they show as
                // already chosen.
                Portal.from(context)
                    .url("portal://call/selectVideo")
                    .putStringArray(
                        "KEY_SELECTED_IMAGES",
                        vm.images.value.orEmpty().map { Uri.fromFile(File(it)).toString() }.toTypedArray()
                    )
                    .putParcelable(
                        "ARG_ARG", MediaSelectActivity.Arg(
                            0,
                            0,
                            0,
                            9,
                            "选择图片"
                        )
                    )
                    .forwardWithCallback { result, activity, intent ->
                        object : MediaUriForward() {
                            override fun onGotVideoFile(activity: Activity, path: String, trimEnabled: Boolean) {}

                            override fun onGotImages(activity: Activity, images: List<String>) {
                                // The new list reaches the images observer, which rebuilds the
                                // slideshow and reapplies the layout.
                                vm.images.postValue(images)
                            }
                        }.forward(result, activity, intent)
                    }.start()
            }
        }
    }

    private fun changeMusic(musicInfo: VideoCreateViewModel.MusicInfo?) {
        if (musicInfo == null) {
            setAudioFile(null)
        } else {
            // The download is tied to ON_DESTROY, and failures are ignored, so the previous music
            // stays in place when it fails.
            vm
                .downloadMusicFile(musicInfo.songInfo)
                .doOnSuccess { setAudioFile(it) }
                .`as`(
                    AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
                )
                .subscribe({ }, { })
        }
    }

    private fun changeLayout(it: VideoCreateViewModel.Layout) {
        // Layout changes that arrive before the first composition is built, or on a composition
        // without video, are dropped here.
        if (!this::composition.isInitialized) return
        if (composition.videoChannels.isEmpty()) return
        // The settings are taken from the first clip of the first video channel and changed in
        // place, then the same composition is pushed to the player again.
        val configuration = (composition.videoChannels[0][0] as TAVTransitionableVideo).videoConfiguration
        setPlayerLayout(it, configuration)
        updatePlayer(composition)
    }

    private fun setAudioFile(file: File?) {
        // The file is stored before the rebuild because both composition builders read musicFile.
        musicFile = file
        when (vm.editorMode.value ?: throw IllegalStateException("必须设置vm.mode")) {
            VideoCreateViewModel.Mode.Video -> {
                // Video mode requires videoRange to be set, otherwise this throws.
                updatePlayer(updateCompositionForVideo(vm.videoRange.value!!))
            }
            VideoCreateViewModel.Mode.Picture -> {
                updatePlayer(updateCompositionForImage())
                changeLayout(vm.layout.value!!)
            }
        }
    }

    private fun setPlayerLayout(it: VideoCreateViewModel.Layout, videoConfig: TAVVideoConfiguration) {
        when (it) {
            VideoCreateViewModel.Layout.FitCenter -> {
                videoConfig.contentMode = TAVVideoConfigurationContentMode.aspectFit
                // The final list is afterEffects, then the layout effect, then preEffects; for
                // example, three pictures in FitCenter give [blur background, cross-fade].
                videoConfig.effects = afterEffects + listOf(AspectFitWithBlurBackgroundEffect(160)) + preEffects
            }
            VideoCreateViewModel.Layout.CenterCrop -> {
                videoConfig.contentMode = TAVVideoConfigurationContentMode.aspectFill
                // CenterCrop adds no layout effect, so only the stored effects remain.
                videoConfig.effects = afterEffects + preEffects
            }
            VideoCreateViewModel.Layout.VerticalStack -> {
                videoConfig.contentMode = TAVVideoConfigurationContentMode.aspectFit
                videoConfig.effects = afterEffects + listOf(VerticalStackEffect(3)) + preEffects
            }
        }
        // 让crossFadeEffect的scaleMode与当前的contentMode保持一致
        preEffects.filterIsInstance<CrossFadeEffect>().forEach {
            it.setScaleMode(videoConfig.contentMode)
        }
    }

    private fun saveRingtone() {
        with(vm) {
            fillName(this, this@VideoCreateActivity) { name ->
                val ratio = binding.previewContainer.width.toFloat() / binding.previewContainer.height
                export(composition, name, ratio)
                    .doOnSubscribe { player.pause() }
                    .doFinally { player.play() }
                    .`as`(
                        AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this@VideoCreateActivity, Lifecycle.Event.ON_DESTROY))
                    )
                    .subscribe({ }, { })
            }
        }
    }

    private fun setRingtone() {
        with(vm) {
            fillName(this, this@VideoCreateActivity) { name ->
                val ratio = binding.previewContainer.width.toFloat() / binding.previewContainer.height
                // Same chain as saveRingtone, but goes through the view model's setRingtone, which
                // also receives the activity.
                setRingtone(this@VideoCreateActivity, composition, name, ratio)
                    .doOnSubscribe { player.pause() }
                    .doFinally { player.play() }
                    .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@VideoCreateActivity, Lifecycle.Event.ON_DESTROY)))
                    .subscribe({ }, { })
            }
        }
    }

    private fun fillName(vm: VideoCreateViewModel, activity: Activity, block: (name: String) -> Unit) {
        val defaultName = vm.defaultName
        // A non-empty default name skips the dialog; otherwise the dialog starts from the current
        // name and the ARG_EXISTS_ID extra, which reads as 0 when missing.
        if (defaultName.isNullOrEmpty()) {
            RingtoneUtil.INSTANCE.showCustomRingNameDialog(
                activity,
                intent.getLongExtra("ARG_EXISTS_ID", 0L),
                vm.name.value.orEmpty(), "铃声名称"
            ) { name ->
                block(name)
            }
        } else {
            block(defaultName)
        }
    }

    private fun updatePlayer(composition: TAVComposition) {
        player.updateComposition(composition, true)
    }

    /**
     * 按视频范围重建composition，并应用音乐、布局等设置
     */
    private fun updateCompositionForVideo(videoRange: LongRange, block: ((TAVClip) -> Unit)? = null): TAVComposition {
        // Throws when no video file is set, so only video mode may call this.
        val videoFile = vm.videoFile.value ?: throw IllegalStateException("必须设置vm.videoFile")
        val composition = TAVComposition()
        val resource = TAVAssetTrackResource(videoFile)
        // 设置裁剪
        resource.sourceTimeRange = CMTimeRange.fromMs(videoRange.first, videoRange.last - videoRange.first)
        val clip = TAVClip(resource)
        // Clearing removes a zoom left over from a picture build; preEffects are not touched here.
        afterEffects.clear()
        block?.invoke(clip)
        // Unlike the picture path, the layout is applied straight to the new clip, so callers need
        // no changeLayout afterwards.
        vm.layout.value?.let {
            setPlayerLayout(it, clip.videoConfiguration)
        }
        composition.addVideoChannel(listOf(clip))
        // 设置音乐
        musicFile?.let {
            val musicResource = TAVAssetTrackResource(it.absolutePath)
            // The chosen music range is used if present; otherwise the whole audio track is used,
            // and KEY_DURATION in microseconds divided by 1000 gives ms (180 000 000 → 0..180000).
            val musicRange = vm.music.value?.range ?: run {
                val pair = MediaUtils.INSTANCE.selectTargetMedia(it, "audio/")
                pair.first.release()
                0L..pair.second.getLong(MediaFormat.KEY_DURATION) / 1_000
            }
            // The music is cut to the shorter of the two lengths: a 5000 ms video with music
            // 10000..40000 plays music from 10 s for 5000 ms.
            val musicDuration = (videoRange.last - videoRange.first).coerceAtMost(musicRange.last - musicRange.first)
            musicResource.sourceTimeRange = CMTimeRange.fromMs(musicRange.first, musicDuration)
            composition.addAudioChannel(listOf(TAVClip(musicResource)))
        } ?: run {
            // With no music, the video clip is reused as the audio channel so the video's own
            // sound plays.
            composition.addAudioChannel(listOf(clip))
        }
        // Stored so that later layout changes and exports use this build.
        this.composition = composition
        return composition
    }

    /**
     * 按图片列表重建composition，并应用音乐等设置
     */
    private fun updateCompositionForImage(): TAVComposition {
        // Throws when no picture list is set; an empty list is rejected further down.
        val images = vm.images.value ?: throw IllegalStateException("必须设置vm.images")
        val composition = TAVComposition()
        val videoDuration: Long
        // 设置音乐
        val audioFile = musicFile
        // With music, the slideshow lasts exactly as long as the full audio track, in ms, and the
        // whole track is added as audio.
        if (audioFile != null) {
            val media = MediaUtils.INSTANCE.selectTargetMedia(audioFile, "audio/")
            val extractor = media.first
            val inputFormat = media.second
            extractor.release()
            videoDuration = inputFormat.getLong(MediaFormat.KEY_DURATION) / 1_000
            val musicResource = TAVAssetTrackResource(audioFile.absolutePath)
            composition.addAudioChannel(listOf(TAVClip(musicResource)))
        } else {
            // Zero chooses the fixed-length branch below.
            videoDuration = 0L
        }
        afterEffects.clear()
        preEffects.clear()
        // An empty list throws; with music, the pictures loop for the music's length; without it,
        // each picture is shown once, for 2000 ms × count.
        val clip = when {
            images.isEmpty() -> {
                throw IllegalStateException("images不能为空")
            }
            videoDuration > 0 -> {
                val resource = TAVLoopNewImageResource(
                    images,
                    CMTime.fromMs(IMAGE_SLIDE_INTERVAL_MS),
                    CMTime.fromMs(videoDuration)
                )
                TAVClip(resource).also {
                    if (images.size == 1) {
                        // The zoom length is given in seconds, so 30000 ms becomes 30f.
                        afterEffects.add(ZoomInEffect(IMAGE_ZOOM_SCALE, videoDuration / 1000f))
                    }
                }
            }
            else -> {
                val resource = TAVLoopNewImageResource(
                    images,
                    CMTime.fromMs(IMAGE_SLIDE_INTERVAL_MS),
                    CMTime.fromMs(IMAGE_SLIDE_INTERVAL_MS * images.size)
                )
                TAVClip(resource)
            }
        }
        // Both lists were cleared above, so at most one cross-fade is ever present.
        if (images.size > 1) {
            preEffects.add(CrossFadeEffect(CMTime.fromMs(IMAGE_CROSS_FADE_DURATION)))
        }

        // No layout is applied here; callers follow this with changeLayout.
        composition.addVideoChannel(listOf(clip))
        this.composition = composition
        return composition
    }

    private fun report(action: AppEventId.VideoRingtoneCreate.Action) {
        // Both the mode and the layout must be set, since each is read with !!; in onCreate this
        // runs after the view model is set up.
        com.tencent.blackkey.backend.frameworks.statistics.TrackerReportKt.report(
            AppEventId.VideoRingtoneCreate(action, vm.editorMode.value!!, vm.layout.value!!),
            this, true, false
        )
    }
}
