/*
 * Gates song-share navigation requests. When the request's extras mark the content type as 1, the
 * shared SongHandle first goes through the SongSwitch use case with the SHARE action. The chain
 * proceeds only after that succeeds, and it does so asynchronously inside the subscriber. A
 * failure ends the request with an INTERCEPT response instead.
 */
package com.tencent.qqmusiccall.frontend.adapters.interceptors.share

import io.reactivex.functions.Consumer
import com.tencent.blackkey.backend.usecases.songswitch.SongSwitchAction
import com.tencent.blackkey.backend.usecases.songswitch.SongSwitch
import com.tencent.blackkey.log.AppLogger
import com.tencent.blackkey.platform.AppContext
import com.tencent.component.song.SongHandle
import com.tencent.portal.Interceptor
import com.tencent.portal.PortalResponse

class SongShareInterceptor: Interceptor {

    private val TAG = "SongShareInterceptor"

    override fun name(): String {
        return "song_share"
    }

    override fun intercept(chain: Interceptor.Chain) {
        val bundle = chain.request().extras
        val ctx = chain.request().context
        val context: AppContext = AppContext.from(ctx)
        // A missing type key reads as -1, so such requests pass straight through to the else
        // branch.
        if (bundle.getInt("ARG_SHARE_CONTENT_TYPE", -1) == 1) {
            val songInfo = bundle.getSerializable("ARG_SHARE_DATA") as SongHandle
            context.useCaseHandler
                    .execute(SongSwitch(), SongSwitch.Request(0, listOf(songInfo), SongSwitchAction.SHARE))
                    .subscribe(Consumer { response ->
                        AppLogger.i(TAG, "[intercept] response=$response")
                        // Passes the original request on unchanged.
                        chain.proceed(chain.request())
                    }, Consumer { error ->
                        AppLogger.e(TAG, "[intercept] ", error)
                        chain.deliver(PortalResponse.builder(PortalResponse.Status.INTERCEPT).build())
                    })
        } else {
            chain.proceed(chain.request())
        }
    }
}
