package com.tencent.qqmusiccall.backend.framework.mediaevents

import android.net.Uri
import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager
import com.tencent.blackkey.common.frameworks.moduler.IManager
import com.tencent.blackkey.common.frameworks.runtime.IModularContext
import com.tencent.blackkey.frontend.usecases.media.notification.PlaySongInfo
import com.tencent.blackkey.platform.AppContext
import com.tencent.blackkey.utils.Optional
import com.tencent.blackkey.backend.frameworks.media.uri.MediaRegistry
import com.tencent.blackkey.backend.frameworks.songinfo.SongInfoRepository
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * The song info of what plays now (for the minibar and the notification): follows the play manager's current
 * media and fetches its info; no media gives an empty value. Emits on the main thread (its observers set LiveData).
 */
class PlaySongInfoEventManager : IManager {
    private val subject = BehaviorSubject.createDefault(Optional<PlaySongInfo>(null))
    private var disposable: Disposable? = null

    val playSongInfoStream: Observable<Optional<PlaySongInfo>> get() = subject

    override fun onCreate(context: IModularContext) {
        disposable = context.getRemoteManager(IAudioMediaPlayManager::class.java)
                .flatMapObservable { it.eventDispatcher.currentPlayState }
                .map { it.playMediaInfo?.uri ?: Uri.EMPTY }
                .distinctUntilChanged()
                .switchMapSingle { fetch(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ subject.onNext(it) }, { subject.onNext(Optional(null)) })
    }

    override fun onDestroy(context: IModularContext) {
        disposable?.dispose()
    }

    private fun fetch(uri: Uri): Single<Optional<PlaySongInfo>> {
        if (uri == Uri.EMPTY) {
            return Single.just(Optional(null))
        }
        return AppContext.get().getManager(SongInfoRepository::class.java).getSong(MediaRegistry.getSongKey(uri))
                .subscribeOn(Schedulers.io()) // the song database: off the main thread (a restored session's media is set there)
                .map { Optional(PlaySongInfo.from(it, false)) }
                .onErrorReturnItem(Optional(null))
    }
}
