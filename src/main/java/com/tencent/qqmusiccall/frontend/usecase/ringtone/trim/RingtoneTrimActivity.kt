/*
 * Lets the user trim a song into a ringtone, with an audio trim view and a lyric trim view sharing
 * one view model. prepare loads the trim info and checks the lyric. It then sets the view model's
 * playing flag, and that flag picks the primary view. When the lyric view is primary, the audio
 * view is prepared too, as a secondary. Each prepared view is bound to the view model's position
 * LiveData and reports handle drags through one shared listener. onPrepared then applies any
 * smart-trim range and wires the buttons that ask for a name before acting.
 */
package com.tencent.qqmusiccall.frontend.usecase.ringtone.trim

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.tencent.blackkey.backend.frameworks.lyric.LyricType
import com.tencent.blackkey.backend.frameworks.lyric.utils.LyricChecker
import com.tencent.blackkey.backend.usecases.statistics.path.UseCase
import com.tencent.blackkey.common.json.BooleanPickKt
import com.tencent.blackkey.log.AppLogger
import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity
import com.tencent.blackkey.frontend.utils.HtmlText
import com.tencent.blackkey.frontend.utils.provide
import com.tencent.component.song.SongId
import com.tencent.portal.route.PortalRoute
import com.tencent.qqmusiccall.R
import com.tencent.qqmusiccall.backend.framework.ring.ringtone.RingtoneUtil
import com.tencent.qqmusiccall.common.viewmodel.ViewModelFactoryKt
import com.tencent.qqmusiccall.databinding.RingtoneTrimActivityBinding
import com.tencent.qqmusiccall.frontend.ring.PauseAudio
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.view.ITrimView
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.view.LyricTrimView
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel.RingtoneTrimViewModel
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel.RingtoneTrimViewModel.TrimResult as TrimInfo
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import java.io.File

@PortalRoute(url = "portal://call/ringtoneTrim")
@PauseAudio
@UseCase(5100)
class RingtoneTrimActivity : BaseActivity() {
    /**
     * Intent extra keys read in onCreate, fillName and onPrepared. The value of
     * ARG_INPUT_FILE_PATH differs from its constant name, so callers must use the constant.
     */
    companion object {
        const val ARG_SONG_ID = "ARG_SONG_ID"
        const val ARG_INPUT_FILE_PATH = "ARG_EXISTS_FILE_PATH"
        /**
         * Read with getLongExtra, so it defaults to 0 when absent.
         */
        const val ARG_EXISTS_ID = "ARG_EXISTS_ID"
    }

    private lateinit var mBinding: RingtoneTrimActivityBinding

    /**
     * One listener is shared by every view that prepareTrimView registers, so drags on either view
     * update the same view model range.
     */
    private val trimViewListener = object : ITrimView.Listener {
        override fun onScrolling(start: Long, end: Long, lengthPercent: Float, handleGravity: ITrimView.Handle) {
            // Called on every scroll step to track the range live. It is only committed in
            // onScrollCompleted.
            mBinding.vm!!.onRangeChanging(start, end)
        }

        override fun onScrollCompleted(start: Long, end: Long, lengthPercent: Float, handleGravity: ITrimView.Handle) {
            mBinding.vm?.onRangeChanged(start, end)
            when(handleGravity) {
                ITrimView.Handle.Start -> mBinding.vm!!.playFromTrimStart()
                // Dragging the end handle previews the last moments of the selection. For example,
                // end 30000 with a peek-ahead of 3000 replays from 27000.
                ITrimView.Handle.End -> mBinding.vm!!.playWithPreviewPosition(end - mBinding.vm!!.getPeekAhead())
            }
        }

        // Playback is paused for the whole drag and restarted in onScrollCompleted.
        override fun onScrollStarted(start: Long, end: Long, lengthPercent: Float, handleGravity: ITrimView.Handle) {
            mBinding.vm!!.pause()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.ringtone_trim_activity)

        // Null when no file was passed. Then the view model gets a null File, and onPrepared keeps
        // the save button hidden.
        val inputFilePath: String? = intent.getStringExtra(ARG_INPUT_FILE_PATH)

        // The factory only runs when no view model exists yet for this activity, so the intent
        // extras are read once per view model.
        val vm = ViewModelProviders.of(this, ViewModelFactoryKt.viewModelFactory {
            RingtoneTrimViewModel(
                    intent.getParcelableExtra<SongId>(ARG_SONG_ID),
                    inputFilePath?.let { File(it) },
                    intent.getLongExtra(ARG_EXISTS_ID, 0))
        }).get(RingtoneTrimViewModel::class.java).also { registerFunctionInvoker(this, it) }

        mBinding.resetButton.setOnClickListener {
            onBackPressed()
        }

        // The vm must be set before prepare() runs, because prepare and every later
        // `mBinding.vm!!` read it from the binding. setLifecycleOwner lets the layout's LiveData
        // bindings update.
        mBinding.vm = vm
        mBinding.setLifecycleOwner(this)

        // Switches between the lyric and audio views as primary. The chosen view first gets the
        // view model's current start and end, so the selection carries over. Flipping the playing
        // flag then changes what getPrimaryTrimView and getSecondaryTrimView return.
        mBinding.changeMode.setOnClickListener {
            vm.pause()
            val track = vm.getPlaying().value ?: false
            BooleanPickKt.pick<ITrimView>(track, mBinding.audioTrimView, mBinding.lyricTrimView).let {
                val startPosition = vm.getStartPosition()
                val endPosition = vm.getEndPosition()
                it.setStartPosition(startPosition)
                it.setEndPosition(endPosition)
            }
            // postValue applies the flip asynchronously on the main thread, not before this
            // listener returns.
            vm.getPlaying().postValue(!vm.getPlaying().value!!)
        }

        prepare()
    }

