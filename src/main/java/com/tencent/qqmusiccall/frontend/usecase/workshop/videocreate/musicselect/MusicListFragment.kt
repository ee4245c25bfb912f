package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseViewModel
import com.tencent.qqmusiccall.common.viewmodel.ViewModelFactoryKt
import com.tencent.qqmusiccall.databinding.MusicSelectMusitListFragmentBinding
import com.tencent.qqmusiccall.frontend.list.BaseListCellViewModel
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.VideoCreateViewModel
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel.IMusicSelector
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel.MusicListFavorViewModel
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel.MusicListItemCell
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel.MusicListMusicItemCell
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel.MusicListOriginSoundItemCell
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel.MusicListRecommendViewModel
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel.MusicListWorkshopViewModel

/**
 * A page of the music sheet ("ARG_TYPE" names its source): the music picked there becomes the
 * video's, and the cell of the video's music (or of its own sound, with none) shows selected.
 */
class MusicListFragment : Fragment() {
    enum class MusicSource { Recommend, MyFav, MyWorkshop }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val videoCreate = ViewModelProviders.of(activity!!).get(VideoCreateViewModel::class.java)
        val source = arguments?.getSerializable("ARG_TYPE") as? MusicSource ?: MusicSource.Recommend
        val list = ViewModelProviders.of(this, ViewModelFactoryKt.viewModelFactory {
            when (source) {
                MusicSource.Recommend -> MusicListRecommendViewModel(videoCreate.videoFile.value, videoCreate.music.value)
                MusicSource.MyFav -> MusicListFavorViewModel()
                MusicSource.MyWorkshop -> MusicListWorkshopViewModel()
            }
        }).get(BaseListCellViewModel::class.java)
        val selector = list as IMusicSelector

        val binding = MusicSelectMusitListFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(list.rootCell as BaseViewModel)

        selector.selectedMusic.observe(viewLifecycleOwner, Observer {
            if (it?.songInfo != videoCreate.music.value?.songInfo) {
                videoCreate.music.value = it
            }
        })
        val markSelected = Observer<Any?> {
            val music = videoCreate.music.value
            list.rootCell.items.forEach { cell ->
                when (cell) {
                    is MusicListMusicItemCell -> cell.setSelected(cell.getSongInfo() == music?.songInfo)
                    is MusicListOriginSoundItemCell -> cell.setSelected(music == null)
                }
            }
        }
        videoCreate.music.observe(viewLifecycleOwner, markSelected)
        selector.itemsChanged.observe(viewLifecycleOwner, markSelected)
        if (list.rootCell.items.isEmpty()) {
            list.initData()
        }
        // The picked music downloads before the video takes it: its cell shows the download's progress until done.
        val root = binding.root
        onDownload = { event ->
            root.post {
                list.rootCell.items.filterIsInstance<MusicListItemCell>().filter { it.id == event.id }.forEach {
                    it.playProgress = event.progress
                    it.isPlaying = event.progress < 100
                }
            }
        }
        videoCreate.musicDownloadingEvent.register(onDownload)
        return binding.root
    }

    private var onDownload: (VideoCreateViewModel.DownloadEvent) -> Unit = {}

    override fun onDestroyView() {
        super.onDestroyView()
        ViewModelProviders.of(activity!!).get(VideoCreateViewModel::class.java).musicDownloadingEvent.unregister(onDownload)
    }
}
