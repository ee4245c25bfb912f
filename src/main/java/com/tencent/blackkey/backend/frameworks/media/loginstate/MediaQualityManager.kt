/*
 * Stores the preferred song quality and keeps it in line with login state. The quality property
 * reads and writes an int in private SharedPreferences and defaults to HQ; each write also posts
 * to qualityField and pushes the value to the remote audio play manager. onCreate must open the
 * preferences before quality is touched, then publishes the stored value and sets quality on each
 * login-state change until onDestroy.
 */
package com.tencent.blackkey.backend.frameworks.media.loginstate

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tencent.blackkey.backend.frameworks.login.LoginManager
import com.tencent.blackkey.backend.frameworks.login.LoginState
import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager
import com.tencent.blackkey.common.frameworks.moduler.IManager
import com.tencent.blackkey.common.frameworks.runtime.IModularContext
import com.tencent.blackkey.platform.AppContext
import com.tencent.component.song.definition.SongQuality
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class MediaQualityManager : IManager {
    private lateinit var sp: SharedPreferences

    private val disposable = CompositeDisposable()
    var qualityField: LiveData<SongQuality> = MutableLiveData()

    var quality: SongQuality
        get() = SongQuality.of(sp.getInt("quality", SongQuality.HQ.value))
        set(value) {
            sp.edit().putInt("quality", value.value).apply()  // apply默认异步
            (qualityField as MutableLiveData<SongQuality>).postValue(value)

            AppContext.getInstance().getRemoteManager(IAudioMediaPlayManager::class.java)
                    .map(Function<IAudioMediaPlayManager, Unit> { it.setDefaultQuality(value.value) }).subscribe()
        }

    override fun onCreate(context: IModularContext) {
        sp = context.rootContext.getSharedPreferences("MediaQualityManager", Context.MODE_PRIVATE)

        (qualityField as MutableLiveData<SongQuality>).postValue(quality)

        val loginManager = context.getManager(LoginManager::class.java)
        disposable.add(loginManager.observeLoginState().subscribe(Consumer {
            // Logged out gives HQ. Login or refresh gives SQ for VIP users and HQ otherwise, and
            // it expects currentUser() to be non-null there. Any other state reassigns the stored
            // value, which still runs the setter's save, post and remote push.
            quality = when (it) {
                LoginState.NULL -> SongQuality.HQ
                LoginState.REFRESH,
                LoginState.LOGIN -> {
                    if (loginManager.currentUser()!!.isVip) {
                        SongQuality.SQ
                    } else {
                        SongQuality.HQ
                    }
                }
                else -> quality
            }
        }, Consumer<Throwable> {
            // 忽略错误
        }))
    }

    override fun onDestroy(context: IModularContext) {
        disposable.dispose()
    }
}