    /**
     * Leaving needs confirmation. Only the positive button stops the view model and really goes
     * back; the reset button also routes here.
     */
    override fun onBackPressed() {
        MaterialDialog(this).show {
            message(null, "确定退出剪辑？")
            positiveButton(null, HtmlText("退出")) {
                mBinding.vm!!.stop()
                super.onBackPressed()
            }
            negativeButton(null, "取消")
        }
    }

    /**
     * Playback resumes, and both views jump to the last known position, or 0 if none, so they
     * match after returning from the background.
     */
    override fun onStart() {
        super.onStart()
        mBinding.vm!!.resume()
        mBinding.lyricTrimView.seek(mBinding.vm!!.getCurrentPosition2().value ?: 0L)
        mBinding.audioTrimView.seek(mBinding.vm!!.getCurrentPosition2().value ?: 0L)
    }

    override fun onStop() {
        super.onStop()
        mBinding.vm!!.pause()
    }

    /**
     * Both views are destroyed, even when the secondary was never prepared in audio-only mode.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBinding.audioTrimView.destroy()
        mBinding.lyricTrimView.destroy()
    }

    /**
     * Calls block with a ringtone name. It uses the default custom name directly when it is
     * non-empty. Otherwise it opens the name dialog, prefilled with the current custom name (or
     * "") and keyed by the ARG_EXISTS_ID extra, and block runs through the dialog's callback.
     */
    private fun fillName(vm: RingtoneTrimViewModel, activity: Activity, block: (String) -> Unit) {
        //如果都是默认值，则弹框，如果存在，则不需要弹框
        val defaultCustomName = vm.getDefaultCustomName().value
        if (defaultCustomName.isNullOrEmpty()) {
            RingtoneUtil.INSTANCE.showCustomRingNameDialog(activity,
                    intent.getLongExtra(ARG_EXISTS_ID, 0),
                    vm.getCustomName().value ?: "",
                    "铃声名称",
                    block
            )
        } else {
            block(defaultCustomName)
        }
    }

    /**
     * The order matters here. The mode check must set the playing flag before the flatMap, because
     * getPrimaryTrimView reads that flag to choose which view to prepare.
     */
    private fun prepare() {
        val vm = mBinding.vm!!

        // observeOn main is needed first because the next step sets LiveData with setValue, which
        // must run on the main thread.
        vm.prepare()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // Lyric mode needs a normal lyric that is not pure music and that passes
                    // isSpecialType. Otherwise the mode switch is hidden and only the audio view
                    // is used.
                    if (it.lyric[LyricType.normal] != null
                            && !LyricChecker.isPureMusic(this, it.lyric[LyricType.normal]!!)
                            && LyricChecker.isSpecialType(this, it.lyric[LyricType.normal]!!)
                    ) {
                        mBinding.changeMode.visibility = View.VISIBLE
                        vm.getPlaying().value = true
                    } else {
                        mBinding.changeMode.visibility = View.INVISIBLE
                        vm.getPlaying().value = false
                    }
                }
                .flatMap { prepareInfo ->
                    getPrimaryTrimView().prepare(prepareInfo).toSingleDefault(prepareInfo)
                }
                .doOnSuccess { prepareInfo ->
                    getSecondaryTrimView()?.let { secondaryTrimView ->
                        secondaryTrimView.prepare(prepareInfo)
                                ?.`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                                ?.subscribe(
                                        Action { prepareTrimView(secondaryTrimView, prepareInfo, vm) },
                                        PrepareErrorHandler
                                )
                                ?.let { addDisposable(it) }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<TrimInfo>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe({ prepareInfo ->
                    mBinding.loadingContainer.visibility = View.GONE
                    mBinding.content.visibility = View.VISIBLE

                    if (getPrimaryTrimView() is LyricTrimView) {
                        (getPrimaryTrimView() as LyricTrimView).let {
                            vm.setLyricRange(it.getLyricStartTime(), it.getLyricEndTime())
                        }
                    }

                    onPrepared(prepareInfo, vm)

                    getPrimaryTrimView().let { prepareTrimView(it, prepareInfo, vm) }
                }, {
                    mBinding.loadingContainer.visibility = View.GONE
                    AppLogger.e("RingtoneTrimActivity", it, "failed to prepare")

                    MaterialDialog(this).show {
                        cancelOnTouchOutside(false)
                        message(null, "铃声加载失败(${it.localizedMessage})")
                        positiveButton(null, HtmlText("返回"))
                        onDismiss { finish() }
                    }
                })
    }

    /**
     * Binds a view to the view model. Discontinuities toggle its started state, playback-position
     * updates seek it, and current-position updates drive its progress. The shared scroll listener
     * is then registered, so this runs once per prepared view.
     */
    private fun prepareTrimView(trimView: ITrimView, trimInfo: TrimInfo, vm: RingtoneTrimViewModel) {
        vm.getPlayPositionDiscontinuity().observe(this, TrimStartedObserver(trimView))
        vm.getPlaybackPosition().observe(this, TrimSeekObserver(trimView))
        vm.getCurrentPosition2().observe(this, TrimPositionObserver(trimView))

        trimView.event.registerDisposable(trimViewListener)
    }

    /**
     * Runs once after the primary view is ready. It sets the lyric duration, shows and applies any
     * smart-trim range, and hooks up the action buttons.
     */
    private fun onPrepared(trimInfo: TrimInfo, vm: RingtoneTrimViewModel) {

        if (getPrimaryTrimView() is LyricTrimView) {
            val lyricTrimView = getPrimaryTrimView() as LyricTrimView
            // The lyric range is inclusive, so start 1000 and end 5999 give a duration of 5000.
            vm.setLyricDuration(lyricTrimView.getLyricEndTime() - lyricTrimView.getLyricStartTime() + 1)
        }

        // The hint views are shown and smart-trim updates are observed only when the trim info
        // says it was smartified.
        if (trimInfo.smartified) {
            mBinding.imageView12.visibility = View.VISIBLE
            mBinding.textView15.visibility = View.VISIBLE

            // Each smart range is pushed to every active view, with the end set before the start.
            // The lyric view also gets it as a float selection. In lyric mode the view model's
            // range is then reset from the lyric times, and playback restarts from the trim start.
            vm.getSmartTrim().observe(this, Observer { range ->
                allTrimView {
                    setEndPosition(range.last)
                    setStartPosition(range.start)
                }
                mBinding.lyricTrimView.setSelectedRange(range.start.toFloat(), range.last.toFloat())
                if (getPrimaryTrimView() is LyricTrimView) {
                    (getPrimaryTrimView() as LyricTrimView).let {
                        vm.onRangeChanged(it.getLyricStartTime(), it.getLyricEndTime())
                    }
                    vm.playFromTrimStart()
                }
            })
        } else {
            mBinding.imageView12.visibility = View.GONE
            mBinding.textView15.visibility = View.GONE
        }

        // Despite its name, this button asks for a name and sets the trimmed audio as the
        // ringtone.
        mBinding.playButton.setOnClickListener {
            fillName(vm, it.provide()!!) { customName ->
                vm.setAsRingtone(it, customName)
            }
        }

        // Saving is offered only when the screen was opened with an input file path.
        if (intent.getStringExtra(ARG_INPUT_FILE_PATH) != null) {
            mBinding.save.visibility = View.VISIBLE
            mBinding.save.setOnClickListener {
                fillName(vm, it.provide()!!) { customName ->
                    vm.saveRingtone(customName)
                }
            }
        }
    }

    /**
     * True selects the lyric view, and false or a null flag selects the audio view.
     */
    private fun getPrimaryTrimView(): ITrimView =
            if (mBinding.vm?.getPlaying()?.value == true) mBinding.lyricTrimView else mBinding.audioTrimView

    // The audio view only follows along while the lyric view is the primary one.
    private fun getSecondaryTrimView(): ITrimView? =
            if (mBinding.vm?.getPlaying()?.value == true) mBinding.audioTrimView else null

    /**
     * Applies block to the primary view, then to the secondary if there is one. In audio-only mode
     * only the audio view is changed.
     */
    private fun allTrimView(block: ITrimView.() -> Unit) {
        block(getPrimaryTrimView())
        getSecondaryTrimView()?.let(block)
    }

}
